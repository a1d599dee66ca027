/*
 * Registers an account with a user name and password, without any verification code. Like the
 * phone screen, it starts and binds FloatViewService in onCreate and unbinds it in onDestroy. The
 * register button checks the name, the password and its repeat in a fixed order. It then resolves
 * the channel and calls AccountRegisterApi. On success it saves the username and password returned
 * by the server to preferences and finishes. A link swaps to the phone register screen, and the
 * agreement checkbox enables or disables registering.
 */
package a987st.kyzh.com.activites.demo;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.network.AccountRegisterApi;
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
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

public class Bjkyzh_UserRegisterActivity extends Bjkyzh_BaseActivity {

	Bjkyzh_UserRegisterActivity activity;
	EditText user_name;
	EditText register_passwodrd;
	EditText register_re_password;
	CheckBox bjkyzh_cb;
	TextView text_xy;
	TextView to_phoneRegister;
	Button bjkyzh_btn;
	CheckBox checked_password;
	CheckBox re_checked_password;
	
	/**
	 * Filled only once every field check has passed, just before the request.
	 */
	private String channel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=this;
		setContentView(CPResourceUtil.getLayoutId(activity, "bjkyzn_act_user_register"));
		// The exception is logged and rethrown, so a failed start or bind aborts onCreate before
		// the views are wired.
		try {
			// 启动并绑定悬浮窗服务
			Intent start = new Intent(activity, FloatViewService.class);
			activity.startService(start);
			// Uses the same shared connection from Bjkyzh_InitSdk that onDestroy releases.
			activity.bindService(start, Bjkyzh_InitSdk.mServiceConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		initViews();
	}
	/**
	 * 初始化控件与事件
	 */
	private void initViews() {
		// 控件初始化
		// 关闭页面按钮
		RelativeLayout user_reg_close=	(RelativeLayout) this.findViewById(CPResourceUtil.getId(activity, "user_reg_close"));
		// 用户名
		user_name = (EditText) this.findViewById(CPResourceUtil.getId(activity, "user_name"));
		// 密码
		register_passwodrd = (EditText) this.findViewById(CPResourceUtil.getId(activity, "register_passwodrd"));
		// 重复密码
		register_re_password = (EditText) this.findViewById(CPResourceUtil.getId(activity, "register_re_password"));
		bjkyzh_cb = (CheckBox) this.findViewById(CPResourceUtil.getId(activity, "bjkyzh_cb"));
		text_xy = (TextView) this.findViewById(CPResourceUtil.getId(activity, "text_xy"));
		// Looked up under the same id name as the phone screen's register button,
		// "bjkyzh_btn_register".
		bjkyzh_btn = (Button) this.findViewById(CPResourceUtil.getId(activity, "bjkyzh_btn_register"));
		to_phoneRegister = (TextView) this.findViewById(CPResourceUtil.getId(activity, "to_phoneRegister"));
		//显示密码的选择按钮
		checked_password = (CheckBox) this.findViewById(CPResourceUtil.getId(activity, "checked_password"));
		// Each field has its own visibility box, so the password and its repeat can be shown
		// separately.
		re_checked_password = (CheckBox) this.findViewById(CPResourceUtil.getId(activity, "re_checked_password"));
		// 事件处理
		user_reg_close.setOnClickListener(new OnClickListener() {// 关闭页面
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		checked_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// The text class is combined with the variation because setInputType
					// overwrites the whole input type.
					register_passwodrd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					register_passwodrd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});
		re_checked_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					register_re_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					register_re_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});
		// Runs the checks in the order written; the first one that fails shows its toast and
		// stops, so at most one message shows per click.
		bjkyzh_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String password = register_passwodrd.getText().toString().trim();
				/**
				 * 用户注册
				 */
				String account = user_name.getText().toString().trim();
				String rePassword = register_re_password.getText().toString().trim();
				// 判断字符串是否为空
				if (TextUtils.isEmpty(account)) {
					ToastUtil.showShort(activity, "\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff01");
				} else if (!UtilBox.isPassword(password)) {
					ToastUtil.showShort(activity, "\u8bf7\u8f93\u5165\u6b63\u786e6-16\u4f4d\u5bc6\u7801");
				} else if (TextUtils.isEmpty(password)) {
					ToastUtil.showShort(activity, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01");
				} else if (TextUtils.isEmpty(rePassword)) {
					ToastUtil.showShort(activity, "\u8bf7\u518d\u6b21\u8f93\u5165\u5bc6\u7801");
				} else if (!UtilBox.isPassword(account)) {
					ToastUtil.showShort(activity, "\u8bf7\u8f93\u5165\u6b63\u786e\u8d26\u53f7");
				} else if (!password.equals(rePassword)) {
					ToastUtil.showShort(activity, "\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4");
				} else {
					channel = ManifestUtil.getChannel(activity);
					// An empty channel is sent as "-1".
					if (channel.isEmpty()) {
						channel = "-1";
					}
					/**
					 * 接口注册
					 */
					AccountRegisterApi.accountRegister(activity, account, password, channel, Bjkyzh_InitSdk.APPID,
							new Bjkyzh_UserRegisterCallBack() {

 
								@Override
								public void registerSuccess(String username, String serverPass) {
									
									// 保存用户数据信息
									Long time = (new Date()).getTime();
									String usernamePwd = username + serverPass + Bjkyzh_InitSdk.APPID + time + Bjkyzh_InitSdk.LoginKey;
									String sign = UtilBox.md5(usernamePwd);
									// SharedPreferences的保存与传递
									SharedPreferences.Editor editor = getSharedPreferences(ApiUrls.PREFS_NAME, Context.MODE_PRIVATE).edit();
									// Saves the username and password that the server returned
									// under the "userName" and "userPass" keys; commit is
									// synchronous, so they are on disk before finish().
									editor.putString("userName", username);
									editor.putString("userPass", serverPass);
									editor.commit();

									// Nothing else is opened here; closing returns to the previous
									// screen.
									finish();
								}

								@Override
								public void registerError(String res) {
									// On failure the screen stays open and the server's message is
									// shown as a toast.
									ToastUtil.showShort(activity, res);
								}
							});
				}
			}
		});
		// 前往手机注册
		to_phoneRegister.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes this screen after opening the phone screen, so the user is swapped
				// between the two rather than stacking them.
				Intent intent = new Intent(activity, Bjkyzh_PhoneRegisterActivity.class);
				activity.startActivity(intent);
				finish();
			}
		});
		// 同意协议
		bjkyzh_cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only state changes trigger this, so the button's first state comes from the
				// layout until the box is toggled.
				if (isChecked) {
					bjkyzh_btn.setEnabled(true);
				} else {
					// 注册不可点击
					ToastUtil.showShort(activity, "\u4e0d\u540c\u610f\u534f\u8bae\u65e0\u6cd5\u6ce8\u518c\u54e6");
					bjkyzh_btn.setEnabled(false);
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the binding made in onCreate.
		unbindService(Bjkyzh_InitSdk.mServiceConnection);	
	}
}
