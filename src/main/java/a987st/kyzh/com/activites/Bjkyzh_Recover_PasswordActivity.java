/*
 * Runs a password-recovery wizard that the step field drives: one button moves from user name (1)
 * to phone plus SMS code (2) to new password (3), swapping the visible layout and the step icons
 * and text colors on each advance. A separate button posts the phone number to the send-code
 * endpoint, and a reply code of "1" starts a 60-second countdown that relabels that button. At
 * step 3 the phone, new password and typed code are posted to the reset endpoint, and a reply code
 * of "1" closes the screen. Both replies are parsed into string maps, and each other listed code
 * shows the server's "success" text as a toast.
 */
package a987st.kyzh.com.activites;

import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.util.CPResourceUtil;
import a987st.kyzh.com.util.JsonUtil;
import a987st.kyzh.com.util.ToastUtil;
import a987st.kyzh.com.util.UtilBox;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * Values gathered on earlier steps are kept in fields, so resetPassword reads verifyCode from the
 * field set at step 2 rather than from a parameter.
 */
public class Bjkyzh_Recover_PasswordActivity extends Bjkyzh_BaseActivity {


    private Context context;
    private String userName;
    /**
     * Both the send-code click and the step 2 click write this field; the value posted at reset is
     * whatever step 2 last read.
     */
    String phone;
    String verifyCode;
    String newPassword;
    String repeatPassword;
    //当前步骤
    int step = 1;
    ImageView titleBackIcon, step1Icon, step2Icon, step3Icon, step4Icon;
    TextView step1Text, step2Text, step3Text, step4Text;

    EditText userNameInput, phoneInput;
    Button sendCodeButton;
    EditText codeInput;
    Button nextButton;

    RelativeLayout userNameLayout;
    RelativeLayout phoneLayout;
    RelativeLayout passwordLayout;

    EditText newPasswordInput, repeatPasswordInput;
    TextView titleText;
    RelativeLayout titleBackLayout;
    /**
     * Created in onCreate before initViews, so the reply handler and onDestroy can use it without
     * a null check.
     */
    CodeCountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(CPResourceUtil.getLayoutId(context, "bjkyzh_act_recover_password"));
         // Runs 60000 ms in total with a tick every 1000 ms, so the button label counts down in
         // whole seconds from about 59.
         timer = new CodeCountDownTimer(60000, 1000);
        initViews();
    }
    /**
     * Sends an asynchronous POST with only the phone number; the outcome reaches
     * handleSendCodeResponse or the fixed network-failure toast.
     */
    private void sendSmsCode(String phone) {
        OkHttpUtils
                .post()
                .url(ApiUrls.sendCodeUrl)
                .addParams("phone", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the timer is not started, so the send button keeps
                        // its label and stays clickable.
                        ToastUtil.showShort(context, "联网失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleSendCodeResponse(response, id);
                    }
                });
    }
    /**
     * Only code "1" starts the countdown. Codes "0", "2" and "3" show the server message stored
     * under "success", and any other or missing code does nothing.
     */
    public void handleSendCodeResponse(String response,int id){
        Map<String, String> map = JsonUtil.parseJsonObject(response);
        String code = map.get("code");
        if ("0".equals(code)){
            String success = map.get("success");
            ToastUtil.showShort(context,success);
        }else if ("1".equals(code)){
            // The greyed, unclickable look and the seconds label come from onTick, not from this
            // line.
            timer.start();
        }else if ("2".equals(code)){
            String success = map.get("success");
            ToastUtil.showShort(context,success);
        }else if ("3".equals(code)){
            String success = map.get("success");
            ToastUtil.showShort(context,success);
        }
    }

    //重置密码
    private void resetPassword(String phone,String newPassword) {
        // Posts to baseUrl plus "/?ct=repwd" with the phone, the new password as "passwd", and the
        // code captured at step 2.
        OkHttpUtils
                .post()
                .url(ApiUrls.baseUrl+"/?ct=repwd")
                .addParams("phone",phone)
                .addParams("passwd",newPassword)
                .addParams("code",verifyCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(context, "联网失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResetResponse(response,id);
                    }
                });
    }

    /**
     * Only "1" counts as success: it shows a toast and then finishes. Codes 0, 2, 3 and 4 only
     * show a toast, leaving the form on step 3 so the user can edit and press confirm again.
     */
    public void handleResetResponse(String response,int id){
        Map<String, String> map = JsonUtil.parseJsonObject(response);
        String code = map.get("code");
        if ("0".equals(code)){
            String success = map.get("success");
            ToastUtil.showShort(context,success);
        }else if ("1".equals(code)){
            String success = map.get("success");
            ToastUtil.showShort(context,success);
            finish();
        }else if ("2".equals(code)){
            String success = map.get("success");
            ToastUtil.showShort(context,success);
        }else if ("3".equals(code)){
            String success = map.get("success");
            ToastUtil.showShort(context,success);
        }else if ("4".equals(code)){
            String success = map.get("success");
            ToastUtil.showShort(context,success);
        }


    }

    /**
     * Views are looked up by resource name through CPResourceUtil, so this must run after
     * setContentView has inflated the layout.
     */
    private void initViews() {
        titleBackIcon = (ImageView) findViewById(CPResourceUtil.getId(context, "title_back"));
        step1Icon = (ImageView) findViewById(CPResourceUtil.getId(context, "iv_01"));
        step2Icon = (ImageView) findViewById(CPResourceUtil.getId(context, "iv_02"));
        step3Icon = (ImageView) findViewById(CPResourceUtil.getId(context, "iv_03"));
        step4Icon = (ImageView) findViewById(CPResourceUtil.getId(context, "iv_04"));

        step1Text = (TextView) findViewById(CPResourceUtil.getId(context, "textView1"));
        step2Text = (TextView) findViewById(CPResourceUtil.getId(context, "textView2"));
        step3Text = (TextView) findViewById(CPResourceUtil.getId(context, "textView3"));
        step4Text = (TextView) findViewById(CPResourceUtil.getId(context, "textView4"));

        userNameLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_user_name"));
        phoneLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_phone"));
        passwordLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_password"));


        newPasswordInput = (EditText) findViewById(CPResourceUtil.getId(context, "new_password"));
        repeatPasswordInput = (EditText) findViewById(CPResourceUtil.getId(context, "re_new_password"));
        titleText = (TextView) findViewById(CPResourceUtil.getId(context, "title_text"));
        titleBackLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_title_back"));
        // The back layout and the back icon below both close the screen.
        titleBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("忘记密码");


        userNameInput = (EditText) findViewById(CPResourceUtil.getId(context, "user_name"));
        phoneInput = (EditText) findViewById(CPResourceUtil.getId(context, "phoneNumber"));
        sendCodeButton = (Button) findViewById(CPResourceUtil.getId(context, "re_phone_code"));
        codeInput = (EditText) findViewById(CPResourceUtil.getId(context, "phone_code"));
        nextButton = (Button) findViewById(CPResourceUtil.getId(context, "btn_go"));


        titleBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At step 1 an empty user name does nothing (no toast), and the wizard stays on
                // step 1.
                if (step == 1) {
                    userName = userNameInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(userName)) {

                        // Restyles the step 1 and step 2 indicators; each later advance repeats
                        // the pattern with the next pair of drawables and the same two colors.
                        step1Icon.setImageResource(CPResourceUtil.getDrawableId(context, "bjkyzh_icon_rc_passwd2"));
                        step1Text.setTextColor(getResources().getColor(CPResourceUtil.getColorId(context, "bjkyzh_font_help")));
                        step2Icon.setImageResource(CPResourceUtil.getDrawableId(context, "bjkyzh_icon_rc_passwd3"));
                        step2Text.setTextColor(getResources().getColor(CPResourceUtil.getColorId(context, "bjkyzh_btn_login_bg")));

                        userNameLayout.setVisibility(View.GONE);
                        phoneLayout.setVisibility(View.VISIBLE);
                        // The next click on the same button now enters the step 2 branch.
                        step = 2;

                    }
                } else if (step == 2) {
                    // Only emptiness is checked here; the mobile-number format check happens only
                    // in the send-code handler.
                    phone = phoneInput.getText().toString().trim();
                    verifyCode = codeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {

                        ToastUtil.showShort(context, "手机号不能为空");

                    } else if (TextUtils.isEmpty(verifyCode)) {

                        ToastUtil.showShort(context, "验证码不能为空！");
                    } else {
                        // 验证码由服务器在重置密码时核对
                        step2Icon.setImageResource(CPResourceUtil.getDrawableId(context, "bjkyzh_icon_rc_passwd4"));
                        step2Text.setTextColor(getResources().getColor(CPResourceUtil.getColorId(context, "bjkyzh_font_help")));
                        step3Icon.setImageResource(CPResourceUtil.getDrawableId(context, "bjkyzh_icon_rc_passwd5"));
                        step3Text.setTextColor(getResources().getColor(CPResourceUtil.getColorId(context, "bjkyzh_btn_login_bg")));

                        phoneLayout.setVisibility(View.GONE);
                        passwordLayout.setVisibility(View.VISIBLE);
                        // Relabels the button for the last step, where the step 3 branch submits
                        // the reset.
                        nextButton.setText("确认");
                        step = 3;

                    }
                } else if (step == 3) {

                    // Both entries are trimmed before the comparison, so "abc " and "abc" count as
                    // equal.
                    newPassword = newPasswordInput.getText().toString().trim();
                    repeatPassword = repeatPasswordInput.getText().toString().trim();

                    if (TextUtils.isEmpty(newPassword)){
                        ToastUtil.showShort(context,"密码不能为空！");
                    }else if (!newPassword.equals(repeatPassword)){
                        ToastUtil.showShort(context,"两次密码不一致！");
                    }else {
                        step3Icon.setImageResource(CPResourceUtil.getDrawableId(context, "bjkyzh_icon_rc_passwd6"));
                        step3Text.setTextColor(getResources().getColor(CPResourceUtil.getColorId(context, "bjkyzh_font_help")));
                        step4Icon.setImageResource(CPResourceUtil.getDrawableId(context, "bjkyzh_icon_rc_passwd7"));
                        step4Text.setTextColor(getResources().getColor(CPResourceUtil.getColorId(context, "bjkyzh_btn_login_bg")));
                        // step is not advanced past 3, so the reply handler alone decides whether
                        // the screen closes.
                        resetPassword(phone,newPassword);
                    }
                }
            }
        });

        // Validates in order: empty, then UtilBox.isMobileNO. Only a number that passes both is
        // sent.
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phoneInput.getText().toString().trim();
                // The trimmed number is shown as a toast before any validation message.
                ToastUtil.showShort(context,phone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort(context, "手机号不能为空！");
                } else if (!UtilBox.isMobileNO(phone)) {
                    ToastUtil.showShort(context, "手机号格式错误！");
                } else {
                    sendSmsCode(phone);
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from changing the button after the activity is destroyed.
        timer.cancel();
    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's sendCodeButton.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); //millisInFuture倒计时的总数（单位毫秒）
            //countDownInterval表示间隔多少毫秒调用一次onTick()   (单位毫秒)
        }

        @Override
        public void onFinish() { //结束后会调用此方法
            // Re-enables the button and restores a neutral background once the 60 seconds have run
            // out.
            sendCodeButton.setText("重新获取验证码");
            sendCodeButton.setClickable(true);
            sendCodeButton.setBackgroundColor(Color.parseColor("#e1e1e1"));
        }

        @Override
        public void onTick(long millisUntilFinished) { //在countDownInterval毫秒之后此方法会被调用并把倒计时剩余时间作为参数传递进来
            sendCodeButton.setBackgroundColor(Color.parseColor("#B6B6D8"));
            sendCodeButton.setClickable(false);
            // Integer division floors the remaining time: with 59400 ms left the label reads "(59)
            // 秒后可重新发送".
            sendCodeButton.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");

        }
    }


}
