package app.base.main.model;

/**
 * The admin status values that the server sends in admin_status, which decide the admin tabs.
 */
public class AdminType {
    public static final int USER_DRIVER = 1;
    public static final int USER_PARTNER = 2;
}
