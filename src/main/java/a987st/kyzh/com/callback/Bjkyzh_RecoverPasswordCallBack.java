package a987st.kyzh.com.callback;

/** Result of asking for a password recovery code. */
public interface Bjkyzh_RecoverPasswordCallBack {
    void RecoverPasswordCodeSuccess(String success);

    void RecoverPasswordCodeError(String error);
}
