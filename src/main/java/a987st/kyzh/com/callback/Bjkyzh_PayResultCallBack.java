package a987st.kyzh.com.callback;

/** Result of the channel pay screen. */
public interface Bjkyzh_PayResultCallBack {
    void paySuccess(String msg);

    void payNoOldId(String msg);

    void payError(String msg);

    void payCancel(String msg);

    void payNotConfigured(String msg);
}
