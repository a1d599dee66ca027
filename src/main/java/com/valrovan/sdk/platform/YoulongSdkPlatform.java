/*
 * Adapts the Platform operations to the YX116SDK channel SDK. init authenticates with the channel
 * and, on success, registers the logout callback. login, logout, setRoleData and parseOrderAndPay
 * do nothing unless YX116SDK.isAuth() is true, and exit hands control to the game in that case. A
 * successful channel login stores the user name and passes uid, name and token to
 * doFusionSdkLogin; setRoleData then stores the role used to fill the payment parameters.
 * onNewIntent and onActivityResult forward the activity kept by init, so init must run before
 * them.
 */
package com.valrovan.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.valrovan.sdk.exception.ValroVanException;
import com.valrovan.sdk.common.Platform;
import com.valrovan.sdk.common.ResponseListener;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.model.params.YX116PayParams;
import com.yx116.gamesdk.model.params.YX116UserInfo;

import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class YoulongSdkPlatform extends Platform {
    private static final String TAG = YoulongSdkPlatform.class.getSimpleName();
    /**
     * Set by setRoleData and read by parseOrderAndPay; while it is null, payment falls back to the
     * order data.
     */
    private GameRoleBean mGameRole;
    /**
     * Channel user name from the last successful login, which setRoleData passes on; it stays null
     * until a login succeeds.
     */
    private String mUserName;
    /**
     * Kept from init for the two callbacks whose signatures carry no activity.
     */
    private Activity activity;
    /**
     * Tag placed on every successful PayResult.
     */
    private final static String PAY_IDENTIFY = "youlong";

    @Override
    public void init(final Activity activity, Properties prop, final CallbackHandler.OnInitListener listener) {
        this.activity = activity;

        HashMap responseInfo = new HashMap();
        String appName = getApplicationName(activity);
        responseInfo.put("GameName", appName);

        // The listener hears the outcome only through these callbacks, and the logout callback is
        // registered only after authentication succeeds.
        YX116SDK.auth(activity, null, new YX116InitCallBack() {
            @Override
            public void onAuthSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
                //注册登出回调函数
                YX116SDK.registerLogoutCallBack(new YX116LogoutCallBack() {
                    @Override
                    public void onSwitch() {
                        CallbackHandler.onLogoutSuccess();
                    }

                    @Override
                    public void onLogoutSuccess() {
                        CallbackHandler.onLogoutSuccess();
                    }

                    // A failed logout produces no callback.
                    @Override
                    public void onLogoutFail() {

                    }
                });
            }

            @Override
            public void onAuthFailed() {
                if (listener != null) {
                    // Init failures use -201; login failures use -202 and payment failures -203.
                    listener.onFailure(-201, "初始化失败");
                }
            }
        });
    }

    @Override
    public void login(final Activity activity) {
        // Without authentication the call returns with no callback, so CallbackHandler hears
        // neither success nor failure.
        if (YX116SDK.isAuth()) {
            YX116SDK.login(activity, new YX116LoginCallBack() {
                @Override
                public void onLoginSuccess(YX116UserInfo params) {
                    System.out.println("登录成功");
                    mUserName = params.getUserName();
                    // Passes uid, user name and token, in the order getLoginParam reads
                    // params[0..2], to the inherited doFusionSdkLogin. The listener here only
                    // shows errors as a toast, and its onComplete does nothing.
                    doFusionSdkLogin(activity, new ResponseListener<LoginResponse>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onComplete(LoginResponse value) {
                                }

                                @Override
                                public void onError(ValroVanException e) {
                                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            , params.getUserId(), params.getUserName(), params.getToken());
                }

                @Override
                public void onLoginFailed() {
                    System.out.println("登录失败");
                    // Failure and cancel both report -202 and differ only in their message.
                    CallbackHandler.onLoginFailure(-202, "第三方登录失败");

                }

                @Override
                public void onLoginCanceled() {
                    System.out.println("退出登录");
                    CallbackHandler.onLoginFailure(-202, "取消登录");
                }
            });
        }
    }

    @Override
    public void logout(Activity activity) {
        if (YX116SDK.isAuth()) {
            YX116SDK.logoutAccount();
        }
    }

    @Override
    public void exit(Activity activity, final CallbackHandler.OnExitListener listener) {
        // When authenticated, the channel's exit flow runs and onChannelExit follows its onExit;
        // otherwise onGameExit lets the game close itself.
        if (YX116SDK.isAuth()) {
            YX116SDK.exit(activity, new YX116ExitCallBack() {
                @Override
                public void onExit() {
                    if (listener != null) {
                        listener.onChannelExit();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onGameExit();
            }
        }
    }

    @Override
    public void setRoleData(Context context, GameRoleBean gameRoleBean) {
        if (YX116SDK.isAuth()) {
            mGameRole = gameRoleBean;
            // Level must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise; for example "12" passes 12. The role is stored
            // before this call, so payment still sees it even if parsing throws.
            YX116SDK.setUserGameRole(context, mUserName, mGameRole.getServer_id(), mGameRole.getServer_name(), mGameRole.getRolename(), mGameRole.getRoleid(), Integer.parseInt(mGameRole.getLevel()));
        }
    }

    @Override
    public void onCreate(Activity activity) {
        YX116SDK.onCreate(activity);
    }

    @Override
    public void onStop(Activity activity) {
        YX116SDK.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        YX116SDK.onDestroy(activity);
    }

    @Override
    public void onResume(Activity activity) {
        YX116SDK.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        YX116SDK.onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {

        YX116SDK.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        YX116SDK.onRestart(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Uses the activity saved by init, which is null if init has not run.
        YX116SDK.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YX116SDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    protected JSONObject getLoginParam(String... params) throws JSONException {
        // Expects params as uid, account, token. Missing entries throw inside the try and are
        // swallowed, so the object keeps only the fields set before the failure: with two params
        // it has uid and account but no token.
        JSONObject object = new JSONObject();
        try {
            object.put("uid", params[0]);
            object.put("account", params[1]);
            object.put("token", params[2]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void parseOrderAndPay(Context context, JsonObject object, final CallbackHandler.OnChargeListener listener) {
        if (YX116SDK.isAuth()) {
        	
            // Each key must be present, because JsonObject.get returns null for an absent key and
            // the getAs call then throws. The charged amount comes from gold, while the amount
            // reported on success comes from cp_amount.
            double price = object.get("gold").getAsDouble();
            String extras = object.get("ext").getAsString();
            // context must be an Activity; this cast, and the one in the pay call, throws
            // ClassCastException otherwise.
            String productName = getApplicationName((Activity) context);
            String serverId = object.get("cp_serverNo").getAsString();
            final String orderSn = object.get("order_id").getAsString();
            String goodsName = object.get("cp_goodName").getAsString();
            String roleName = object.get("cp_roleName").getAsString();
            final long goodsAmount = object.get("cp_amount").getAsLong();

            YX116PayParams payParams = new YX116PayParams();
            // The user name comes from the SDK itself, not from mUserName.
            payParams.setUsername(YX116SDK.getUserName());
            payParams.setAmount(price);
            payParams.setOrderid(orderSn);
            // Without stored role data, the role id is "1" and both server id and server name
            // become cp_serverNo; the role name always comes from the order.
            payParams.setRolenid(mGameRole == null ? "1" : mGameRole.getRoleid());
            payParams.setRolename(roleName);
            payParams.setProductname(goodsName);
            payParams.setProductDesc(goodsName);
            payParams.setGameServerId(mGameRole == null ? serverId : mGameRole.getServer_id());
            payParams.setGameServerName(mGameRole == null ? serverId : mGameRole.getServer_name());
            payParams.setExtra(extras);
            YX116SDK.pay((Activity) context, payParams, new YX116PayCallBack() {
                @Override
                public void onPaySuccess() {
                    if (listener != null) {
                        PayResult result = new PayResult();
                        result.setPayIdentify(PAY_IDENTIFY);
                        result.setAmount(goodsAmount);
                        listener.onSuccess(result);
                    }
                }

                @Override
                public void onPayFailed() {
                    if (listener != null) {
                        listener.onFailure(-203, "第三方支付失败");
                    }
                }

                @Override
                public void onPayChecking() {

                }

                @Override
                public void onPayCancel() {
                    // Cancel reports the same -203 code as failure.
                    if (listener != null) {
                        listener.onFailure(-203, "取消支付");
                    }
                }
            });
        }
    }
}
