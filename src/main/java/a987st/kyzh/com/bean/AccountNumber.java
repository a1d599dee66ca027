/*
 * An immutable pair of a user name and a password; both are set in the constructor and have no
 * setters.
 */
package a987st.kyzh.com.bean;

/** A remembered account of the login screen. */
public class AccountNumber {
    private String user_name;
    private String password;

    public AccountNumber(String user_name, String password) {
        this.user_name = user_name;
        this.password = password;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPassword() {
        return password;
    }
}
