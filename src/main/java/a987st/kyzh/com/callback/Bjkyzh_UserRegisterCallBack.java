/*
 * Success gives the new user name and password; failure gives a message.
 */
package a987st.kyzh.com.callback;

/** The account registered. */
public interface Bjkyzh_UserRegisterCallBack {
    void registerSuccess(String username, String password);

    void registerError(String msg);
}
