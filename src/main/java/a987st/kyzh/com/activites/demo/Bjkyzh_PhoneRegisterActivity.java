/*
 * Registers a new account by phone number or email, using a verification code that the server
 * sends. onCreate starts and binds FloatViewService, and onDestroy unbinds it. The code button
 * picks the email or SMS request from the account text, stores the returned code in emailCode or
 * phoneCode, and starts a countdown that locks the button. The register button checks the fields,
 * resolves the channel and submits the stored code together with the typed one; on success it
 * saves the login to preferences, binds the service again and finishes. The agreement checkbox
 * turns the register button on and off.
 */
package a987st.kyzh.com.activites.demo;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.network.PhoneRegisterApi;
import a987st.kyzh.com.network.VerificationCodeApi;
import a987st.kyzh.com.callback.Bjkyzh_GetPhoneCodeCallBack;
import a987st.kyzh.com.callback.Bjkyzh_UserRegisterCallBack;
import a987st.kyzh.com.core.Bjkyzh_InitSdk;
import a987st.kyzh.com.ui.FloatViewService;
import a987st.kyzh.com.util.CPResourceUtil;
import a987st.kyzh.com.util.ManifestUtil;
import a987st.kyzh.com.util.ToastUtil;
import a987st.kyzh.com.util.UtilBox;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

public class Bjkyzh_PhoneRegisterActivity extends Bjkyzh_BaseActivity {

	Bjkyzh_PhoneRegisterActivity activity;
	ImageView phone_reg_back;// 返回
	EditText phone_reg_user;// 账号
	EditText phone_reg_reCode;// 验证码
	Button phone_reg_phoneCode;// 获取验证码
	EditText phone_reg_password;// 密码
	CheckBox phone_reg_psd_iv;// 密码是否可见
	CheckBox checkBox;// 用户协议点击框
	TextView user_xy;// 用户协议
	Button bjkyzh_btn_register;// 立即注册
	TextView change_user_register;// 切换普通注册
	// 验证码倒计时
	PhoneCodeTimer timer;

	/**
	 * Shared by the code-request and register handlers, and overwritten from the input box on each
	 * click, so the account used to request a code can differ from the one registered.
	 */
	private String account;
	/**
	 * Stays null until an email code request succeeds; replaced on each later success.
	 */
	private String emailCode;
	/**
	 * Same as emailCode but filled by the SMS request; the register step picks one of the two by
	 * the account type at submit time.
	 */
	private String phoneCode;
	/**
	 * Read from the manifest on each register click, with "-1" standing in when it is empty.
	 */
	private String channel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(CPResourceUtil.getLayoutId(activity, "bjkyzh_act_phone_register"));
		// The exception is logged and then rethrown, so a failure to start or bind ends onCreate
		// before initViews runs.
		try {
			// 启动并绑定悬浮窗服务
			Intent start = new Intent(getApplicationContext(), FloatViewService.class);
			activity.startService(start);
			// Binds with the connection object held by Bjkyzh_InitSdk; onDestroy unbinds that same
			// object.
			activity.bindService(start, Bjkyzh_InitSdk.mServiceConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		// Must run after setContentView, because every findViewById lookup needs the inflated
		// layout.
		initViews();
	}

	/**
	 * 初始化控件与事件
	 */
	private void initViews() {
		phone_reg_back = (ImageView) this.findViewById(CPResourceUtil.getId(activity, "phone_reg_back"));
		phone_reg_user = (EditText) this.findViewById(CPResourceUtil.getId(activity, "phone_reg_user"));
		phone_reg_reCode = (EditText) this.findViewById(CPResourceUtil.getId(activity, "phone_reg_reCode"));
		phone_reg_phoneCode = (Button) this.findViewById(CPResourceUtil.getId(activity, "phone_reg_phoneCode"));
		phone_reg_password = (EditText) this.findViewById(CPResourceUtil.getId(activity, "phone_reg_password"));
		phone_reg_psd_iv = (CheckBox) this.findViewById(CPResourceUtil.getId(activity, "phone_reg_psd_iv"));
		checkBox = (CheckBox) this.findViewById(CPResourceUtil.getId(activity, "bjkyzh_cb"));
		user_xy = (TextView) this.findViewById(CPResourceUtil.getId(activity, "phone_reg_yhxy"));
		bjkyzh_btn_register = (Button) this.findViewById(CPResourceUtil.getId(activity, "bjkyzh_btn_register"));
		change_user_register = (TextView) this
				.findViewById(CPResourceUtil.getId(activity, "bjkyzh_act_phone_register_change_userRegister"));
		// 初始创建计时器
		timer = new PhoneCodeTimer(60000, 1000);
		// 点击监听
		phone_reg_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 返回退出Activity
				finish();
			}
		});
		// Reacts only to changes of the checked state; until the box is toggled, the register
		// button keeps whatever enabled state the layout gives it.
		checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked == false) {
					ToastUtil.showShort(activity, "\u4e0d\u540c\u610f\u7528\u6237\u534f\u8bae\u65e0\u6cd5\u6ce8\u518c\u54e6\uff01");
					bjkyzh_btn_register.setEnabled(false);
				} else {
					bjkyzh_btn_register.setEnabled(true);
				}
			}
		});
		// 获取验证码点击（邮箱或手机号）
		phone_reg_phoneCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				account = phone_reg_user.getText().toString().trim();// 手机号或邮箱
				// Email is tested first, so text that passes both checks takes the email path;
				// text that passes neither check gets the error toast.
				boolean isEmail = UtilBox.checkEmail(account);
				if (isEmail) {
					Log.e("\u90ae\u7bb1\u9a8c\u8bc1\u7801", account);
					VerificationCodeApi.getEmailCode(activity, account, new Bjkyzh_GetPhoneCodeCallBack() {

						@Override
						public void getSuccess(String code) {
							emailCode = code;
							// The countdown starts only on success, so after getError the button
							// stays clickable for an immediate retry.
							timer.start();
						}

						@Override
						public void getError(String message) {
							ToastUtil.showShort(activity, message);
						}
					});

				} else if (UtilBox.isMobileNO(account)) {
					VerificationCodeApi.getPhoneCode(activity, account, new Bjkyzh_GetPhoneCodeCallBack() {

						@Override
						public void getSuccess(String code) {
							phoneCode = code;
							timer.start();

						}

						@Override
						public void getError(String message) {
							ToastUtil.showShort(activity, message);
							Log.e("\u6267\u884c\u7684\u4ec0\u4e48\uff1f", message);

						}
					});

				} else {
					ToastUtil.showShort(activity, "\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e\uff01");
				}
			}
		});
		phone_reg_psd_iv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// 可见密码：文本类加可见密码变体
					phone_reg_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					phone_reg_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});
		/**
		 * 点击注册提交数据
		 */
		bjkyzh_btn_register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				account = phone_reg_user.getText().toString().trim();
				String reCode = phone_reg_reCode.getText().toString().trim();
				/**
				 * 获取密码
				 */
				String password = phone_reg_password.getText().toString().trim();

				/**
				 * 获取渠道
				 */
				channel = ManifestUtil.getChannel(activity);
				// An empty channel is replaced with "-1" before it goes to the server.
				if (channel.isEmpty()) {
					channel = "-1";
				}

				// Checks run in order: empty account, phone-or-email format, empty password, empty
				// code. The first failure shows a toast and no request is sent.
				if (TextUtils.isEmpty(account)) {
					ToastUtil.showShort(activity, "\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff01");
				} else {
					if (UtilBox.isMobileNO(account) || UtilBox.checkEmail(account)) {
						// 判断字符串是否为空
						if (TextUtils.isEmpty(password)) {
							ToastUtil.showShort(activity, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01");
						} else if (TextUtils.isEmpty(reCode)) {
							ToastUtil.showShort(activity, "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01");
						} else {
							/**
							 * 接口注册
							 */
							PhoneRegisterApi.phoneRegister(activity, account, password, channel, Bjkyzh_InitSdk.APPID,
									UtilBox.checkEmail(account) ? emailCode : phoneCode, reCode, new Bjkyzh_UserRegisterCallBack() {

										@Override
										public void registerSuccess(String phoneNumer, String serverPass) {
											ToastUtil.showShort(activity, "\u6ce8\u518c\u6210\u529f");
											Long time = (new Date()).getTime();
											String usernamePwdTime = phoneNumer + serverPass + Bjkyzh_InitSdk.APPID + time
													+ Bjkyzh_InitSdk.LoginKey;
											String sign = UtilBox.md5(usernamePwdTime);
											Log.e("\u624b\u673a\u6ce8\u518c\u540e\u6570\u636e:", "username =  " + phoneNumer
													+ "time = " + time);
											// SharedPreferences的保存与传递
											SharedPreferences.Editor editor = getSharedPreferences(ApiUrls.PREFS_NAME, Context.MODE_PRIVATE)
													.edit();
											editor.putString("userName", phoneNumer);
											editor.putString("userPass", password);
											editor.commit();

											// Starts and binds the service again from the success
											// callback before closing; any exception is logged and
											// rethrown, which skips finish().
											try {
										        // 启动并绑定悬浮窗服务
										        Intent start = new Intent(activity, FloatViewService.class);
										        activity.startService(start);
										        activity.bindService(start, Bjkyzh_InitSdk.mServiceConnection, Context.BIND_AUTO_CREATE);
											} catch (Exception e) {
												e.printStackTrace();
												throw e;
											}
											finish();

										}

										@Override
										public void registerError(String res) {
											ToastUtil.showShort(activity, res);
										}
									});

						}

					} else {
						ToastUtil.showShort(activity, "\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef\uff01");
					}
				}
			}
		});

		// Finishes this screen after starting the account-name screen, so the two register screens
		// do not stack.
		change_user_register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, Bjkyzh_UserRegisterActivity.class);
				activity.startActivity(intent);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick/onFinish calls that would touch the button after the
		// activity is gone.
		timer.cancel();
		// Releases the binding made in onCreate with the same shared connection.
		unbindService(Bjkyzh_InitSdk.mServiceConnection);	
	}
	/**
	 * 计时器
	 */
	class PhoneCodeTimer extends CountDownTimer {

		public PhoneCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the button label and makes it clickable again once the minute runs out.
			phone_reg_phoneCode.setText("\u9a8c\u8bc1\u7801");
			phone_reg_phoneCode.setClickable(true);
			phone_reg_phoneCode.setBackgroundColor(Color.parseColor("#F0F0F0"));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			phone_reg_phoneCode.setBackgroundColor(Color.parseColor("#F0F0F0"));
			// Set on every tick, so the button cannot be clicked while the countdown runs.
			phone_reg_phoneCode.setClickable(false);// 防止重复点击

			// Integer division truncates: 45300 ms left shows "(45)", and 999 ms shows "(0)".
			phone_reg_phoneCode.setText("(" + millisUntilFinished / 1000 + ")");
		}
	}
}
