/*
 * Click handler for a popup button. It closes the dialog if it is still showing; then, if the
 * profile has a popupValue, it opens ItmVActivity with a view id and a close-on-done flag.
 */
package com.melreRex.Bakusamdeliverypartner.act.app;

import android.content.Intent;
import android.view.View;

import com.melreRex.Bakusamdeliverypartner.act.item.ItmVActivity;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

class ItemDetailClickListener implements View.OnClickListener
{
    final AppViewActivity activity;
    final androidx.appcompat.app.AlertDialog dialog;

    ItemDetailClickListener(AppViewActivity activity, androidx.appcompat.app.AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }

        if (activity.profile.popupValue != null)
        {
            // For a popupValue of "a~b~42" the extra is "42". With no '~', lastIndexOf returns -1
            // and the whole string is passed.
            Intent intent = new Intent(view.getContext(), ItmVActivity.class);

            // Pass only the part after the last '~'
            intent.putExtra(AppUtils.EXTRA_VIEW_UID, activity.profile.popupValue.substring(activity.profile.popupValue.lastIndexOf("~") + 1));
            intent.putExtra(AppUtils.EXTRA_CLOSE_ON_DONE, true);
            view.getContext().startActivity(intent);
        }
    }
}
