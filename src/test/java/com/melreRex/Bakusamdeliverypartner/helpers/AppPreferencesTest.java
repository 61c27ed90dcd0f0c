/*
 * Checks getLanguage against saveHlDefault, which takes a default language and two flags. The
 * asserts bear out that the first flag is for "in" and the second for "en". Robolectric gives each
 * test a fresh application, so nothing stored in one test reaches the next.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules that AppPreferences holds: the language choice against the server's hl flags.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private AppPreferences prefs;

    @Before
    public void setUp() {
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void languageFallsBackToServerDefaultThenIn() {
        // With nothing chosen and no server default stored, the result is "in".
        assertEquals("in", prefs.getLanguage());
        prefs.saveHlDefault("en", 1, 1);
        // The stored server default "en" applies when no language was chosen.
        assertEquals("en", prefs.getLanguage());
    }

    @Test
    public void languageSwitchesWhenItsFlagIsOff() {
        prefs.setLanguage("en");
        // "en" is chosen but the "en" flag is 0, so the result switches to "in".
        prefs.saveHlDefault("en", 1, 0);
        assertEquals("in", prefs.getLanguage());
        prefs.setLanguage("in");
        // "in" is chosen with its flag 0 and the "en" flag 1, so the result is "en".
        prefs.saveHlDefault("in", 0, 1);
        assertEquals("en", prefs.getLanguage());
        // With both flags 0 there is nowhere to switch, and the chosen "in" is kept.
        prefs.saveHlDefault("in", 0, 0);
        assertEquals("in", prefs.getLanguage());
    }
}
