/*
 * Renders a list of contact entries, each as a description line plus a call-to-action button whose
 * colors, label and icon are chosen by the entry's integer type. getView inflates or reuses a row
 * and binds it through a CtaViewHolder. It styles the button for types 0 to 17 and hides it for
 * any other type. It then attaches a CtaClickListener that carries the adapter, the entry and a
 * UserProfile built from the App's balance and currency. The App given to the constructor must be
 * non-null, because every getView call reads from it.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

import app.model.App;
import app.model.ContactItem;
import app.model.UserProfile;

import java.util.ArrayList;

/**
 * Rows live in this class's own items list and not in ArrayAdapter's storage, since the super call
 * passes no objects; getCount is overridden to read that list.
 */
public class CtaListAdapter extends ArrayAdapter<ContactItem> {
    Context context;
    private int layoutId;
    /**
     * The caller's list, held by reference, so any later change to that list is what getCount and
     * getView see on their next call.
     */
    private ArrayList<ContactItem> items;
    /**
     * Read only by types 8 to 17, where isLayoutColorIconEnabled picks which of two icon drawables
     * to show.
     */
    AppPreferences prefs;
    /**
     * Supplies the balance and currency copied into each row's UserProfile; read on every getView
     * call.
     */
    private App content;
    com.android.volley.toolbox.StringRequest callback;

    public CtaListAdapter(Context context, int layoutResourceId, ArrayList<ContactItem> data,
                          App content, com.android.volley.toolbox.StringRequest request) {
        super(context, layoutResourceId);
        this.context = context;
        this.layoutId = layoutResourceId;
        this.items = data;
        // Built once per adapter, not once per row, so each bind only queries it.
        this.prefs = new AppPreferences(context);
        this.content = content;
        this.callback = request;
    }

    public int getCount() {
        // Row count is the size of the constructor's list; a null list would throw here.
        return items.size();
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Inflation happens only when the list view has no recycled row to offer; a recycled row
        // keeps the views and state of whatever entry it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        // A new holder is built on every call, recycled or not, re-running four findViewById
        // lookups; the tag ties that holder to the row view.
        CtaViewHolder holder = new CtaViewHolder(convertView);
        convertView.setTag(holder);

        // The position comes from the list view and lies in 0 to getCount() minus one.
        final ContactItem item = this.items.get(position);
        holder.description.setText(item.text);

        // item.type selects the style, label and icon of the call-to-action button
        if (item.type == 0) {
            // Every styled branch sets VISIBLE because a recycled row may arrive with the button
            // hidden by the final else branch of an earlier bind.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            // A new GradientDrawable per bind, so rows never share one mutable background; the
            // stroke width of 1 is in pixels, not dp.
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, ContextCompat.getColor(context, R.color.cta_wa_border));
            bg.setColor(ContextCompat.getColor(context, R.color.cta_wa_background));
            // setBackground exists only from API 16 (JELLY_BEAN), so older devices take the
            // deprecated setBackgroundDrawable, which sets the same drawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            // Types 0 to 6 take border, fill and text colors from fixed color resources, so they
            // look the same whatever accent color the app uses.
            holder.callText.setTextColor(ContextCompat.getColor(context, R.color.cta_wa_text));
            holder.callText.setText(context.getString(R.string.my_component_cta_button_wa_call));
            // Uppercases the label at display time; the string resource itself stays as written.
            holder.callText.setAllCaps(true);
            holder.icon.setImageResource(R.drawable.ic_wa);

        } else if (item.type == 1) {
            // Type 1 repeats the type 0 steps with its own border, fill, text color, label and
            // icon.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, ContextCompat.getColor(context, R.color.cta_line_border));
            bg.setColor(ContextCompat.getColor(context, R.color.cta_line_background));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            holder.callText.setTextColor(ContextCompat.getColor(context, R.color.cta_line_text));
            holder.callText.setText(context.getString(R.string.my_component_cta_button_line_call));
            holder.callText.setAllCaps(true);
            holder.icon.setImageResource(R.drawable.ic_line_messenger);

        } else if (item.type == 2) {

            // Type 2 follows the same fixed-resource pattern, differing only in the resources it
            // names.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, ContextCompat.getColor(context, R.color.cta_phone_border));
            bg.setColor(ContextCompat.getColor(context, R.color.cta_phone_background));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            holder.callText.setTextColor(ContextCompat.getColor(context, R.color.cta_phone_text));
            holder.callText.setText(context.getString(R.string.my_component_cta_button_phone_call));
            holder.callText.setAllCaps(true);
            holder.icon.setImageResource(R.drawable.ic_phone);

        } else if (item.type == 3) {

            // Type 3 repeats the pattern; the order is fill, stroke and background, then text
            // color, label and icon.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, ContextCompat.getColor(context, R.color.cta_email_border));
            bg.setColor(ContextCompat.getColor(context, R.color.cta_email_background));

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            holder.callText.setTextColor(ContextCompat.getColor(context, R.color.cta_email_text));
            holder.callText.setText(context.getString(R.string.my_component_cta_button_email_call));
            holder.callText.setAllCaps(true);
            holder.icon.setImageResource(R.drawable.ic_mail);

        } else if (item.type == 4) {

            // Type 4 repeats the fixed-resource pattern with its own set of resources.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, ContextCompat.getColor(context, R.color.cta_facebook_border));
            bg.setColor(ContextCompat.getColor(context, R.color.cta_facebook_background));

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            holder.callText.setTextColor(ContextCompat.getColor(context, R.color.cta_facebook_text));
            holder.callText.setText(context.getString(R.string.my_component_cta_button_facebook_call));
            holder.callText.setAllCaps(true);
            holder.icon.setImageResource(R.drawable.ic_facebook);

        } else if (item.type == 5) {

            // Type 5 repeats the pattern; only the resource names change.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, ContextCompat.getColor(context, R.color.cta_twitter_border));

            bg.setColor(ContextCompat.getColor(context, R.color.cta_twitter_background));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            holder.callText.setTextColor(ContextCompat.getColor(context, R.color.cta_twitter_text));
            holder.callText.setText(context.getString(R.string.my_component_cta_button_twitter_call));
            holder.callText.setAllCaps(true);
            holder.icon.setImageResource(R.drawable.ic_twitter);

        } else if (item.type == 6) {

            // Type 6 is the last type styled from fixed color resources.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, ContextCompat.getColor(context, R.color.cta_instagram_border));
            bg.setColor(ContextCompat.getColor(context, R.color.cta_instagram_background));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            holder.callText.setTextColor(ContextCompat.getColor(context, R.color.cta_instagram_text));
            holder.callText.setText(context.getString(R.string.my_component_cta_button_instagram_call));
            holder.callText.setAllCaps(true);
            holder.icon.setImageResource(R.drawable.ic_instagram);

        } else if (item.type == 7) {

            // From type 7 on, both stroke and fill use AppUtils.getAccentColor, so the 1-pixel
            // border is the same color as the body and shows no separate outline.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, AppUtils.getAccentColor(context));
            bg.setColor(AppUtils.getAccentColor(context));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            // Text color and look are delegated to AppUtils.applyCtaTextStyle here, not set from a
            // color resource as in types 0 to 6.
            AppUtils.applyCtaTextStyle(context, holder.callText);
            holder.callText.setText(context.getString(R.string.my_component_cta_button_link_call));
            holder.callText.setAllCaps(true);
            // Type 7 always shows the same icon; it does not consult the color-icon preference
            // that types 8 to 17 check.
            holder.icon.setImageResource(R.drawable.ic_link);

        } else if (item.type == 8) {

            // Type 8 uses the accent-colored button and adds the preference-driven icon choice.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, AppUtils.getAccentColor(context));
            bg.setColor(AppUtils.getAccentColor(context));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            AppUtils.applyCtaTextStyle(context, holder.callText);
            holder.callText.setText(context.getString(R.string.my_component_cta_button_topup_call));
            holder.callText.setAllCaps(true);

            // The preference is read on every bind, so changing it affects rows as they are next
            // drawn, without rebuilding the adapter; when it is on, the black icon variant is
            // used.
            if (prefs.isLayoutColorIconEnabled())
                holder.icon.setImageResource(R.drawable.ic_topup_black);
            else
                holder.icon.setImageResource(R.drawable.ic_topup_white);

        } else if (item.type == 9) {

            // Type 9 repeats the type 8 steps with its own label and icon pair.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, AppUtils.getAccentColor(context));
            bg.setColor(AppUtils.getAccentColor(context));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            AppUtils.applyCtaTextStyle(context, holder.callText);
            holder.callText.setText(context.getString(R.string.my_component_cta_button_withdraw_call));
            holder.callText.setAllCaps(true);

            if (prefs.isLayoutColorIconEnabled())
                holder.icon.setImageResource(R.drawable.ic_withdraw_black);
            else
                holder.icon.setImageResource(R.drawable.ic_withdraw_white);

        } else if (item.type == 10) {

            // Type 10 repeats the accent pattern, pairing its label with an admin icon pair.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, AppUtils.getAccentColor(context));
            bg.setColor(AppUtils.getAccentColor(context));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            AppUtils.applyCtaTextStyle(context, holder.callText);
            holder.callText.setText(context.getString(R.string.my_component_cta_button_message_call));
            holder.callText.setAllCaps(true);

            if (prefs.isLayoutColorIconEnabled())
                holder.icon.setImageResource(R.drawable.ic_admin_black);
            else
                holder.icon.setImageResource(R.drawable.ic_admin_white);

        } else if (item.type == 11) {

            // Type 11 repeats the accent pattern with the product label.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, AppUtils.getAccentColor(context));
            bg.setColor(AppUtils.getAccentColor(context));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            AppUtils.applyCtaTextStyle(context, holder.callText);
            holder.callText.setText(context.getString(R.string.my_component_cta_button_product_call));
            holder.callText.setAllCaps(true);

            if (prefs.isLayoutColorIconEnabled())
                holder.icon.setImageResource(R.drawable.ic_open_product_black);
            else
                holder.icon.setImageResource(R.drawable.ic_open_product_white);

        } else if (item.type == 12) {

            // Type 12 shows the same product label as type 11; the two differ only in their icon
            // pair.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, AppUtils.getAccentColor(context));
            bg.setColor(AppUtils.getAccentColor(context));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            AppUtils.applyCtaTextStyle(context, holder.callText);
            holder.callText.setText(context.getString(R.string.my_component_cta_button_product_call));
            holder.callText.setAllCaps(true);

            if (prefs.isLayoutColorIconEnabled())
                holder.icon.setImageResource(R.drawable.ic_near_me_black);
            else
                holder.icon.setImageResource(R.drawable.ic_near_me_white);

        } else if (item.type == 13) {

            // Type 13 repeats the accent pattern with a cart label and icon pair.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, AppUtils.getAccentColor(context));
            bg.setColor(AppUtils.getAccentColor(context));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            AppUtils.applyCtaTextStyle(context, holder.callText);
            holder.callText.setText(context.getString(R.string.my_component_cta_button_cart_call));
            holder.callText.setAllCaps(true);

            // When the preference is off, this type falls back to the plain cart drawable rather
            // than a white-suffixed one; types 14 and 16 do the same.
            if (prefs.isLayoutColorIconEnabled())
                holder.icon.setImageResource(R.drawable.ic_cart_black);
            else
                holder.icon.setImageResource(R.drawable.ic_cart);

        } else if (item.type == 14) {

            // Type 14 repeats the accent pattern for the account label.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, AppUtils.getAccentColor(context));
            bg.setColor(AppUtils.getAccentColor(context));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            AppUtils.applyCtaTextStyle(context, holder.callText);
            holder.callText.setText(context.getString(R.string.my_component_cta_button_account_call));
            holder.callText.setAllCaps(true);

            if (prefs.isLayoutColorIconEnabled())
                holder.icon.setImageResource(R.drawable.ic_account_black);
            else
                holder.icon.setImageResource(R.drawable.ic_account);

        } else if (item.type == 15) {

            // Type 15 repeats the accent pattern for the search label.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, AppUtils.getAccentColor(context));
            bg.setColor(AppUtils.getAccentColor(context));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            AppUtils.applyCtaTextStyle(context, holder.callText);
            holder.callText.setText(context.getString(R.string.my_component_cta_button_search_call));
            holder.callText.setAllCaps(true);

            if (prefs.isLayoutColorIconEnabled())
                holder.icon.setImageResource(R.drawable.ic_search_black);
            else
                holder.icon.setImageResource(R.drawable.ic_search_white);

        } else if (item.type == 16) {

            // Type 16 repeats the accent pattern for the driver registration label.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, AppUtils.getAccentColor(context));
            bg.setColor(AppUtils.getAccentColor(context));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            AppUtils.applyCtaTextStyle(context, holder.callText);
            holder.callText.setText(context.getString(R.string.my_component_cta_button_register_driver_call));
            holder.callText.setAllCaps(true);

            if (prefs.isLayoutColorIconEnabled())
                holder.icon.setImageResource(R.drawable.ic_driver_black);
            else
                holder.icon.setImageResource(R.drawable.ic_driver);

        } else if (item.type == 17) {

            // Type 17 is the highest type that is styled; it uses the partner registration label
            // and icon pair.
            holder.ctaLayout.setVisibility(View.VISIBLE);

            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, AppUtils.getAccentColor(context));
            bg.setColor(AppUtils.getAccentColor(context));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.ctaLayout.setBackgroundDrawable(bg);
            else
                holder.ctaLayout.setBackground(bg);

            AppUtils.applyCtaTextStyle(context, holder.callText);
            holder.callText.setText(context.getString(R.string.my_component_cta_button_register_partner_call));
            holder.callText.setAllCaps(true);

            if (prefs.isLayoutColorIconEnabled())
                holder.icon.setImageResource(R.drawable.ic_partner_black);
            else
                holder.icon.setImageResource(R.drawable.ic_partner_white);

        } else {
            // Any type outside 0 to 17, negatives included, hides the button; the click listener
            // below is still attached, but a GONE view takes no taps.
            holder.ctaLayout.setVisibility(View.GONE);
        }

        // app info
        final UserProfile profile = new UserProfile();
        // A fresh UserProfile per bind holds only the App's balance and currency as read at bind
        // time, so a tap reflects the values from the row's last getView.
        profile.balanceTotal = content.balanceTotal;
        profile.currency = content.currency;

        // Setting a new listener replaces one left on a recycled row, so a tap always carries this
        // row's item and profile.
        holder.ctaLayout.setOnClickListener(new CtaClickListener(this, item, profile));

        // The returned view is either the recycled row or the one just inflated, now rebound to
        // this position.
        return convertView;
    }

    /**
     * Holds the four child views of a row, looked up once per holder; if the layout lacks one of
     * these ids, that field is null and the binding in getView throws.
     */
    public static class CtaViewHolder {

        public final TextView description, callText;
        public final RelativeLayout ctaLayout;
        public final ImageView icon;

        public CtaViewHolder(View layout) {
            description = layout.findViewById(R.id.description);
            ctaLayout = layout.findViewById(R.id.cta_button_layout);
            callText = layout.findViewById(R.id.call_text);
            icon = layout.findViewById(R.id.image);
        }
    }
}
