/*
 * One method per outcome: the list of packages, or an error message.
 */
package a987st.kyzh.com.callback;

import a987st.kyzh.com.bean.GiftPackageBean;

import java.util.List;

/** The game's gift packages. */
public interface Bjkyzh_GiftPackageCallBack {
    void GetGiftSuccess(List<GiftPackageBean> list);

    void GerGiftError(String error);
}
