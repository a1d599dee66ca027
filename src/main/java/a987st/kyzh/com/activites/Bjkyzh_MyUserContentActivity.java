/*
 * Shows the signed-in user's account page. It reads a session id and user id from the default
 * shared preferences, asks UserInfoApi for the profile, and uses the result to fill the coin,
 * nickname and account texts and to choose which option rows are visible. Each row's click handler
 * starts another activity, passing the session id and, for some rows, values kept from the last
 * profile load, such as the mobile number and ID card data. A dialog changes the nickname with a
 * POST to ApiUrls.CHANGE_NICKNAME_URL, and a successful change reloads the profile.
 */
package a987st.kyzh.com.activites;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.bean.DataBean;
import a987st.kyzh.com.bean.VipBean;
import a987st.kyzh.com.callback.Bjkyzh_MyUserContentCallback;
import a987st.kyzh.com.network.UserInfoApi;
import a987st.kyzh.com.ui.CircleImageView;
import a987st.kyzh.com.util.CPResourceUtil;
import a987st.kyzh.com.util.JsonUtil;
import a987st.kyzh.com.util.ToastUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Bjkyzh_MyUserContentActivity extends Bjkyzh_BaseActivity {
    private ImageView backIcon;
    private CircleImageView avatar;
    private TextView nicknameText;
    private TextView userNameText;
    private RelativeLayout giftLayout;
    private RelativeLayout ptbLayout;
    private RelativeLayout changePasswordLayout;
    private RelativeLayout securityLayout;
    private RelativeLayout verifiedLayout;
    private RelativeLayout rechargeRecordLayout;
    private RelativeLayout ptbRechargeLayout;

    private RelativeLayout returnLayout;
    private RelativeLayout titleBackLayout;
    private RelativeLayout setUserNameLayout;
    private ImageView changeUserNameIcon;
    private TextView coinText;
    /**
     * Set by the profile callback, but only for accounts whose shiwan flag is not "1": true when
     * the mobile verification flag is "1". The security row reads it to choose
     * between the bind and unbind screens.
     */
    boolean phoneBound;
    private Bjkyzh_MyUserContentActivity context;
    private AlertDialog dialog;
    /**
     * Replaced by each successful profile load, so it always holds the latest DataBean returned,
     * or an empty bean before the first load.
     */
    private DataBean userBean = new DataBean();
    private String sessionId;
    private String userId;
    /**
     * Static, so every instance of this activity shares the same preferences handle; onCreate
     * assigns it, and onResume relies on that having happened.
     */
    private static SharedPreferences prefs;
    /**
     * One field reused by every click handler; each handler builds a new Intent into it just
     * before starting the activity.
     */
    private Intent intent;
    /**
     * Static and shared across instances. It starts as "YES" and changes only when idcard_verify
     * is exactly "0" or "1", so any other value keeps whatever the previous load left. Passed to
     * the verification screen as the "idCard" extra.
     */
    private static String idCardVerified = "YES";
    /**
     * These three statics are overwritten by each successful profile load and read later by the
     * verification and unbind-phone click handlers.
     */
    private static String realName;
    private static String idCardNumber;
    private static String mobile;
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(CPResourceUtil.getLayoutId(context, "bjkyzh_act_myusercontent"));
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        sessionId = prefs.getString(ApiUrls.SESSION_ID_KEY, "");
        userId = prefs.getString(ApiUrls.USER_ID_KEY, "");
        // The success callback writes to view fields that initViews assigns, so it relies on being
        // delivered after initViews has returned.
        loadUserInfo();
        initViews();
    }

    /**
     * Requests the profile with the current userId and sessionId. On an error the page keeps its
     * previous texts and visibility and a toast tells the error.
     */
    private void loadUserInfo() {

        UserInfoApi.getUserInfo(context, userId, sessionId, new Bjkyzh_MyUserContentCallback() {
            @Override
            public void MyUserContentError(String error) {
                ToastUtil.showShort(context, error);
            }

            @Override
            public void MyUserContentSuccess(DataBean userinfo, VipBean viplevel) {
                userBean = userinfo;
                coinText.setText(userinfo.getCoin());
                nicknameText.setText(userinfo.getPet_name());
                userNameText.setText("账号:" + userinfo.getUser_name());
                // Accounts with shiwan "1" get the set-username row. This branch never touches the
                // security or change-password rows, nor phoneBound, so those keep their earlier
                // state.
                if (userinfo.getShiwan().equals("1")) {
                    setUserNameLayout.setVisibility(View.VISIBLE);
                    rechargeRecordLayout.setVisibility(View.VISIBLE);
                    verifiedLayout.setVisibility(View.VISIBLE);
                    if (userinfo.getIdcard_verify().equals("0")) {
                        idCardVerified = "NO";
                    } else if (userinfo.getIdcard_verify().equals("1")) {
                        idCardVerified = "YES";
                    }
                } else {
                    // Only a verified mobile gives phoneBound true, so a later tap on the security
                    // row opens the change screen with the stored mobile; email_verify "1" alone
                    // opens the bind screen. Both branches show the same four rows and differ only
                    // in phoneBound.
                    if (userinfo.getMobile_verify().equals("1")) {
                        rechargeRecordLayout.setVisibility(View.VISIBLE);
                        verifiedLayout.setVisibility(View.VISIBLE);
                        securityLayout.setVisibility(View.VISIBLE);
                        changePasswordLayout.setVisibility(View.VISIBLE);
                        phoneBound = true;
                        if (userinfo.getIdcard_verify().equals("0")) {
                            idCardVerified = "NO";
                        } else if (userinfo.getIdcard_verify().equals("1")) {
                            idCardVerified = "YES";
                        }
                    } else {
                        rechargeRecordLayout.setVisibility(View.VISIBLE);
                        verifiedLayout.setVisibility(View.VISIBLE);
                        securityLayout.setVisibility(View.VISIBLE);
                        changePasswordLayout.setVisibility(View.VISIBLE);
                        phoneBound = false;
                        if (userinfo.getIdcard_verify().equals("0")) {
                            idCardVerified = "NO";
                        } else if (userinfo.getIdcard_verify().equals("1")) {
                            idCardVerified = "YES";
                        }
                    }
                }
                // Kept in static fields so the click handlers set up in initViews can pass them
                // along without holding the bean.
                realName = userinfo.getName();
                idCardNumber = userinfo.getIdcard();
                mobile = userinfo.getMobile();
            }
        });
    }

    /**
     * Looks up every view by name through CPResourceUtil rather than through generated ids, then
     * wires the click handlers. It must run before any profile result arrives, because the
     * callback uses these fields.
     */
    private void initViews() {
        backIcon = (ImageView) findViewById(CPResourceUtil.getId(context, "icon_back"));
        avatar = (CircleImageView) findViewById(CPResourceUtil.getId(context, "act_myuser_ava"));
        nicknameText = (TextView) findViewById(CPResourceUtil.getId(context, "act_myuser_nc"));
        userNameText = (TextView) findViewById(CPResourceUtil.getId(context, "user_name"));
        coinText = (TextView) findViewById(CPResourceUtil.getId(context, "ptb_text"));
        giftLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_lb"));
        ptbLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_ptb"));
        changePasswordLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_zhcz"));
        securityLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_zhaq"));
        verifiedLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_smrz"));
        rechargeRecordLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_czjl"));
        ptbRechargeLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context,"rl_ptbcz"));
        setUserNameLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_setuser"));
        changeUserNameIcon = (ImageView) findViewById(CPResourceUtil.getId(context, "change_userName"));
        returnLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_return"));
        titleBackLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_title_back"));

        // The title-back row, the return row and the back icon all simply finish this activity.
        titleBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        returnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        changeUserNameIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangeNameDialog();
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The set-username, change-password, verification and recharge-record screens all receive
        // the session id as the "sessionid" extra.
        setUserNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, Bjkyzh_SetTheUserNameActivity.class);
                intent.putExtra("sessionid",sessionId);
                startActivity(intent);
            }
        });
        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, Bjkyzh_GiftPackageCenterActivity.class);
                startActivity(intent);
            }
        });
        ptbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        changePasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, Bjkyzh_ChangePassWordActivity.class);
                intent.putExtra("sessionid",sessionId);
                startActivity(intent);
            }
        });
        securityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a user with neither email nor mobile verified has phoneBound false, so
                // the bind screen opens with type "0". Otherwise it opens with type "1" (change) and the
                // mobile from the last profile load.
                if (!phoneBound) {
                    intent = new Intent(context, Bjkyzh_BindPhoneActivity.class);
                    intent.putExtra("sessionid",sessionId);
                    intent.putExtra("type","0");
                    startActivity(intent);
                } else {
                    intent = new Intent(context, Bjkyzh_BindPhoneActivity.class);
                    intent.putExtra("sessionid",sessionId);
                    intent.putExtra("type","1");
                    intent.putExtra("phone",mobile);
                    startActivity(intent);
                }
            }
        });
        // Sends the values captured by the last load. If no load has succeeded yet, name and
        // idcard are whatever the statics held before, possibly null, and idCard defaults to
        // "YES".
        verifiedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, Bjkyzh_VerifiedActivity.class);
                intent.putExtra("sessionid",sessionId);
                intent.putExtra("idCard", idCardVerified);
                intent.putExtra("name", realName);
                intent.putExtra("idcard", idCardNumber);
                startActivity(intent);
            }
        });
        rechargeRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context,RechargeRecordAcitivy.class);
                intent.putExtra("sessionid",sessionId);
                startActivity(intent);
            }
        });

        // Unlike the other rows, this one passes the user id, as "user_id", instead of the session
        // id.
        ptbRechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context,PTB_H5Pay_Activity.class);
                intent.putExtra("user_id",userId);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a nickname dialog from a named layout and stores the shown dialog in the dialog
     * field. The close, back and confirm handlers dismiss through that field, so they act on the
     * most recently shown dialog.
     */
    private void showChangeNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, CPResourceUtil.getStyleId(context, "dialog"));
        View view = LayoutInflater.from(context).inflate(CPResourceUtil.getLayoutId(context, "bjkyzh_changeusername_dialog"), null);
        builder.setView(view);
        RelativeLayout titleBack = (RelativeLayout) view.findViewById(CPResourceUtil.getId(context, "title_back"));
        TextView titleText = (TextView) view.findViewById(CPResourceUtil.getId(context, "title_text"));
        final EditText userNameInput = (EditText) view.findViewById(CPResourceUtil.getId(context, "et_userName"));
        Button confirmButton = (Button) view.findViewById(CPResourceUtil.getId(context, "confirm"));
        Button closeButton = (Button) view.findViewById(CPResourceUtil.getId(context, "btn_close"));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        titleText.setText("修改昵称");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding spaces are trimmed first, so input made only of spaces counts as
                // empty: a toast is shown and the dialog stays open.
                String nickname = userNameInput.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showShort(context, "请输入昵称！");
                } else {
                    changeNickname(sessionId, nickname);

                }
            }
        });
        // show() both creates and displays the dialog; the field is set here, after the listeners
        // were attached, which works because they read it only when clicked.
        dialog = builder.show();
    }

    /**
     * Posts the session id and the new name as "pet_name". A network error leaves the dialog open
     * with a toast.
     */
    private void changeNickname(String sessionId, String nickname) {
        OkHttpUtils.post()
                .url(ApiUrls.CHANGE_NICKNAME_URL)
                .addParams("sessionid", sessionId)
                .addParams("pet_name", nickname)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(context, "联网失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed as a JSON object and its "code" entry is read as a
                        // string.
                        String code = (String) JsonUtil.parseJsonObject(response).get("code");
                        // Only "0" and "1" are handled. "0" shows a failure toast and keeps the
                        // dialog open; any other code does nothing.
                        if ("0".equals(code)) {
                            ToastUtil.showShort(context, "修改失败");
                        } else if ("1".equals(code)) {
                            ToastUtil.showShort(context, "修改成功");
                            // The profile is reloaded so the nickname text shows the new value,
                            // and the dialog is dismissed only on this path.
                            loadUserInfo();
                            dialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // The ids are reread because a screen started from here may have changed them. Since
        // Android calls onResume right after onCreate, the first start fetches the profile twice.
        super.onResume();
        sessionId = prefs.getString(ApiUrls.SESSION_ID_KEY, "");
        userId = prefs.getString(ApiUrls.USER_ID_KEY, "");
        loadUserInfo();
    }

    /**
     * Handles message codes 1 to 4, each changing row visibility on the thread this handler was
     * built on. Codes 3 and 4 have the same effect, and any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Code 1 hides both the security and change-password rows.
                    securityLayout.setVisibility(View.GONE);
                    changePasswordLayout.setVisibility(View.GONE);
                    break;
                // Code 2 shows only the security row and leaves the change-password row as it was.
                case 2:
                    securityLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // Codes 3 and 4 hide the set-username row.
                    setUserNameLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    setUserNameLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
