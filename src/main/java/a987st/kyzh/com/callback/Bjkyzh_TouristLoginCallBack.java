package a987st.kyzh.com.callback;

/** The guest account handed out. */
public interface Bjkyzh_TouristLoginCallBack {
    void LoginSuccess(String username, String password);

    void LoginError(String msg);
}
