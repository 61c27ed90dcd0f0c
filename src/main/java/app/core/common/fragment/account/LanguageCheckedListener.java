/*
 * Reacts to the language radio group of AccountSettingFragment.
 */
package app.core.common.fragment.account;

import android.widget.RadioGroup;

import com.melreRex.Bakusamdeliverypartner.R;

/**
 * Stores the chosen language and recreates the screen, which BaseActivity then shows in it.
 */
class LanguageCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final AccountSettingFragment fragment;

    LanguageCheckedListener(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every id other than language_en maps to in.
        String language = checkedId == R.id.language_en ? "en" : "in";
        // Comparing with the stored value means re-checking the current language neither writes
        // nor recreates.
        if (!language.equals(fragment.prefs.getLanguage())) {
            fragment.prefs.setLanguage(language);
            fragment.getActivity().recreate();
        }
    }
}
