/*
 * Holds fixed integer drawable identifiers as public static final constants.
 */
package com.sothree.slidinguppanel.drawable;

public final class DrawableIds {
    /**
     * Set in the static block instead of inline, so this field and below_shadow are not
     * compile-time constants and cannot serve as switch case labels.
     */
    public static final int above_shadow;
    public static final int below_shadow;
    /**
     * Inline values are compile-time constants that the compiler copies into classes using them.
     */
    public static final int notification_action_background = 2131231016;
    public static final int notification_bg = 2131231017;
    public static final int notification_bg_low = 2131231018;
    public static final int notification_bg_low_normal = 2131231019;
    public static final int notification_bg_low_pressed = 2131231020;
    public static final int notification_bg_normal = 2131231021;
    public static final int notification_bg_normal_pressed = 2131231022;
    public static final int notification_icon_background = 2131231023;
    public static final int notification_template_icon_bg = 2131231024;
    public static final int notification_template_icon_low_bg = 2131231025;
    public static final int notification_tile_bg = 2131231026;
    public static final int notify_panel_notification_icon_bg = 2131231027;

    static {
        // Runs once, at class initialization.
        above_shadow = 2131230810;
        below_shadow = 2131230820;
    }
}
