package app.core.main.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.melreRex.Bakusamdeliverypartner.helpers.AppPreferences;
import com.melreRex.Bakusamdeliverypartner.helpers.LocaleContextHelper;

/**
 * Base of the app's screens: each one runs in the language that AppPreferences holds.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so every resource the screen loads uses the stored language;
        // a change takes effect only when the activity is recreated.
        super.attachBaseContext(LocaleContextHelper.wrapWithLocale(newBase, new AppPreferences(newBase).getLanguage()));
    }
}
