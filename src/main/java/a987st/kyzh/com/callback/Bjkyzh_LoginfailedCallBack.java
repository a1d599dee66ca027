package a987st.kyzh.com.callback;

/** The channel logout is done. */
public interface Bjkyzh_LoginfailedCallBack {
    void loginFailed(String msg);
}
