/*
 * Stores the signed-in user's profile in a private SharedPreferences file: id, phone number, name,
 * avatar, registration token, a first-run flag and an image count. writeUserInfo saves the sign-in
 * data in one commit, the other setters commit a single key each, and the getters fall back to
 * defaults when a key is missing. checkUserInfo tells whether sign-in data exists, and the phone
 * number leaves the class only in the spaced "+7" form from getFormatterPhoneNumber.
 */
package kz.qualenor.qualenor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class UserInfo {

    private static final String USER_INFO = "userInfo";
    private static final String USER_ID ="user_id";
    private static final String USER_PHONE_NUMBER = "user_phone_number";
    private static final String REGISTRATION_TOKEN = "token";
    /**
     * Tag for the debug line that readUserInfo writes.
     */
    private static String LOG = UserInfo.class.getSimpleName();
    private static final String USER_PASSWORD = "user_password";
    private static final String USER_NAME = "user_name";
    private static final String USER_AVATAR = "user_avatar";
    private static final String USER_FIRST_TIME = "first_time";
    private static final String IMAGE_COUNT = "image_count";

    public static void writeUserInfo(Context context, long userId, String phoneNumber, String password, String name) {
        SharedPreferences.Editor preferencesEditor = getSharedPreferenceEditor(context);
        preferencesEditor.putLong(USER_ID, userId);
        preferencesEditor.putString(USER_PHONE_NUMBER, phoneNumber);
        // The confirmation code is a secret that nothing reads again, so it is not kept; one that
        // an earlier version stored in plain text is removed.
        preferencesEditor.remove(USER_PASSWORD);
        preferencesEditor.putString(USER_NAME, name);
        preferencesEditor.commit();
    }

    /**
     * Only writes the saved id and phone number to the debug log; it returns nothing and changes
     * nothing.
     */
    public static void readUserInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        long userId = preferences.getLong(USER_ID,0);
        String phoneNumber = preferences.getString(USER_PHONE_NUMBER,"0");
        Log.d(LOG, "id = " + userId + " p/h = " + phoneNumber);
    }

    /**
     * Both values are compared with their defaults, so the result is true only when both were
     * saved; for example id 42 with no phone number gives false.
     */
    public static boolean checkUserInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        long userId = preferences.getLong(USER_ID,0);
        String phoneNumber = preferences.getString(USER_PHONE_NUMBER,"0");
        return userId != 0 && !phoneNumber.equals("0");
    }

    /**
     * 0 when no user is saved; TechnicalSupportFragment sends this value with each message.
     */
    public static long getUserId(Context context) {
        return getSharedPreference(context).getLong(USER_ID, 0);
    }

    private static String getUserPhoneNumber(Context context) {
        return getSharedPreference(context).getString(USER_PHONE_NUMBER,"0");
    }

    /**
     * Package-private; returns an empty string until setUserRegistrationToken stores one.
     */
    static String getUserRegistrationToken(Context context) {
        return getSharedPreference(context).getString(REGISTRATION_TOKEN, "");
    }

    public static void setUserRegistrationToken(Context context, String token) {
        getSharedPreferenceEditor(context).putString(REGISTRATION_TOKEN, token).commit();
    }

    private static SharedPreferences.Editor getSharedPreferenceEditor(Context context) {
        return getSharedPreference(context).edit();
    }

    /**
     * Id 42 gives "user42"; with no saved user the result is "user0".
     */
    public static String getUserStringId(Context context) {
        return "user" + Long.toString(getUserId(context));
    }

    private static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
    }

    public static int getImageCount(Context context) {
        return getSharedPreference(context).getInt(IMAGE_COUNT, 0);
    }

    public static void setImageCount(Context context, int count) {
        getSharedPreferenceEditor(context).putInt(IMAGE_COUNT, count).commit();
    }

    /**
     * Defaults to "0" rather than an empty string, matching the phone-number default.
     */
    public static String getUserName(Context context) {
        return getSharedPreference(context).getString(USER_NAME, "0");
    }

    public static void setUserName(Context context, String userName) {
        getSharedPreferenceEditor(context).putString(USER_NAME, userName).commit();
    }

    static String getUserAvatar(Context context) {
        return getSharedPreference(context).getString(USER_AVATAR, "");
    }

    public static void setUserAvatar(Context context, String userAvatar) {
        getSharedPreferenceEditor(context).putString(USER_AVATAR, userAvatar).commit();
    }

    public static void setUserFirstTime(Context context, boolean status) {
        getSharedPreferenceEditor(context).putBoolean(USER_FIRST_TIME, status).commit();
    }

    /**
     * True until setUserFirstTime stores false.
     */
    public static boolean getUserFirstTime(Context context) {
        return getSharedPreference(context).getBoolean(USER_FIRST_TIME, true);
    }

    /**
     * Takes the first ten characters of the saved number and ignores the rest, so "1234567890"
     * becomes "+7 123 456 78 90". The number must have at least ten characters, otherwise indexing
     * into the array throws ArrayIndexOutOfBoundsException.
     */
    public static String getFormatterPhoneNumber(Context context) {
        char[] phone = getUserPhoneNumber(context).toCharArray();
        String firstPart = "" + phone[0] + phone[1] + phone[2];
        String secondPart = "" + phone[3] + phone[4] + phone[5];
        String thirdPart = "" + phone[6] + phone[7];
        String forthPart = "" + phone[8] + phone[9];
        // "+7" is always put in front and is not taken from the saved number.
        return "+7" + " " + firstPart + " " + secondPart + " " + thirdPart + " " + forthPart;
    }
}
