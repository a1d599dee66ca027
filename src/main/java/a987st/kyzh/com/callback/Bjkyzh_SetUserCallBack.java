package a987st.kyzh.com.callback;

/** Result of giving a guest account its own user name and password. */
public interface Bjkyzh_SetUserCallBack {
    void setUserSuccess(String success);

    void setUserError(String error);
}
