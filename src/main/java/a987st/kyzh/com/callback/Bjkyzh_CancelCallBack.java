package a987st.kyzh.com.callback;

/** The logout screen's answer. */
public interface Bjkyzh_CancelCallBack {
    void cancelSuccess();

    void cancelError();
}
