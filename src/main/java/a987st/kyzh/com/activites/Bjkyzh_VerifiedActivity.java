/*
 * Reads the extras and takes one of two paths. For a verified account it hides the form and shows
 * the name and id number as read-only text, with no button wired. Otherwise the confirm button
 * checks both trimmed fields and hands them, with the session id, to
 * IdentityVerifyApi.verifyIdentity. The answer is shown as a toast; success closes the screen and
 * an error keeps it open.
 */
package a987st.kyzh.com.activites;

import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.callback.Bjkyzh_VerifiedCallBack;
import a987st.kyzh.com.network.IdentityVerifyApi;
import a987st.kyzh.com.util.CPResourceUtil;
import a987st.kyzh.com.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Identity verification, opened by the user centre with the extras sessionid, idCard ("YES" when
 * the account is verified, "NO" when not), name and idcard. A verified account sees its name and
 * id number; otherwise the player enters them and IdentityVerifyApi sends them.
 */
public class Bjkyzh_VerifiedActivity extends Bjkyzh_BaseActivity {
    private Bjkyzh_VerifiedActivity activity;
    private String sessionId;
    private EditText nameInput, idCardInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(CPResourceUtil.getLayoutId(activity, "bjkyzh_act_verified"));
        Intent intent = getIntent();
        sessionId = intent.getStringExtra("sessionid");
        // Only the exact text "YES" counts as verified; null, "NO" or anything else shows the
        // form.
        initViews("YES".equals(intent.getStringExtra("idCard")), intent.getStringExtra("name"),
                intent.getStringExtra("idcard"));
    }

    private void initViews(boolean verified, String name, String idCard) {
        initTitleBar("实名认证");
        RelativeLayout form = (RelativeLayout) findViewById(CPResourceUtil.getId(activity, "rl_verify"));
        TextView done = (TextView) findViewById(CPResourceUtil.getId(activity, "tv_verified"));
        nameInput = (EditText) findViewById(CPResourceUtil.getId(activity, "et_name"));
        idCardInput = (EditText) findViewById(CPResourceUtil.getId(activity, "et_idcard"));
        // The early return leaves the confirm button without a listener on a verified account.
        if (verified) {
            form.setVisibility(View.GONE);
            done.setVisibility(View.VISIBLE);
            // A missing name or id number is shown as empty rather than as "null".
            done.setText("已实名认证\n姓名:" + (name == null ? "" : name) + "\n身份证:" + (idCard == null ? "" : idCard));
            return;
        }
        Button confirm = (Button) findViewById(CPResourceUtil.getId(activity, "btn_qr"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty: "  " becomes "" and the
                // toast asks for the name.
                String name = nameInput.getText().toString().trim();
                String idCard = idCardInput.getText().toString().trim();
                // The name is checked before the id number, so one tap shows at most one toast.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(activity, "请输入真实姓名！");
                } else if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.showShort(activity, "请输入身份证号！");
                } else {
                    // The typed values are sent, not the name and idcard extras.
                    IdentityVerifyApi.verifyIdentity(activity, sessionId, name, idCard, new Bjkyzh_VerifiedCallBack() {
                        @Override
                        public void VerifiedSuccess(String message) {
                            ToastUtil.showShort(activity, message);
                            // Only success closes the screen; on error the form stays filled so
                            // the player can correct it.
                            finish();
                        }

                        @Override
                        public void VeifiedError(String error) {
                            ToastUtil.showShort(activity, error);
                        }
                    });
                }
            }
        });
    }
}
