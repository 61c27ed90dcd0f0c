package app.admin.info;

/**
 * Restores the saved list position once the list has been laid out.
 */
class ScrollRestoreTask implements Runnable {
    final AccountSalesFragment fragment;

    /**
     * inisialisasi untuk pemulihan posisi terakhir pada daftar sales admin
     * @param fragment konteks fragment
     */
    ScrollRestoreTask(AccountSalesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * mengembalikan daftar ke posisi scroll yang tersimpan
     */
    @Override
    public void run() {
        // Posted after setAdapter, because selection set before layout may not take effect.
        fragment.views.list.setSelection(fragment.scrollPosition);
    }
}
