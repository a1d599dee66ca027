package a987st.kyzh.com.callback;

/** Result of a gift package claim: the gift code. */
public interface Bjkyzh_GetGiftPackageCenterCallBack {
    void getGetGiftPackageSuccess(String code);

    void getGetgiftPackageError(String error);
}
