package app.model;

import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;

/**
 * What the account settings screen shows: the language choice (only in a bilingual app) and the
 * logout of a signed-in user.
 */
public class AccountSettings {
	public boolean bilingual;
	public String language;
	public boolean loggedIn;

	public AccountSettings(AppPreferences prefs) {
		bilingual = prefs.isBilingual();
		language = prefs.getLanguage();
		loggedIn = prefs.isLoggedIn();
	}
}
