package a987st.kyzh.com.bean;

/** The player's profile as the user-info call gives it ("1"/"0" flags as text). */
public class DataBean {
    private String user_name;
    private String pet_name;
    private String coin;
    /** "1": a guest account that has no user name of its own yet. */
    private String shiwan;
    private String mobile;
    private String mobile_verify;
    private String email_verify;
    private String idcard_verify;
    private String name;
    private String idcard;

    public String getUser_name() {
        return user_name;
    }

    public String getPet_name() {
        return pet_name;
    }

    public String getCoin() {
        return coin;
    }

    public String getShiwan() {
        return shiwan;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_verify() {
        return mobile_verify;
    }

    public String getEmail_verify() {
        return email_verify;
    }

    public String getIdcard_verify() {
        return idcard_verify;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }
}
