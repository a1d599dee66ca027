package a987st.kyzh.com.callback;

/** Result of the identity verification. */
public interface Bjkyzh_VerifiedCallBack {
    void VerifiedSuccess(String message);

    void VeifiedError(String error);
}
