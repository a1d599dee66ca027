/*
 * Shows the SDK's login screen, where a player signs in with a saved or typed account or as a
 * tourist, or closes the dialog. onCreate stores the activity in the static instance, opens the
 * account database, loads two preference files, starts and binds the floating-view service, and
 * then calls initViews to find the widgets and attach their listeners. The form path and the
 * tourist path both end in LoginApi.login with an MD5 sign built from the credentials, APPID, a
 * millisecond timestamp and LoginKey. A successful login shows the floating view, if the activity
 * is not already finishing, and then closes the screen. onResume tries to log in again from
 * credentials held in userPrefs, and a successful form login clears them.
 */
package a987st.kyzh.com.activites.demo;

import a987st.kyzh.com.adapter.AccountAdapter;
import a987st.kyzh.com.activites.Bjkyzh_Recover_PasswordActivity;
import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.bean.AccountNumber;
import a987st.kyzh.com.network.LoginApi;
import a987st.kyzh.com.network.TouristLoginApi;
import a987st.kyzh.com.callback.Bjkyzh_TouristLoginCallBack;
import a987st.kyzh.com.callback.LogingListenerCallBack;
import a987st.kyzh.com.core.Bjkyzh_InitSdk;
import a987st.kyzh.com.db.AccountDBDao;
import a987st.kyzh.com.ui.FloatViewService;
import a987st.kyzh.com.util.CPResourceUtil;
import a987st.kyzh.com.util.ManifestUtil;
import a987st.kyzh.com.util.ResourceUtils;
import a987st.kyzh.com.util.ToastUtil;
import a987st.kyzh.com.util.UtilBox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

public class Bjkyzh_LoginActivity extends Bjkyzh_BaseActivity {
    /**
     * Set in onCreate and used as the Context by every listener and callback below, so it always
     * points at the login activity created most recently.
     */
    static Bjkyzh_LoginActivity instance;

    /**
     * Finishes the activity stored in instance, so it needs onCreate to have run first.
     */
    public static void finishLogin(Activity act){
        instance.finish();
    }

    //图片点击框
   ImageView closeImage, popImage;
   EditText userNameEdit, passwordEdit;
   CheckBox passwordToggle;
   Button loginButton;
   TextView registerText;
   TextView backText;
   /**
    * Static fields are shared by every instance of this activity: the DAO is created in onCreate
    * and closed in onDestroy, and accountList is replaced whenever the database is queried again.
    */
   private static AccountDBDao accountDao;
   private static List<AccountNumber> accountList;
   private static PopupWindow popupWindow;
   //第三方登录
   RelativeLayout wxLoginLayout, qqLoginLayout, rdLoginLayout,closeLayout;
    //游客登录时所需的渠道号
    String channel;
    /**
     * userPrefs is the private file named by ApiUrls.PREF_NAME and supplies the auto-login
     * credentials; defaultPrefs is the application's default file, which the close button wipes.
     */
    SharedPreferences userPrefs;
    SharedPreferences defaultPrefs;
    SharedPreferences.Editor prefsEditor;

    //表单登录事件
    private void doLogin(String userName,String passWord){
        // Milliseconds since the epoch, taken at call time so each request carries a fresh value;
        // the Long is concatenated as plain decimal digits.
        Long timestamp = new Date().getTime();
        // The sign concatenates the fields in a fixed order: user name, password, APPID,
        // timestamp, LoginKey. For user "u1", password "p2" and timestamp 1000, the hash input is
        // "u1p2" + APPID + "1000" + LoginKey. The same timestamp is also passed to the API
        // separately.
        String signCode = UtilBox.md5(userName +passWord+ Bjkyzh_InitSdk.APPID + timestamp + Bjkyzh_InitSdk.LoginKey);

        LoginApi.login(instance, Bjkyzh_InitSdk.APPID, userName, passWord, timestamp, signCode,
                new LogingListenerCallBack() {
                    @Override
                    public void logingSuccsses(String uid,String sessionid) {
                        ToastUtil.showShort(instance,"登录成功");
                        // 跳转
                        if (!instance.isFinishing()) {
                            Bjkyzh_InitSdk.showFloatingView();
                        }
                        // Clearing userPrefs removes the saved "userName"/"userPass", so the next
                        // onResume does not start another automatic login.
                        SharedPreferences.Editor editor = userPrefs.edit();
                        editor.clear();
                        editor.commit();
                        finish();
                    }

                    @Override
                    public void logingError(String msg) {
                        ToastUtil.showShort(instance, msg);
                    }
                });
    }


    private void initViews() {
        closeImage = (ImageView) findViewById(ResourceUtils.getId(instance, "dia_login_close"));
        userNameEdit = (EditText) findViewById(ResourceUtils.getId(instance, "dia_login_user_edit"));
        popImage = (ImageView) findViewById(ResourceUtils.getId(instance, "dia_login_popwindow"));
        passwordEdit = (EditText) findViewById(ResourceUtils.getId(instance, "dia_login_psd_edit"));
        passwordToggle = (CheckBox) findViewById(ResourceUtils.getId(instance, "dia_login_psd_iv"));
        loginButton = (Button) findViewById(ResourceUtils.getId(instance, "bjkyzh_btn_login"));
        registerText = (TextView) findViewById(ResourceUtils.getId(instance, "bjkyzh_iv_regist"));
        backText = (TextView) findViewById(ResourceUtils.getId(instance, "bjkyzh_iv_back"));
        //第三方登录
        wxLoginLayout = (RelativeLayout) findViewById(ResourceUtils.getId(instance, "dia_rl_wx_login"));
        qqLoginLayout = (RelativeLayout) findViewById(ResourceUtils.getId(instance, "dia_rl_qq_login"));
        rdLoginLayout = (RelativeLayout) findViewById(ResourceUtils.getId(instance, "dia_rl_rd_login"));
        closeLayout = (RelativeLayout) findViewById(ResourceUtils.getId(instance, "rl_close"));
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭时清除保存的数据
                Log.e("LoginActivity","执行关闭删除数据");
                // clear() is applied before remove() when the edit is committed, so the whole
                // default file is emptied, including UID_KEY. The logs print the uid before and
                // after the commit.
                prefsEditor=defaultPrefs.edit();
                Log.e("LoginActivity",defaultPrefs.getString(ApiUrls.UID_KEY,"")+"uid");
                prefsEditor.clear();
                prefsEditor.remove(ApiUrls.UID_KEY);
                prefsEditor.commit();
                Log.e("LoginActivity",defaultPrefs.getString(ApiUrls.UID_KEY,"")+"uid1");
                //通知对话框关闭
                Bjkyzh_InitSdk.getInstance().getmIBtn_closeListener().dialogDis("dis");
                finish();
            }
        });
        //查询账号密码
        accountList = accountDao.queryDataList();
        if (accountList != null) {
            userNameEdit.setText(accountList.get(accountList.size() - 1).getUser_name());
            passwordEdit.setText(accountList.get(accountList.size() - 1).getPassword());
        }
        /**
         * 监听用户名编辑框
         */
        //输入框点击事件
        userNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当pop存在的时候将pop隐藏
               if (popupWindow != null) popupWindow.dismiss();
            }
        });
        //帐号选择框点击事件
        popImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出自定义的popupWindow，显示用户选择
                LayoutInflater inflater = LayoutInflater.from(instance);
                // The popup and its list are built again on every click, so they always reflect
                // the current accountList.
                View view = inflater.inflate(CPResourceUtil.getLayoutId(instance,"bjzhky_pop_list"), null);
                //账号列表
                ListView listView = (ListView) view.findViewById(CPResourceUtil.getId(instance,"pop_listview"));
                //设置宽高和焦点
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
                //设置可触摸
                popupWindow.setTouchable(true);
                //popupWindow显示在界面之前要调用setBackgroundDrawable()方法来设置背景，
                //否则popupWindow不能被关闭
                Drawable background = instance.getResources().getDrawable(CPResourceUtil.getColorId(instance,"bjkyzh_font_white"));
                //设置整个popupWindow的背景
                popupWindow.setBackgroundDrawable(background);
                //设置popupWindow的宽度
                popupWindow.setWidth(userNameEdit.getWidth());
                //为listView添加item点击事件,用户选择的账号信息
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The name comes from the clicked row, but the password comes from
                        // accountList at the same position, so the adapter's rows must stay in
                        // accountList order.
                        TextView userNameTv = (TextView) view.findViewById(CPResourceUtil.getId(instance,"user_name"));
                        //重新赋值
                        userNameEdit.setText(userNameTv.getText());
                        passwordEdit.setText(accountList.get(position).getPassword());
                        popupWindow.dismiss();
                    }
                });
                AccountAdapter.DeleteListener deleteListener =new AccountAdapter.DeleteListener() {
                    @Override
                    public void onDelete( final String userName) {
                        Log.e("-----dele"+userName,"----");
                    }
                };
                if (accountList != null) {
                    // After a delete, the list is read again from the database. The fields then
                    // show its first entry, or are emptied and the popup dismissed when the query
                    // returns null.
                    AccountAdapter adapter = new AccountAdapter(instance, accountList,new AccountAdapter.DeleteListener() {
                        @Override
                        public void onDelete(final String userName) {
                            //更新列表
                            accountList = accountDao.queryDataList();
                            if(accountList!=null){
                                userNameEdit.setText(accountList.get(0).getUser_name());
                                passwordEdit.setText(accountList.get(0).getPassword());
                            }else{
                                userNameEdit.setText("");
                                passwordEdit.setText("");
                                if (popupWindow != null) popupWindow.dismiss();
                            }
                        }
                    });
                    listView.setAdapter(adapter);
                } else {
                    // With no saved accounts, the method returns before showAsDropDown, so nothing
                    // appears.
                    popupWindow.dismiss();
                    return;
                }
                popupWindow.showAsDropDown(userNameEdit, 0, 0);
            }
        });

        /**
         * 隐藏/显示密码点击事件
         */
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again. Both types
                // keep TYPE_CLASS_TEXT.
                if (isChecked) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        /**
         * 登录按钮监听
         */
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input made only of spaces counts as empty. The user
                // name is checked first, so at most one toast appears per click.
                String userName = userNameEdit.getText().toString().trim();
                String passWord = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showShort(instance, "请输入账号！");
                    return;
                }
                if (TextUtils.isEmpty(passWord)) {
                    ToastUtil.showShort(instance, "请输入密码!");
                    return;
                }
                // doLogin only sends the request; the screen closes later, in the success
                // callback.
                doLogin(userName, passWord);
            }
        });
        /**
         * 跳转注册界面
         */
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens phone registration on top of this screen, which stays open; onResume runs
                // again when the user returns.
                Intent intent = new Intent(instance, Bjkyzh_PhoneRegisterActivity.class);
                startActivity(intent);
            }
        });
        /**
         * 跳转手机找回密码界面
         */
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(instance, Bjkyzh_Recover_PasswordActivity.class);
                instance.startActivity(intent);
            }
        });
        /**
         * 微信登录事件
         */
        wxLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat and QQ entries only show a "not yet available" toast and start no
                // login.
                ToastUtil.showShort(instance, "暂未开通！");
            }
        });
        /**
         * QQ登录事件
         */
        qqLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort(instance, "暂未开通！");
            }
        });

        /**
         * 游客登录
         */
        //游客分配用户账号
       rdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取渠道号
                channel = ManifestUtil.getChannel(instance);
                if(channel.isEmpty()){
                    channel ="-1";
                }
                // Two network steps happen here: the tourist API returns a generated user name and
                // password, and then a normal login is sent with a new timestamp and sign built
                // the same way as in doLogin. Unlike doLogin, a success here shows no toast and
                // does not clear userPrefs.
                TouristLoginApi.touristLogin(instance, channel, Bjkyzh_InitSdk.APPID, new Bjkyzh_TouristLoginCallBack() {
                     @Override
                     public void LoginSuccess(String username, String password) {
                         Long time = new Date().getTime();
                         String sign = UtilBox.md5(username+password+Bjkyzh_InitSdk.APPID +time+Bjkyzh_InitSdk.LoginKey);
                         // 由游客登录唤起一次游戏登录
                        LoginApi.login(instance, Bjkyzh_InitSdk.APPID, username,password,time, sign,
                                new LogingListenerCallBack() {
                                    @Override
                                    public void logingSuccsses(String uid,String sessionid) {
                                        // 跳转
                                        if (!instance.isFinishing()) {
                                            Bjkyzh_InitSdk.showFloatingView();
                                        }
                                        finish();
                                    }
                                    @Override
                                    public void logingError(String msg) {
                                        ToastUtil.showShort(instance, msg);
                                    }
                                });
                    }
                     @Override
                     public void LoginError(String msg) {
                         ToastUtil.showShort(instance, msg);
                     }
                });
            }
       });
    }

        /**************************重写生命周期方法****************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before any other step, because every helper call below uses instance as
        // its Context.
        instance = this;
        setContentView(CPResourceUtil.getLayoutId(instance,"bjkyzh_act_login"));
        //查询数据库
        accountDao = new AccountDBDao(instance);
        // The database is opened before the first query and stays open until onDestroy.
        accountDao.openDataBase();
        accountList = accountDao.queryDataList();
        userPrefs = getSharedPreferences(ApiUrls.PREF_NAME,instance.MODE_PRIVATE);
        defaultPrefs=PreferenceManager.getDefaultSharedPreferences(instance.getApplicationContext());
        //启动并绑定悬浮窗服务
        try {
            // The service is both started and bound, so it keeps running as a started service
            // after onDestroy unbinds it. Any exception is printed and then rethrown, so onCreate
            // fails rather than going on without the service.
            Intent intent = new Intent(getApplicationContext(), FloatViewService.class);
            instance.startService(intent);
            instance.bindService(intent, Bjkyzh_InitSdk.mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        // Runs last because it needs the inflated layout, the open DAO and both preference files.
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the DAO and releases the binding made in onCreate, using the same shared
        // connection object.
        accountDao.closeDataBase();
        unbindService(Bjkyzh_InitSdk.mServiceConnection);
    }

    /**
     * 拦截返回键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the first back-key event (repeat count 0), so the back key does not
        // dismiss the screen; it can be left through the close button or a successful login.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        // Returning false reports every other key as not handled here.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //执行自动登录关闭界面的逻辑
        String userName=userPrefs.getString("userName","");
        String passWord=userPrefs.getString("userPass","");
        Log.e(".........",userName);
        if(!userName.equals("")) {
            doLogin(userName,passWord);
        }
    }
}
