package a987st.kyzh.com.listener;

/** Tells the game that the player closed the login screen. */
public interface IBtn_CloseListener {
    void dialogDis(String msg);
}
