package a987st.kyzh.com.callback;

/** Result of a channel login: the uid and session id. */
public interface LogingListenerCallBack {
    void logingSuccsses(String uid, String sessionid);

    void logingError(String msg);
}
