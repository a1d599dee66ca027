/*
 * Lets a logged-in user change the password by collecting the current password, the new password
 * twice and a picture captcha, then passing them with the session id from the launching intent to
 * ChangePasswordApi. onCreate inflates the layout and reads the session id before initViews wires
 * every view. The confirm listener validates in a fixed order and calls the network only when
 * every check passes. The captcha image and its text come from the shared Code singleton, and a
 * Handler redraws them after a wrong entry.
 */
package a987st.kyzh.com.activites;

import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.network.ChangePasswordApi;
import a987st.kyzh.com.callback.Bjkyzh_ChangePassWordCallBack;
import a987st.kyzh.com.util.CPResourceUtil;
import a987st.kyzh.com.util.Code;
import a987st.kyzh.com.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Bjkyzh_ChangePassWordActivity extends Bjkyzh_BaseActivity {

    /**
     * Set to this in onCreate before initViews, because every CPResourceUtil lookup takes it as
     * the context.
     */
    private Activity activity;
    private ImageView titleBack;
    private TextView titleText;
    //原密码
    private EditText oldPassword;
    private CheckBox oldPasswordCheck;
    //新密码
    private EditText newPassword;
    private CheckBox newPasswordCheck;
    //再次输入新密码
    private EditText reNewPassword;
    private CheckBox reNewPasswordCheck;
    //验证码
    private EditText newPasswordCode;
    private RelativeLayout titleLayout;
    //图片验证码
    private ImageView codeImage;
    //传入的sessionid
    private String sessionId;
    //确认按钮
    private Button confirmButton;

    /**
     * Holds the lowercased captcha text after each refresh, but the confirm listener overwrites it
     * with the user's trimmed, lowercased input before comparing, so it does not keep the expected
     * value across a submit.
     */
    private String code;
    //验证码错误时刷新验证码
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled: it draws a new captcha, clears the typed code and stores
            // the new code, and the confirm listener posts it after a mismatch. Built with no
            // Looper argument, the Handler runs messages on the thread that created the activity.
            switch (msg.what) {
                case 1:
                    codeImage.setImageBitmap(Code.getInstance().createBitmap());
                    newPasswordCode.setText("");
                    code = Code.getInstance().getCode().toLowerCase();
            }
            super.handleMessage(msg);
        }
    };

    private void initViews() {

        // Each view id is looked up by resource name at run time through CPResourceUtil, so these
        // names must match the ids in the bjkyzh_act_changepassword layout set in onCreate.
        titleBack = (ImageView) findViewById(CPResourceUtil
                .getId(activity, "title_back"));
        titleText = (TextView) findViewById(CPResourceUtil
                .getId(activity, "title_text"));
        oldPassword = (EditText) findViewById(CPResourceUtil
                .getId(activity, "user_name"));
        oldPasswordCheck = (CheckBox) findViewById(CPResourceUtil
                .getId(activity, "user_name_check"));
        newPassword = (EditText) findViewById(CPResourceUtil
                .getId(activity, "new_password"));
        newPasswordCheck = (CheckBox) findViewById(CPResourceUtil
                .getId(activity, "new_password_checked"));
        reNewPassword = (EditText) findViewById(CPResourceUtil
                .getId(activity, "re_new_password"));
        reNewPasswordCheck = (CheckBox) findViewById(CPResourceUtil
                .getId(activity, "re_new_password_check"));
        newPasswordCode = (EditText) findViewById(CPResourceUtil
                .getId(activity, "new_password_code"));
        codeImage = (ImageView) findViewById(CPResourceUtil
                .getId(activity, "sj_yzm"));
        confirmButton = (Button) findViewById(CPResourceUtil
                .getId(activity, "btn_qr"));
        titleLayout = (RelativeLayout) findViewById(CPResourceUtil
                .getId(activity, "rl_title_back"));



        // The title bar and the back arrow both close the screen without sending anything.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //验证码图片
        codeImage.setImageBitmap(Code.getInstance().createBitmap());
        //随机数
        code = Code.getInstance().getCode().toLowerCase();

        // 返回键功能
        titleBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });

        // 界面标题
        titleText.setText("修改密码");


        //显示验证码监听
        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeImage.setImageBitmap(Code.getInstance().createBitmap());
                //得到验证码
                code = Code.getInstance().getCode().toLowerCase();
            }
        });

        // 原密码明文密文转换监听
        oldPasswordCheck
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            // 如果选中，显示密码
                            oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        } else {
                            oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                    }
                });

        // 新密码明文密文转换监听
        newPasswordCheck
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            // 如果选中，显示密码
                            newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        } else {
                            newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                    }
                });

        // 再次输入新密码明文密文转换监听
        reNewPasswordCheck
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            // 如果选中，显示密码
                            reNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        } else {
                            reNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                    }
                });

        // 确定修改密码按钮监听
        confirmButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // 获得用户输入的各个信息
                final String oldPasswd = oldPassword.getText().toString().trim();
                String password = newPassword.getText().toString().trim();
                String repassword = reNewPassword.getText().toString().trim();
                code=newPasswordCode.getText().toString().trim().toLowerCase();

                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast. For example, a new password 'abc' with a repeat of 'abd' passes the empty
                // checks but fails the equality test, and no request is sent.
                if (TextUtils.isEmpty(oldPasswd)) {
                    ToastUtil.showShort(activity, "原密码不能为空！");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showShort(activity, "新密码不能为空！");
                } else if (TextUtils.isEmpty(repassword)) {
                    ToastUtil.showShort(activity, "请再次输入新密码！");
                } else if(!repassword.equals(password)){
                    ToastUtil.showShort(activity, "两次密码输入不一致！");
                }else{

                    //验证验证码是否输入正确
                    if (!code.equals(Code.getInstance().getCode().toLowerCase())) {
                        ToastUtil.showShort(activity, "验证码输入错误！");
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }else{
                        // 执行修改密码操作
                        ChangePasswordApi.changePassword(activity, sessionId, oldPasswd, password, repassword, new Bjkyzh_ChangePassWordCallBack() {
                            @Override
                            public void ChangeSuccess(String tips) {
                                ToastUtil.showShort(activity, tips);
                                finish();
                            }

                            @Override
                            public void ChangeError(String error) {
                                ToastUtil.showShort(activity, error);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout must be set before initViews, because findViewById returns null until it is
        // inflated.
        setContentView(CPResourceUtil.getLayoutId(activity, "bjkyzh_act_changepassword"));

        // getStringExtra returns null when the sessionid extra is absent, so sessionId can stay
        // null and is passed on unchanged.
        Intent intent = getIntent();
        if (intent != null) {
            //获取传入的sessionid
            sessionId = intent.getStringExtra("sessionid");
        }

        initViews();

    }
}
