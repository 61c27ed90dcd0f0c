/*
 * Styles the alert dialog's negative and positive buttons as soon as it is shown; it is an
 * OnShowListener because AlertDialog.getButton only returns the buttons after the dialog has been
 * shown.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

final class DialogShowListener implements DialogInterface.OnShowListener {
    final Context context;
    final androidx.appcompat.app.AlertDialog dialog;
    DialogShowListener(Context context, androidx.appcompat.app.AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        AppUtils.applyButtonStyle(context, dialog.getButton(Dialog.BUTTON_NEGATIVE));
        AppUtils.applyButtonStyle(context, dialog.getButton(Dialog.BUTTON_POSITIVE));
    }
}
