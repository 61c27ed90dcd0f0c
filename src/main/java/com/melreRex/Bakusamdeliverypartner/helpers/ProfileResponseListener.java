/*
 * Handles the account profile reply and then carries out the account action that asked for it. The
 * JSON profile is stored in AppUtils.userProfile, and the action's type picks the next step: a
 * top-up or withdraw fragment, a driver screen, or a partner screen or register dialog. The stored
 * request, prefs and context are handed on to the fragments. The register dialog gets this
 * listener so its confirm button can send the same request again.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.model.ContactItem;
import app.model.UserProfile;
import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.act.driver.DriverInfoActivity;
import com.melreRex.Bakusamdeliverypartner.act.driver.DriverRegisterActivity;
import com.melreRex.Bakusamdeliverypartner.act.partner.PartnerInfoActivity;
import com.melreRex.Bakusamdeliverypartner.wdg.balance.BalanceTopupFragment;
import com.melreRex.Bakusamdeliverypartner.wdg.balance.BalanceWithdrawFragment;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileResponseListener implements Listener<String> {
    /**
     * Chooses the branch taken after a successful load; types other than 8, 9, 16 and 17 only
     * refresh AppUtils.userProfile.
     */
    final ContactItem action;
    /**
     * Kept so the fragments and ConfirmRegisterClickListener can send it later; this listener
     * never sends it itself.
     */
    final StringRequest request;
    final AppPreferences prefs;
    final Context context;
    ProfileResponseListener(ContactItem action, StringRequest request, AppPreferences prefs, Context context) {
        this.action = action;
        this.request = request;
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        Log.d(AppUtils.getTag(), String.format("[%s][%s] %s", "load_account_profile", AppUtils.LOG_RESPONSE, response));
        try {
            JSONObject json = new JSONObject(response);
            // getBoolean throws JSONException when the error key is missing, which jumps to the
            // catch below and skips every action.
            boolean error = json.getBoolean(AppUtils.KEY_ERROR);
            if (!error) {
                JSONObject profile = json.getJSONObject("profile");
                // Replaces the shared profile before any branch runs, so later screens read the
                // values just loaded; the second argument is passed as 0.
                AppUtils.userProfile = new UserProfile(profile, 0);
                if (action.type == 8) {
                    BalanceTopupFragment fragment = new BalanceTopupFragment();
                    fragment.setProfile(AppUtils.userProfile);
                    fragment.setRequest(request);
                    fragment.setPreferences(prefs);
                    fragment.setContext(context);
                    // The fragment is shown only when the context is an AppCompatActivity;
                    // otherwise it is built but never shown.
                    if (context instanceof androidx.appcompat.app.AppCompatActivity) {
                        fragment.show(((androidx.appcompat.app.AppCompatActivity)context).getSupportFragmentManager(), "balance_topup");
                    }
                } else if (action.type == 9) {
                    BalanceWithdrawFragment fragment = new BalanceWithdrawFragment();
                    fragment.setProfile(AppUtils.userProfile);
                    fragment.setRequest(request);
                    fragment.setPreferences(prefs);
                    fragment.setContext(context);
                    if (context instanceof androidx.appcompat.app.AppCompatActivity) {
                        fragment.show(((androidx.appcompat.app.AppCompatActivity)context).getSupportFragmentManager(), "balance_withdraw");
                    }
                } else if (action.type == 16) {
                    Intent intent = null;
                    // Status 2 with the premium layout opens DriverInfoActivity and status 1 with
                    // premium shows a wait toast; every other case, including any status while
                    // premium is off, opens DriverRegisterActivity.
                    if (AppUtils.userProfile.driverStatus == 2 && prefs.isLayoutPremium()) {
                        // profil driver
                        intent = new Intent(context, DriverInfoActivity.class);
                        ((Activity) context).startActivity(intent);
                    } else if (AppUtils.userProfile.driverStatus == 1 && prefs.isLayoutPremium()) {
                        // tunggu aproval driver
                        Toast.makeText(context, context.getString(R.string.account_driver_register_wait), Toast.LENGTH_LONG).show();
                    } else {
                        // daftar driver
                        intent = new Intent(context, DriverRegisterActivity.class);
                        ((Activity) context).startActivity(intent);
                    }
                } else if (action.type == 17) {
                    Intent intent = null;
                    // Partner info needs the premium layout plus either status 2 or
                    // partner_all_flag 1; for example, status 0 with the flag at 1 and premium on
                    // still opens PartnerInfoActivity.
                    if ((AppUtils.userProfile.partnerStatus == 2 || prefs.getPartnerAllFlag() == 1) && prefs.isLayoutPremium()) {
                        // my partner
                        intent = new Intent(context, PartnerInfoActivity.class);
                        ((Activity) context).startActivity(intent);
                    } else if (AppUtils.userProfile.partnerStatus == 1 && prefs.isLayoutPremium()) {
                        // tunggu aproval partner
                        Toast.makeText(context, context.getString(R.string.account_partner_register_wait), Toast.LENGTH_LONG).show();
                    } else {
                        // daftar mitra
                        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context);
                        alertDialog.setTitle(context.getString(R.string.account_partner_register_confirmation_title));
                        alertDialog.setMessage(context.getString(R.string.account_partner_register_confirmation_message));
                        // Confirming sends the stored request again through AppUtils.sendRequest;
                        // cancel has a null listener, so it only closes the dialog.
                        alertDialog.setPositiveButton(context.getString(R.string.yes), new ConfirmRegisterClickListener(ProfileResponseListener.this));
                        alertDialog.setNegativeButton(context.getString(R.string.cancel), null);
                        final androidx.appcompat.app.AlertDialog dialog = alertDialog.create();
                        // The show listener styles both buttons, which exist only once the dialog
                        // is shown.
                        dialog.setOnShowListener(AppUtils.createDialogShowListener(context, dialog));
                        dialog.show();
                    }
                }
            } else {
                // When the server reports an error, only its message is logged; no toast or screen
                // appears.
                String message = json.getString(AppUtils.KEY_MESSAGE);
                Log.e(AppUtils.getTag(), String.format("[%s][%s] %s", "load_account_profile", AppUtils.LOG_ERROR, message));
            }
        } catch (JSONException ex) {
            // A parse failure before the profile object is read leaves AppUtils.userProfile as it
            // was.
            ex.printStackTrace();
        }
    }
}
