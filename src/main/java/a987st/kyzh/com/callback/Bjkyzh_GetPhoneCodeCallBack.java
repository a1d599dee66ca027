package a987st.kyzh.com.callback;

/** Result of asking for a phone or e-mail code. */
public interface Bjkyzh_GetPhoneCodeCallBack {
    void getSuccess(String code);

    void getError(String message);
}
