/*
 * Dialog button handler that dismisses whichever dialog was clicked, whatever the button; onClick
 * does not use the stored activity.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
    final AppViewActivity activity;

    DialogDismissListener(AppViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
