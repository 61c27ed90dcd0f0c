/*
 * Wired to AccountSettingFragment's logout button: prefs.logout runs first, then the hosting
 * activity is finished.
 */
package app.core.common.fragment.account;

import android.view.View;

/**
 * Ends the session and closes the settings.
 */
class LogoutClickListener implements View.OnClickListener {
    final AccountSettingFragment fragment;

    LogoutClickListener(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.prefs.logout();
        fragment.getActivity().finish();
    }
}
