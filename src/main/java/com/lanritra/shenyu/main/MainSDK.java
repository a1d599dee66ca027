/*
 * Connects a game to a local aggregation layer and to a channel SDK reached through the
 * Bjkyzh_InitSdk singleton, with all state kept in static fields. initSdk unpacks a resource
 * package and copies the AuthorInfoBean settings into YDContants. initCsdk reads APP_ID and
 * loginKey from the assets config and starts the channel singleton. checkAndLogin then runs the
 * channel login and passes the channel user id on to SimpleLoginCtol. pay first creates an order
 * through DeepCreateOrderControl, then opens the channel pay screen with that order id. Callers
 * must set the login, logout and exit callbacks, and call initCsdk, before the actions that use
 * them.
 */
package com.lanritra.shenyu.main;

import a987st.kyzh.com.callback.Bjkyzh_CancelCallBack;
import a987st.kyzh.com.callback.Bjkyzh_LoginfailedCallBack;
import a987st.kyzh.com.callback.Bjkyzh_PayResultCallBack;
import a987st.kyzh.com.core.Bjkyzh_InitSdk;
import a987st.kyzh.com.listener.IBtn_CloseListener;
import a987st.kyzh.com.listener.SetLoginListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanritra.shenyu.base.BaseYLException;
import com.lanritra.shenyu.bean.AuthorInfoBean;
import com.lanritra.shenyu.bean.PayOrderInfoBean;
import com.lanritra.shenyu.bean.RoleInfoBean;
import com.lanritra.shenyu.bean.UserInfoBean;
import com.lanritra.shenyu.bean.response.DeepCreateResponse;
import com.lanritra.shenyu.callback.ActionCallBack;
import com.lanritra.shenyu.callback.AuthCallBack;
import com.lanritra.shenyu.callback.ExitCallBack;
import com.lanritra.shenyu.callback.LoginCallBack;
import com.lanritra.shenyu.callback.LogoutCallBack;
import com.lanritra.shenyu.callback.PayCallBack;
import com.lanritra.shenyu.common.FileConstants;
import com.lanritra.shenyu.common.FixVersionConstants;
import com.lanritra.shenyu.common.ResponseConstants;
import com.lanritra.shenyu.common.UserHelper;
import com.lanritra.shenyu.common.VersionConstants;
import com.lanritra.shenyu.common.YDContants;
import com.lanritra.shenyu.control.DeepCreateOrderControl;
import com.lanritra.shenyu.control.DeepSubmitRoleControl;
import com.lanritra.shenyu.control.SimpleLoginCtol;
import com.lanritra.shenyu.manager.DialogManager;
import com.lanritra.shenyu.utils.AppSharedPreferences;
import com.lanritra.shenyu.utils.FileUtil;
import com.lanritra.shenyu.utils.LogUtil;
import com.lanritra.shenyu.utils.Md5Util;

import java.io.File;

public class MainSDK {

    private static final String TAG = "聚合-神域";

    /**是否初始化*/
    private static boolean YLSdkInit=false;
    /**
     * Set true only by initCsdk; checkAndLogin reads it to decide whether to start the channel SDK
     * instead of logging in.
     */
    private static boolean ChannelSdkInit=false;
    /**
     * Read from the assets config by initCsdk and passed to the channel login and pay calls; both
     * stay null until initCsdk has run.
     */
    private static String APP_ID;
    private static String loginKey;

    public static String mUserId ="";
    /**
     * Assigned only in initCsdk; the logout, exit, pay and lifecycle methods dereference it, so
     * they rely on initCsdk having run first.
     */
    public static Bjkyzh_InitSdk mBjkyzh_initSdk;
    private static PayCallBack mPayCallBack;
    private static LogoutCallBack mLogoutCallBack;
    private static ExitCallBack mExitCallBack;
    private static LoginCallBack mLoginCallBack;
    /**
     * Holds the activity of the latest checkAndLogin call, so the login listeners use that
     * activity and not one captured earlier.
     */
    private static Activity mLoginActivity;

    /**
     * Runs in two phases: the resource package first, then the config values. A resource failure
     * reports code "-1" and returns before YDContants or the stored preferences are touched.
     */
    public static void initSdk(Activity activity, AuthorInfoBean autoInfoBean, AuthCallBack authCallBack){
        try {
            initResourceApk(activity);
        } catch (BaseYLException e) {
            e.printStackTrace();
            YLSdkInit=false;
            authCallBack.onfail("-1", "sdk初始化失败(资源包初始化失败)!");
            return;
        }
        try {
            // A non-numeric screentype throws NumberFormatException, which the catch below turns
            // into 数据初始化异常. For example, "1" gives 1 but "abc" fails. The boolean parses never
            // throw: any text other than "true", in any letter case, gives false.
            int screentype = Integer.parseInt(autoInfoBean.getScreentype());
            boolean fullScreen = Boolean.parseBoolean(autoInfoBean.getFullScreen());
            boolean switchFunction = Boolean.valueOf(autoInfoBean.getSwitchAco());
            String pid = autoInfoBean.getPid();
            String pKey = autoInfoBean.getpKey();
            String introduction = autoInfoBean.getIntroduction();
            String sourceid = autoInfoBean.getSourceId();
            String other = autoInfoBean.getOther();

            YDContants.PID = pid;
            YDContants.PKEY = pKey;
            YDContants.FULL_SCREEN = fullScreen;
            YDContants.SCREEN_TYPE = screentype;
            YDContants.SWITCH_FUNCTION = switchFunction;
            YDContants.PACKAGE_NAME = activity.getPackageName();

            // If the new introduction is empty or "0" but the stored one is non-empty and not "0",
            // the stored introduction, other and sourceid replace all three new values together.
            // For example, a new "0" with a stored "abc" keeps "abc" and its paired values, so
            // later launches without this data keep the first values seen.
            String introductionOld = AppSharedPreferences.getInstance(activity).loadKey("INTRODUCTION");
            String otherOld = AppSharedPreferences.getInstance(activity).loadKey(AppSharedPreferences.OTHER);
            String sourceidOld = AppSharedPreferences.getInstance(activity).loadKey("SOURCEID");
            if ((TextUtils.isEmpty(introduction)||introduction.equals("0"))&&(!TextUtils.isEmpty(introductionOld)&&!introductionOld.equals("0"))){
                introduction = introductionOld;
                other = otherOld;
                sourceid = sourceidOld;
            }
            // The chosen values are written back on every init, so the next launch compares
            // against them. They are published to YDContants only after saving.
            AppSharedPreferences.getInstance(activity).saveKey("SOURCEID", sourceid);
            AppSharedPreferences.getInstance(activity).saveKey("INTRODUCTION", introduction);
            AppSharedPreferences.getInstance(activity).saveKey(AppSharedPreferences.OTHER, other);


            YDContants.INTRODUCTION = introduction;
            YDContants.SOURCEID = sourceid;
            YDContants.OTHER = other;
            // Success also reports code "-1"; only the callback method tells success from failure.
            YLSdkInit = true;
            if (authCallBack != null) {
                authCallBack.onsuccess("-1", "success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            YLSdkInit = false;
            authCallBack.onfail("-1", "数据初始化异常");
        }
    }

    /**
     * Reads the two config keys before creating the channel singleton, because checkAndLogin and
     * pay later pass them through unchanged.
     */
    public static void initCsdk(Activity activity, AuthCallBack authCallBack) {

        APP_ID = FileUtil.getStrConfigFassets(activity, "APP_ID");
        loginKey = FileUtil.getStrConfigFassets(activity, "loginKey");

        mBjkyzh_initSdk = Bjkyzh_InitSdk.getInstance();
        mBjkyzh_initSdk.initSDKDemo(activity);

        // Set only after initSDKDemo returns, so an exception there leaves the flag false and the
        // next checkAndLogin tries initialization again.
        ChannelSdkInit=true;
    }


    public static void setLoginCallBack(LoginCallBack loginCallBack, Activity activity) {
        mLoginCallBack = loginCallBack;
    }

    /**
     * Checks run in order: login callback set, then channel started. When the channel is not
     * started, this call only runs initCsdk and returns without logging in, so the caller must
     * call it again.
     */
    public static void checkAndLogin(final Activity activity) {
        mLoginActivity = activity;


        if (mLoginCallBack == null) {
            Toast.makeText(activity,"请先设置登陆回调监听！",Toast.LENGTH_SHORT).show();
            return;
        }

        if(!ChannelSdkInit){
            Toast.makeText(activity,"资源初始化失败，重新初始化中！",Toast.LENGTH_SHORT).show();
            initCsdk(activity,null);
            return;
        }

        // The channel reports three outcomes: success goes on to the local login, error becomes
        // loginFaild, and closing the dialog becomes loginCancel.
        Bjkyzh_InitSdk.getInstance().initSDk(activity, APP_ID, loginKey, new SetLoginListener() {
            @Override
            public void setLoginSuccess(String userId,String sid) {
                Log.e(TAG,"登陆成功 用户id="+userId);
                SimpleLoginCtol loginCtol = new SimpleLoginCtol(mLoginActivity, mLoginCallBack);
                // Sends the channel user id and sid with the current time in milliseconds, as
                // text, to the local login control.
                loginCtol.login(""+userId,sid,""+System.currentTimeMillis());
                // Kept for later pay calls; uid stays null until a channel login succeeds in this
                // process.
                uid=userId;
            }
            @Override
            public void setLoginError(String msg) {
                closeFloatView(mLoginActivity);
                Log.e(TAG,"登录失败 msg="+msg);
                if (mLoginCallBack != null) {
                    mLoginCallBack.loginFaild(msg);
                }
            }
        }, new IBtn_CloseListener() {
            @Override
            public void dialogDis(String msg) {
                Log.e(TAG,"登录取消 msg="+msg);
                if (mLoginCallBack != null) {
                    mLoginCallBack.loginCancel();
                }
            }
        });
    }

    /**切换账号
     * 注销登录
     * */
    public static void switchAccount(Activity activity){

        // Same guards and flow as logout: both need a logout callback and a logged-in user. The
        // local user is cleared only when the channel reports back.
        if (mLogoutCallBack == null) {
            Toast.makeText(activity,"请先设置注销回调！",Toast.LENGTH_SHORT).show();
            return;
        }

        if (!UserHelper.isLogin()) {
            Toast.makeText(activity,"请先登录！",Toast.LENGTH_SHORT).show();
            return;
        }

        // The channel's LoginFailed callback serves as the confirmation of logout; UserHelper is
        // cleared inside it, not before the call.
        mBjkyzh_initSdk.LoginFailed(activity, new Bjkyzh_LoginfailedCallBack() {
            @Override
            public void loginFailed(String msg) {
                Log.e(TAG,"注销成功 msg="+msg);
                UserHelper.clearUserMsg();
                if (mLogoutCallBack != null) {
                    mLogoutCallBack.LogoutSuccess();
                }
            }
        });
    }

    /**注销登陆*/
    public static void logout(final Activity context) {

        if(mLogoutCallBack==null){
            Toast.makeText(context,"请先设置注销回调！",Toast.LENGTH_SHORT).show();
            return;
        }
        if(!UserHelper.isLogin()){
            Toast.makeText(context,"请先登录！",Toast.LENGTH_SHORT).show();
            return;
        }

        mBjkyzh_initSdk.LoginFailed(context, new Bjkyzh_LoginfailedCallBack() {
            @Override
            public void loginFailed(String msg) {
                Log.e(TAG,"注销成功 msg="+msg);
                UserHelper.clearUserMsg();
                if (mLogoutCallBack != null) {
                    mLogoutCallBack.LogoutSuccess();
                }
            }
        });
    }

    /**注销登陆*/
    public static void logout_in(final Activity context) {
        // Has no callback or login guards and does not clear UserHelper. The channel result is
        // reported to the login callback as loginFaild, not as a logout.
        mBjkyzh_initSdk.LoginFailed(context, new Bjkyzh_LoginfailedCallBack() {
            @Override
            public void loginFailed(String msg) {
                Log.e(TAG,"注销成功(登录失败) msg="+msg);
                if (mLoginCallBack != null) {
                    mLoginCallBack.loginFaild(msg);
                }
            }
        });
    }

    /**
     * The result of the role submission is only logged; the caller gets no success or failure
     * signal. The role level is turned into a string by concatenation.
     */
    public static void upRoleMsg(final Activity context,final RoleInfoBean roleInfoBean) {
        if (!UserHelper.isLogin()) {
            Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        DeepSubmitRoleControl deepSubmitRoleControl = new DeepSubmitRoleControl(context);
        deepSubmitRoleControl.submitRoleData(UserHelper.getUserInfo().getUsername(), roleInfoBean.getRole_level()+"",roleInfoBean.getRole_name(),roleInfoBean.getServer_id(),roleInfoBean.getServer_name(), new ActionCallBack(){
            @Override
            public void onActionResult(int actionCode, Object data) {
                if (actionCode == ResponseConstants.REQUEST_SUCCESS) {
                    Log.i(TAG,"游龙角色信息采集成功");
                } else if (actionCode == ResponseConstants.REQUEST_FAIL) {
                    Log.i(TAG,"游龙角色信息采集失败");
                }
            }
        });
    }

    /**
     * mPayCallBack is replaced on every call, even when the user is not logged in. The result of
     * an earlier payment still in progress therefore goes to the newest callback.
     */
    public static void pay(final Context context, final PayOrderInfoBean payOrderInfo, final RoleInfoBean roleInfoBean,PayCallBack callBack) {
        mPayCallBack=callBack;

        if(!UserHelper.isLogin()){
            Toast.makeText(context,"请先登录！",Toast.LENGTH_SHORT).show();
            // Closes any loading dialog left open before returning.
            DialogManager.getInstance().closeLoadingDialog();
            return;
        }

        //创建订单
        DialogManager.getInstance().showLoadingDialog(context, "创建订单中...");
        DeepCreateOrderControl deepCreateOrderControl = new DeepCreateOrderControl(context);
        deepCreateOrderControl.deepCreateOrder(payOrderInfo,new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                // On success, data is read as a DeepCreateResponse; on any other code it is read
                // as a String message. An empty message falls back to a generic toast.
                if (actionCode == ResponseConstants.REQUEST_SUCCESS) {
                    DeepCreateResponse payResponse = (DeepCreateResponse) data;
                    LogUtil.i(payOrderInfo.toString());
                    toChannelPayMethod(roleInfoBean,payOrderInfo,payResponse,context);
                } else{
                    String msg = (String) data;
                    if(TextUtils.isEmpty(msg)){
                        Toast.makeText(context, "支付异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                    LogUtil.i("pay onFailed:"+msg);
                    mPayCallBack.PayFail(msg);
                }
                // Runs after either branch, so the loading dialog closes once toChannelPayMethod
                // has returned, not when the channel pay result arrives.
                DialogManager.getInstance().closeLoadingDialog();
            }
        });
    }


    /**
     * Written by the login success listener and read by toChannelPayMethod as the channel user id.
     */
    private static String uid;

    /**
     * Maps the server order id and the PayOrderInfoBean fields onto the channel pay call; the
     * amount becomes text by string concatenation of getAmount(). The channel callbacks then
     * report the result through mPayCallBack.
     */
    private static void toChannelPayMethod(RoleInfoBean roleInfoBean,PayOrderInfoBean ylPayInfo, DeepCreateResponse payResponse, Context context) {
        try {
                String cporderid = payResponse.getOrderid();
                String serverid = ylPayInfo.getServerNum();
                String charid = ylPayInfo.getPlayerCode();
                String pay_money = ""+ylPayInfo.getAmount();
                String extinfo = ylPayInfo.getExtra();
                // Five channel outcomes become three: paySuccess gives PaySuccess, payCancel gives
                // PayCancel, and payNoOldId, payError and payNotConfigured all give PayFail with
                // the channel message.
                mBjkyzh_initSdk.startPayActivity(context, APP_ID, cporderid, serverid, charid, pay_money, uid, extinfo,new Bjkyzh_PayResultCallBack() {
                    @Override
                    public void paySuccess(String msg) {
                        Log.i(TAG,"子渠道 paySuccess："+msg);
                        if (mPayCallBack != null) {
                            mPayCallBack.PaySuccess(msg);
                        }
                    }

                    @Override
                    public void payNoOldId(String msg) {
                        Log.i(TAG,"子渠道 payNoOldId："+msg);
                        if (mPayCallBack != null) {
                            mPayCallBack.PayFail(msg);
                        }
                    }

                    @Override
                    public void payError(String msg) {
                        Log.i(TAG,"子渠道 payError："+msg);
                        if (mPayCallBack != null) {
                            mPayCallBack.PayFail(msg);
                        }
                    }

                    @Override
                    public void payCancel(String msg) {
                        Log.i(TAG,"子渠道 payCancel："+msg);
                        if (mPayCallBack != null) {
                            mPayCallBack.PayCancel();
                        }
                    }

                    @Override
                    public void payNotConfigured(String msg) {
                        if (mPayCallBack != null) {
                            mPayCallBack.PayFail(msg);
                        }
                    }
                });
        } catch (Exception e) {
            // Covers exceptions thrown while reading the order fields or starting the channel pay;
            // they become PayFail with the fixed message "yl error".
            e.printStackTrace();
            if (mPayCallBack != null) {
                mPayCallBack.PayFail("yl error");
            }
        }
    }

    /**
     * Needs the exit callback to be set. On cancelSuccess the local user is cleared before
     * exitSuccess is reported; cancelError reports exitFail with the user kept.
     */
    public static void exit(final Activity context) {
        if (mExitCallBack == null) {
            Toast.makeText(context,"请先设置退出回调！",Toast.LENGTH_SHORT).show();
            return;
        }

        mBjkyzh_initSdk.setLogOut(context, new Bjkyzh_CancelCallBack() {
            @Override
            public void cancelSuccess() {
                UserHelper.clearUserMsg();
                mExitCallBack.exitSuccess();
            }

            @Override
            public void cancelError() {
                mExitCallBack.exitFail();
            }
        });
    }

    public static void exitSDK() {

    }

    public static LoginCallBack getLoginCallBack() {
        return mLoginCallBack;
    }


    public static LogoutCallBack getLogoutCallBack() {
        return mLogoutCallBack;
    }

    public static void setLogoutCallBack(LogoutCallBack logoutCallBack) {
        mLogoutCallBack = logoutCallBack;
    }

    public static ExitCallBack getExitCallBack() {
        return mExitCallBack;
    }


    public static void setExitCallBack(ExitCallBack exitCallBack) {
        mExitCallBack = exitCallBack;
    }

    /**
     * Only logs, and only once the channel singleton exists. It is called from onResume, while
     * closeFloatView is called from onPause and after a login error.
     */
    public static void showFloatView(final Activity activity) {
        if(mBjkyzh_initSdk!=null) {
            Log.i(TAG,"开启第三方悬浮窗");
        }

    }

    public static void closeFloatView(final Activity activity) {
        if(mBjkyzh_initSdk!=null) {
            Log.i(TAG,"关闭第三方悬浮窗");
        }
    }

    /**
     * Compares the MD5 of the unpacked file in the app files dir with RES_MD5_VALUE. It copies the
     * package from assets when the file is missing or its hash differs. Any exception is wrapped
     * in a BaseYLException with code 0, which initSdk reports as a resource failure.
     */
    private static void initResourceApk(Context pContext) throws BaseYLException {
        try {
            String filedir = pContext.getApplicationContext().getFilesDir().getAbsolutePath();
            String filePath = filedir + File.separator + FileConstants.YD_RES_URI;
            File tmpFile = new File(filePath);
            String newMd5code = FileConstants.RES_MD5_VALUE;

            if (tmpFile.exists()) {
                String oleMd5code = Md5Util.getMd5ByFile(tmpFile);
                // When the hashes match, nothing is copied, so later launches reuse the file
                // already unpacked.
                if (!oleMd5code.equals(newMd5code)) {
                    tmpFile.delete();
                    FileUtil.assetFile2sd(pContext, FileConstants.YD_RES_NAME, filePath);
                }
            } else {
                FileUtil.assetFile2sd(pContext, FileConstants.YD_RES_NAME, filePath);
            }
        } catch (Exception e) {
            throw new BaseYLException(0, "聚合-神域资源包初始化异常");
        }
    }

    public static String getFixSDKVersion() {
        return FixVersionConstants.SDK_VERSION;
    }

    public static String getSDKVersion() {
        return VersionConstants.SDK_VERSION;
    }

    public static boolean isLogin() {
        return UserHelper.isLogin();
    }

    /**
     * Returns whatever UserHelper holds, or null when no user is stored.
     */
    public static UserInfoBean getUserInfo() {
        if(UserHelper.getUserInfo()!=null) {
            return UserHelper.getUserInfo();
        }else{
            return null;
        }
    }

    public static boolean isYLSdkInit() {
        return YLSdkInit;
    }


    public static void onStart(Activity activity) {
    }

    /**
     * Forwards resume and pause to the channel singleton without a null check, so initCsdk must
     * have run before the activity resumes.
     */
    public static void onResume(Activity activity) {
        showFloatView(activity);
        mBjkyzh_initSdk.onResume();
    }

    public static void onRestart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == Bjkyzh_InitSdk.REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(activity)) {
                }
            }
        }
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onPause(Activity activity) {
        closeFloatView(activity);
        mBjkyzh_initSdk.onPause();

    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Null-checked, unlike onResume and onPause, so destroying before initCsdk is tolerated.
     */
    public static void onDestroy(Activity activity) {
        if(mBjkyzh_initSdk != null) {
            mBjkyzh_initSdk.destroy(activity);
        }

    }

    public static void onBackPressed() {
    }
}
