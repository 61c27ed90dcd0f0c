/*
 * Builds the account settings screen from an AccountSettings snapshot of the preferences and hands
 * that snapshot to the hosting AccountSettingAct. The language group and logout button show only
 * when the snapshot says the app is bilingual or the user is logged in. The work of each is left
 * to LanguageCheckedListener and LogoutClickListener, which read prefs from this fragment.
 */
package app.core.common.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.model.AccountSettings;

import com.melreRex.Bakusamdeliverypartner.R;
import com.melreRex.Bakusamdeliverypartner.act.act.AccountSettingAct;
import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.AppUtils;

/**
 * The account settings: the app's language, when it has two, and logout.
 */
public class AccountSettingFragment extends Fragment {
    AccountSettingHolder views;
    AppPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_setting, container, false);
        views = new AccountSettingHolder(rootView);
        prefs = new AppPreferences(getActivity());

        AccountSettings settings = new AccountSettings(prefs);
        ((AccountSettingAct) getActivity()).setAccountSettings(settings);

        views.languageGroup.setVisibility(settings.bilingual ? View.VISIBLE : View.GONE);
        // Checked before the listener is set, so showing the current language changes nothing.
        views.languageGroup.check(settings.language.equals("en") ? R.id.language_en : R.id.language_in);
        views.languageGroup.setOnCheckedChangeListener(new LanguageCheckedListener(this));

        views.logout.setVisibility(settings.loggedIn ? View.VISIBLE : View.GONE);
        AppUtils.applyButtonStyle(getActivity(), views.logout);
        views.logout.setOnClickListener(new LogoutClickListener(this));

        return rootView;
    }

    /**
     * Looks up both views once per inflated layout; its fields are final, so each onCreateView
     * makes a new holder.
     */
    public static class AccountSettingHolder {
        public final RadioGroup languageGroup;
        public final Button logout;

        public AccountSettingHolder(View rootView) {
            this.languageGroup = rootView.findViewById(R.id.language_group);
            this.logout = rootView.findViewById(R.id.logout);
        }
    }
}
