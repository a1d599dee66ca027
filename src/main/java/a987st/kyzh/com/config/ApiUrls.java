package a987st.kyzh.com.config;

/**
 * The channel back end's addresses (each one action of {@link #baseUrl}) and the keys the channel
 * screens keep their login and settings under.
 */
public class ApiUrls {
    public static final String baseUrl = "http://api.sdk-channel.example";

    public static final String LOGIN_URL = baseUrl + "/?ct=login";
    public static final String TOURIST_LOGIN_URL = baseUrl + "/?ct=tourist";
    public static final String ACCOUNT_REGISTER_URL = baseUrl + "/?ct=register";
    public static final String PHONE_REGISTER_URL = baseUrl + "/?ct=phonereg";
    public static final String PHONE_CODE_URL = baseUrl + "/?ct=phonecode";
    public static final String EMAIL_CODE_URL = baseUrl + "/?ct=emailcode";
    public static final String USER_INFO_URL = baseUrl + "/?ct=userinfo";
    public static final String CHANGE_NICKNAME_URL = baseUrl + "/?ct=nickname";
    public static final String CHANGE_PASSWORD_URL = baseUrl + "/?ct=changepwd";
    /** The recovery code: the recover-password screen reads it as sendCodeUrl. */
    public static final String RECOVER_PASSWORD_URL = baseUrl + "/?ct=repwdcode";
    public static final String sendCodeUrl = RECOVER_PASSWORD_URL;
    public static final String SET_USER_URL = baseUrl + "/?ct=setuser";
    public static final String VERIFIED_URL = baseUrl + "/?ct=verified";
    public static final String GIFT_PACKAGE_LIST_URL = baseUrl + "/?ct=giftlist";
    public static final String GET_GIFT_PACKAGE_URL = baseUrl + "/?ct=getgift";
    public static final String ORDER_URL = baseUrl + "/?ct=order";
    public static final String VERIFY_PASSWORD = baseUrl + "/?ct=checkpwd";
    public static final String SEND_CODE = baseUrl + "/?ct=bindcode";
    public static final String BIND_PHONE = baseUrl + "/?ct=bindphone";
    public static final String CHANGE_PHONE = baseUrl + "/?ct=changephone";

    /** Default preferences: what LoginApi saves after a login, read back under the other names. */
    public static final String KEY_UID = "uid";
    public static final String KEY_SESSION_ID = "sessionid";
    public static final String KEY_APP_ID = "appid";
    public static final String UID_KEY = KEY_UID;
    public static final String USER_ID_KEY = KEY_UID;
    public static final String SESSION_ID_KEY = KEY_SESSION_ID;
    /** The gift screen passes these on as the session id and the app id. */
    public static final String ACCOUNT = KEY_SESSION_ID;
    public static final String SESSION_TOKEN = KEY_APP_ID;

    /** Preferences file where the register screens leave userName/userPass for the auto-login. */
    public static final String PREFS_NAME = "bjkyzh_register";
    public static final String PREF_NAME = PREFS_NAME;
}
