/*
 * Success brings the profile and the VIP level as two objects; failure brings an error message.
 */
package a987st.kyzh.com.callback;

import a987st.kyzh.com.bean.DataBean;
import a987st.kyzh.com.bean.VipBean;

/** The player's profile. */
public interface Bjkyzh_MyUserContentCallback {
    void MyUserContentSuccess(DataBean userinfo, VipBean viplevel);

    void MyUserContentError(String error);
}
