/*
 * Collects a user name and password and submits them through SetUserApi along with a session id
 * taken from the launching Intent's "sessionid" extra. The checks run in order: empty name, empty
 * password, then UtilBox.isPassword. The first one that fails shows a toast and stops the submit.
 * On success the callback shows the message and closes the screen; on error it only shows a toast.
 */
package a987st.kyzh.com.activites;

import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.network.SetUserApi;
import a987st.kyzh.com.callback.Bjkyzh_SetUserCallBack;
import a987st.kyzh.com.util.CPResourceUtil;
import a987st.kyzh.com.util.ToastUtil;
import a987st.kyzh.com.util.UtilBox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Bjkyzh_SetTheUserNameActivity extends Bjkyzh_BaseActivity {
    /**
     * The activity itself, used both as the Context for resources and toasts and as the caller
     * passed to SetUserApi.
     */
    Bjkyzh_SetTheUserNameActivity context;
    private ImageView backIcon;
    private TextView titleText;
    private EditText userNameInput, passwordInput;
    private Button confirmButton;
    private String userName, password, sessionId;
    private RelativeLayout titleBackLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(CPResourceUtil.getLayoutId(context, "bjzhky_setusername"));

        Intent intent = getIntent();
        if (intent != null){
            // sessionId stays null if the extra is absent, and it is passed to setUser as is.
            sessionId = intent.getStringExtra("sessionid");
        }
        initViews();
    }

    /**
     * Binds views by resource name, so it runs after setContentView in onCreate.
     */
    private void initViews() {

        backIcon = (ImageView) findViewById(CPResourceUtil.getId(context, "title_back"));
        titleText = (TextView) findViewById(CPResourceUtil.getId(context, "title_text"));
        userNameInput = (EditText) findViewById(CPResourceUtil.getId(context, "user_name"));
        passwordInput = (EditText) findViewById(CPResourceUtil.getId(context, "password"));
        confirmButton = (Button) findViewById(CPResourceUtil.getId(context, "btn_qr"));
        titleBackLayout = (RelativeLayout) findViewById(CPResourceUtil.getId(context, "rl_title_back"));


        // The back layout and the back icon both simply close the screen.
        titleBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText.setText("设置用户名");

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userName = userNameInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();

                if (TextUtils.isEmpty(userName)) {

                    ToastUtil.showShort(context,"用户名不能为空！");

                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showShort(context,"密码不能为空！");
                } else if (!UtilBox.isPassword(password)) {
                    // The message names a 6–15 character rule; the actual test is whatever
                    // UtilBox.isPassword applies.
                    ToastUtil.showShort(context,"请输入6-15位密码");
                } else {
                    // Both values are trimmed before they are sent, so surrounding spaces never
                    // reach the server.
                    SetUserApi.setUser(context, sessionId, userName, password, new Bjkyzh_SetUserCallBack() {
                        @Override
                        public void setUserError(String error) {
                            ToastUtil.showShort(context,error);

                        }

                        @Override
                        public void setUserSuccess(String success) {
                            ToastUtil.showShort(context,success);
                            // The screen closes only on success; on error the entered values stay
                            // in place for another try.
                            finish();
                        }
                    });
                }
            }
        });
    }
}
