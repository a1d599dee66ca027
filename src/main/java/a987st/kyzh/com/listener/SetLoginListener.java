package a987st.kyzh.com.listener;

/** Tells the game of a channel login: the uid and the session id, or why it failed. */
public interface SetLoginListener {
    void setLoginSuccess(String uid, String sessionid);

    void setLoginError(String msg);
}
