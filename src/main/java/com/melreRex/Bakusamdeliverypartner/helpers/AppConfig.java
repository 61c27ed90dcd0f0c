/*
 * Holds static switches for the app's web views and their file choosers: whether they may pick
 * files or capture from the camera, and which MIME type they accept.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

/**
 * Build-time switches: what the web views allow and what their file choosers accept.
 */
public class AppConfig {
    public static final boolean ACCEPT_FILE_CHOOSER = true;
    public static final boolean ACCEPT_CAMERA_CAPTURE = true;
    public static final String FILE_MIME_TYPE = "image/*";

    /**
     * Unlike the three final constants above, these fields are mutable statics, so a change made
     * at run time reaches every reader in the process.
     */
    public static boolean javaScriptEnabled = true;
    public static boolean geolocationEnabled = true;
    public static boolean supportZoom = false;
    public static boolean saveFormData = true;
    public static boolean javaScriptOverridden = false;
    public static boolean extraSettingFlag = false;
    public static boolean secondarySettingFlag = false;
    public static boolean optionalSettingFlag = false;
    public static boolean additionalSettingFlag = false;
}
