package a987st.kyzh.com.callback;

/** Result of a password change. */
public interface Bjkyzh_ChangePassWordCallBack {
    void ChangeSuccess(String tips);

    void ChangeError(String error);
}
