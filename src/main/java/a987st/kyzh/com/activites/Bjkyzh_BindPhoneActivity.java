/*
 * Drives a three-step screen that binds a phone number to the account session or replaces an
 * already bound one. The session id, the currently bound phone and a type flag arrive as Intent
 * extras in onCreate, which then calls initViews to look up the widgets and attach the click
 * handlers. Step one posts the typed password to verifyPassword, and a reply code "1" swaps the
 * password panel for the phone panel. There, sendVerifyCode requests an SMS code and starts the
 * 60-second CodeCountDownTimer. The finish button submits the phone and code through changePhone
 * when type is "1" and through bindPhone otherwise, and a code "1" reply reveals the success
 * panel; the panels, the step indicator and the fields phone and inputCode are shared state
 * written by click handlers and read by the network callbacks.
 */
package a987st.kyzh.com.activites;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.util.CPResourceUtil;
import a987st.kyzh.com.util.JsonUtil;
import a987st.kyzh.com.util.ToastUtil;
import a987st.kyzh.com.util.UtilBox;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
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

public class Bjkyzh_BindPhoneActivity extends Bjkyzh_BaseActivity {
          /**
           * Set to this in onCreate before setContentView and initViews run; every resource
           * lookup, toast and callback uses it as the Context, so it must be assigned before any
           * of them.
           */
          Bjkyzh_BindPhoneActivity activity;
          private ImageView ivTitleBack;
          private TextView tvTitle;
          /**
           * Icon and label pairs of the three-step indicator; handlers swap drawables named
           * bjkyzh_icon_rc_passwd1 to passwd5 and switch the label colour between
           * bjkyzh_btn_login_bg for the current step and bjkyzh_font_help for the others.
           */
          private ImageView ivStep1;
          private TextView tvStep1;
          private ImageView ivStep2;
          private TextView tvStep2;
          private ImageView ivStep3;
          private TextView tvStep3;
          /**
           * rlPassword, rlPhone and rlVerifySuccess are the three step panels; each transition
           * below hides the panel it leaves and shows the one it enters.
           */
          private RelativeLayout rlPassword;
          private EditText etPassword;
          private Button btnNext;
          private RelativeLayout rlPhone;
          private EditText etPhone;
          private Button btnGetCode;
          private EditText etCode;
          private Button btnPrevious;
          private Button btnFinish;
          private TextView tvContactService;
          private RelativeLayout rlVerifySuccess;
          private Button btnClose;
          private RelativeLayout rlTitleBack;
          /**
           * Intent extras copied in onCreate: sessionId goes with every request, type selects
           * change versus bind, and boundPhone is sent as the old number when changing.
           */
          private String sessionId;
          private String type;
          private String boundPhone;
          private String password;
          /**
           * Last values read from the inputs; inputCode is set by the finish handler just before
           * changePhone or bindPhone, which read the field instead of taking it as a parameter.
           */
          private String phone;
          private String inputCode;
    /**
     * 倒数计时
     */
          CodeCountDownTimer codeTimer;

          /**
           * Binds every widget by resource name and installs all click handlers; it relies on
           * setContentView having run and on activity being set, which is why onCreate calls it
           * last.
           */
          private void initViews() {
                    // Ids are obtained from name strings through CPResourceUtil, so each string
                    // here must match an id in the bjkyzh_act_bindphone layout.
                    ivTitleBack = (ImageView) findViewById(CPResourceUtil.getId(activity, "title_back"));
                    tvTitle = (TextView) findViewById(CPResourceUtil.getId(activity, "title_text"));
                    ivStep1 = (ImageView) findViewById(CPResourceUtil.getId(activity, "iv_01"));
                    tvStep1 = (TextView) findViewById(CPResourceUtil.getId(activity, "tv_01"));
                    ivStep2 = (ImageView) findViewById(CPResourceUtil.getId(activity, "iv_02"));
                    tvStep2 = (TextView) findViewById(CPResourceUtil.getId(activity, "tv_02"));
                    ivStep3 = (ImageView) findViewById(CPResourceUtil.getId(activity, "iv_03"));
                    tvStep3 = (TextView) findViewById(CPResourceUtil.getId(activity, "tv_03"));
                    rlPassword = (RelativeLayout) findViewById(CPResourceUtil.getId(activity, "rl_password"));
                    etPassword = (EditText) findViewById(CPResourceUtil.getId(activity, "password"));
                    btnNext = (Button) findViewById(CPResourceUtil.getId(activity, "btn_next"));
                    rlPhone = (RelativeLayout) findViewById(CPResourceUtil.getId(activity, "rl_phone"));
                    etPhone = (EditText) findViewById(CPResourceUtil.getId(activity, "phoneNumber"));
                    btnGetCode = (Button) findViewById(CPResourceUtil.getId(activity, "re_phone_code"));
                    etCode = (EditText) findViewById(CPResourceUtil.getId(activity, "phone_code"));
                    btnPrevious = (Button) findViewById(CPResourceUtil.getId(activity, "btn_syb"));
                    btnFinish = (Button) findViewById(CPResourceUtil.getId(activity, "btn_wc"));
                    tvContactService = (TextView) findViewById(CPResourceUtil.getId(activity, "tv_lxkf"));
                    rlVerifySuccess = (RelativeLayout) findViewById(CPResourceUtil.getId(activity, "rl_yzcg"));
                    btnClose = (Button) findViewById(CPResourceUtil.getId(activity, "btn_close"));
                    rlTitleBack = (RelativeLayout) findViewById(CPResourceUtil.getId(activity, "rl_title_back"));

                    // Both the title bar container and its back icon close the screen, so a tap on
                    // either area works.
                    rlTitleBack.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                        finish();
                              }
                    });
                    ivTitleBack.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                        finish();
                              }
                    });
                    tvTitle.setText("安全中心");


                    // 倒计时功能
                    codeTimer = new CodeCountDownTimer(60000, 1000);
                    /**
                     * 下一步
                     */
                    btnNext.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                        // Only emptiness is checked locally; whether the password
                                        // is correct is decided by the server reply handled in
                                        // verifyPassword.
                                        password = etPassword.getText().toString().trim();
                                        if (TextUtils.isEmpty(password)) {
                                                  ToastUtil.showShort(activity, "请输入密码！");
                                        } else {
                                                  verifyPassword(sessionId, password);
                                        }
                              }
                    });
                    /**
                     * 获取验证码
                     */
                    btnGetCode.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                        // Empty input is rejected before the format check so each
                                        // case gets its own message; only a number that passes
                                        // UtilBox.isMobileNO is sent.
                                        phone = etPhone.getText().toString().trim();
                                        if (TextUtils.isEmpty(phone)) {
                                                  ToastUtil.showShort(activity, "手机号不能为空");
                                        } else if (!UtilBox.isMobileNO(phone)) {
                                                  ToastUtil.showShort(activity,
                                                            "手机号格式不正确！");
                                        } else {
                                                  // The countdown, and with it the disabled button,
                                                  // begins only once the server answers code "1" in
                                                  // sendVerifyCode, not at this click.
                                                  sendVerifyCode(sessionId, phone);


                                        }
                              }
                    });

                    // Reverses the transition made by a successful verifyPassword: password panel
                    // shown, step one highlighted again, step two dimmed, phone panel hidden; text
                    // already typed into the phone and code fields stays.
                    btnPrevious.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                        rlPassword.setVisibility(View.VISIBLE);
                                        ivStep1.setImageResource(CPResourceUtil.getDrawableId(activity, "bjkyzh_icon_rc_passwd1"));
                                        tvStep1.setTextColor(getResources().getColor(CPResourceUtil.getColorId(activity, "bjkyzh_btn_login_bg")));
                                        ivStep2.setImageResource(CPResourceUtil.getDrawableId(activity, "bjkyzh_icon_rc_passwd4"));
                                        tvStep2.setTextColor(getResources().getColor(CPResourceUtil.getColorId(activity, "bjkyzh_font_help")));
                                        rlPhone.setVisibility(View.GONE);
                              }
                    });
                    btnFinish.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                        // Both inputs are re-read here, so a phone number edited
                                        // after requesting the code is the one submitted.
                                        inputCode = etCode.getText().toString().trim();
                                        phone = etPhone.getText().toString().trim();
                                        if (!UtilBox.isMobileNO(phone)) {
                                                  ToastUtil.showShort(activity, "手机号格式错误！");
                                        } else {
                                                  Log.e("手机号问题",phone+UtilBox.isMobileNO(phone));
                                                  if (TextUtils.isEmpty(inputCode)) {
                                                            ToastUtil.showShort(activity, "验证码不能为空！");
                                                  } else if (TextUtils.isEmpty(phone)) {
                                                            ToastUtil.showShort(activity, "手机号不能为空！");
                                                  } else {
                                                            // Only the type value "1" routes to changePhone,
                                                            // which also sends boundPhone as the old number; any
                                                            // other type binds the entered number as new.
                                                            if (type.equals("1")) {
                                                                      changePhone(sessionId, boundPhone, phone);
                                                            } else {
                                                                      bindPhone(sessionId, phone);
                                                            }

                                                  }
                                        }
                              }
                    });
                    // Closes the screen from the success panel; no result is set for the caller.
                    btnClose.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                        finish();
                              }
                    });

          }
          /**
           * Drives the get-code button while a code request cools down; CountDownTimer calls
           * onTick once per interval and onFinish once when the total time runs out.
           */
          class CodeCountDownTimer extends CountDownTimer {

                    /**
                     * 构造
                     *
                     * @param millisInFuture    总时间
                     * @param countDownInterval 间隔时间
                     */
                    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
                              super(millisInFuture, countDownInterval);// 调用父类的构造
                    }

                    @Override
                    public void onFinish() {// 当倒计时结束时，这个方法会被自动调用
                              btnGetCode.setText("验证码");
                              btnGetCode.setClickable(true);
                              btnGetCode.setBackgroundColor(Color.parseColor("#F0F0F0"));
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {// 每隔一段时间会执行该方法
                              // millisUntilFinished / 1000 is integer division, so 59400 ms shows
                              // as "(59)"; clickable is set to false on every tick, keeping the
                              // button disabled for the whole minute.
                              btnGetCode.setBackgroundColor(Color.parseColor("#F0F0F0"));
                              btnGetCode.setClickable(false);
                              btnGetCode.setText("(" + millisUntilFinished / 1000 + ")");
                    }


          }

          /**
           * Step one: posts the session and password; reply code "1" advances to the phone step,
           * "0" shows a wrong-password toast, and any other code leaves the screen unchanged.
           */
          private void verifyPassword(String sessionid, String passwd) {
                    OkHttpUtils.post().url(ApiUrls.VERIFY_PASSWORD).addParams("sessionid", sessionid).addParams("passwd", passwd)
                              .build().execute(new StringCallback() {

                              public void handleResponse(String response, int id) {
                                        Map<String, Object> map = JsonUtil.parseJsonObject(response);
                                        String code = (String) map.get("code");
                                        // Advances to step two: password panel hidden, step one
                                        // icon and label dimmed, step two highlighted, phone panel
                                        // shown; btnPrevious undoes exactly these changes.
                                        if (code.equals("1")) {
                                                  rlPassword.setVisibility(View.GONE);
                                                  ivStep1.setImageResource(CPResourceUtil.getDrawableId(activity, "bjkyzh_icon_rc_passwd2"));
                                                  tvStep1.setTextColor(getResources().getColor(CPResourceUtil.getColorId(activity, "bjkyzh_font_help")));
                                                  ivStep2.setImageResource(CPResourceUtil.getDrawableId(activity, "bjkyzh_icon_rc_passwd3"));
                                                  tvStep2.setTextColor(getResources().getColor(CPResourceUtil.getColorId(activity, "bjkyzh_btn_login_bg")));
                                                  rlPhone.setVisibility(View.VISIBLE);
                                        } else if (code.equals("0")) {
                                                  ToastUtil.showShort(activity, "密码不正确");
                                        }


                              }

                              // Any transport failure shows the same network-failure toast and
                              // leaves the current panel as it is.
                              @Override
                              public void onError(Call call, Exception e, int id) {
                                        ToastUtil.showShort(activity, "联网失败！");
                              }

                              // onResponse only forwards to handleResponse, which is a plain
                              // method of this anonymous callback and not a library override.
                              @Override
                              public void onResponse(String response, int id) {
                                        handleResponse(response, id);
                              }

                    });

          }

          /**
           * Replaces the bound number: sends the old number as phone, the new one as new_phone and
           * the inputCode field as code. Codes "0" and "2" only show the server's text; "1" also
           * closes the phone step and shows the success panel.
           */
          private void changePhone(String sessionid, String phone, String new_phone) {
                    OkHttpUtils.post().url(ApiUrls.CHANGE_PHONE).addParams("sessionid", sessionid).addParams("phone", phone).addParams("new_phone", new_phone).addParams("code", inputCode).build()
                              .execute(new StringCallback() {
                                        public void handleResponse(String response, int id) {
                                                  Map<String, Object> mapResponse = JsonUtil.parseJsonObject(response);
                                                  String code = (String) mapResponse.get("code");
                                                  if (code.equals("0")) {
                                                            // This endpoint's text is read from the message key,
                                                            // while sendVerifyCode and bindPhone read the
                                                            // success key.
                                                            String message = (String) mapResponse.get("message");
                                                            ToastUtil.showShort(activity, message);
                                                  } else if (code.equals("1")) {
                                                            String message = (String) mapResponse.get("message");
                                                            ToastUtil.showShort(activity, message);
                                                            rlPhone.setVisibility(View.GONE);
                                                            // Step two is dimmed and step three highlighted,
                                                            // completing the indicator before the success panel
                                                            // appears.
                                                            ivStep2.setImageResource(CPResourceUtil.getDrawableId(activity, "bjkyzh_icon_rc_passwd4"));
                                                            tvStep2.setTextColor(getResources().getColor(CPResourceUtil.getColorId(activity, "bjkyzh_font_help")));
                                                            ivStep3.setImageResource(CPResourceUtil.getDrawableId(activity, "bjkyzh_icon_rc_passwd5"));
                                                            tvStep3.setTextColor(getResources().getColor(CPResourceUtil.getColorId(activity, "bjkyzh_btn_login_bg")));
                                                            rlVerifySuccess.setVisibility(View.VISIBLE);
                                                  } else if (code.equals("2")) {
                                                            String message = (String) mapResponse.get("message");
                                                            ToastUtil.showShort(activity, message);
                                                  }
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                                  ToastUtil.showShort(activity, "联网失败！");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                                  handleResponse(response, id);
                                        }
                              });

          }

          /**
           * Requests an SMS code for the given number; only code "1" starts the countdown, while
           * codes "0", "2" and "3" toast the text under success.
           */
          private void sendVerifyCode(String sessionid, String phone) {
                    OkHttpUtils.post().url(ApiUrls.SEND_CODE).addParams("sessionid", sessionid).addParams("phone", phone)
                              .build().execute(new StringCallback() {
                              public void handleResponse(String response, int id) {
                                        Map<String, Object> mapResponse = JsonUtil.parseJsonObject(response);
                                        String code = (String) mapResponse.get("code");

                                        if (code.equals("1")) {
                                                  // 验证码由服务器在绑定时核对
                                                  codeTimer.start();
                                        } else if (code.equals("2")) {
                                                  String success = (String) mapResponse.get("success");
                                                  ToastUtil.showShort(activity, success);
                                        }
                                        // These are separate ifs rather than else-if branches, but
                                        // code holds a single value, so at most one toast is
                                        // shown.
                                        if (code.equals("0")) {
                                                  String success = (String) mapResponse.get("success");
                                                  ToastUtil.showShort(activity, success);
                                        }
                                        if (code.equals("3")) {
                                                  String success = (String) mapResponse.get("success");
                                                  ToastUtil.showShort(activity, success);
                                        }

                              }

                              @Override
                              public void onError(Call call, Exception e, int id) {
                                        ToastUtil.showShort(activity, "联网失败！");
                              }

                              @Override
                              public void onResponse(String response, int id) {
                                        handleResponse(response, id);
                              }


                    });
          }

          /**
           * Binds a number to the session's account: posts session, phone and the inputCode field.
           * The handling mirrors changePhone except that toast text comes from the success key and
           * code "3" is handled too.
           */
          private void bindPhone(String sessionid, String phone) {
                    OkHttpUtils.post().url(ApiUrls.BIND_PHONE).addParams("sessionid", sessionid).addParams("phone", phone).addParams("code", inputCode)
                              .build().execute(new StringCallback() {
                              public void handleResponse(String response, int id) {
                                        Map<String, Object> mapResponse = JsonUtil
                                                  .parseJsonObject(response);
                                        String msgCode = (String) mapResponse.get("code");
                                        // The constant is on the left of equals, so a reply
                                        // without a code key skips every branch instead of
                                        // throwing.
                                        if ("0".equals(msgCode)) {
                                                  String message = (String) mapResponse.get("success");

                                                  ToastUtil.showShort(activity, message);

                                        } else if ("1".equals(msgCode)) {
                                                  String message = (String) mapResponse.get("success");
                                                  ToastUtil.showShort(activity, message);

                                                  rlPhone.setVisibility(View.GONE);
                                                  ivStep2.setImageResource(CPResourceUtil.getDrawableId(activity, "bjkyzh_icon_rc_passwd4"));
                                                  tvStep2.setTextColor(getResources().getColor(CPResourceUtil.getColorId(activity, "bjkyzh_font_help")));
                                                  ivStep3.setImageResource(CPResourceUtil.getDrawableId(activity, "bjkyzh_icon_rc_passwd5"));
                                                  tvStep3.setTextColor(getResources().getColor(CPResourceUtil.getColorId(activity, "bjkyzh_btn_login_bg")));
                                                  rlVerifySuccess.setVisibility(View.VISIBLE);
                                        } else if ("2".equals(msgCode)) {
                                                  String message = (String) mapResponse.get("success");
                                                  ToastUtil.showShort(activity, message);
                                        } else if ("3".equals(msgCode)) {
                                                  String message = (String) mapResponse.get("success");
                                                  ToastUtil.showShort(activity, message);
                                        }
                              }

                              @Override
                              public void onError(Call call, Exception e, int id) {
                                        ToastUtil.showShort(activity, "联网失败！");
                              }

                              @Override
                              public void onResponse(String response, int id) {
                                        handleResponse(response, id);

                              }
                    });
          }

          @Override
          protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);

                    // Assigned before setContentView and initViews because both pass activity to
                    // CPResourceUtil.
                    activity = this;
                    setContentView(CPResourceUtil.getLayoutId(activity, "bjkyzh_act_bindphone"));
                    Intent intent = getIntent();
                    // Without an Intent the three extras stay null and initViews still runs.
                    if (intent != null) {                             //判空
                              sessionId = intent.getStringExtra("sessionid");
                              boundPhone = intent.getStringExtra("phone");
                              type = intent.getStringExtra("type");

                    }

                    initViews();

          }

          @Override
          protected void onDestroy() {
                    super.onDestroy();
                    // Stops pending ticks so onTick and onFinish no longer touch the button after
                    // the screen is gone; codeTimer is set here because onCreate always runs
                    // initViews.
                    codeTimer.cancel();
          }

}
