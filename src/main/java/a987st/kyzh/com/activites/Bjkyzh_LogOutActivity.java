/*
 * Shows a logout confirmation screen. The close icon only finishes the activity. The cancel button
 * runs the SDK's registered cancel callback, tears the SDK down through Bjkyzh_InitSdk.destroy and
 * then finishes.
 */
package a987st.kyzh.com.activites;

import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.core.Bjkyzh_InitSdk;
import a987st.kyzh.com.util.CPResourceUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class Bjkyzh_LogOutActivity extends Bjkyzh_BaseActivity {

    Bjkyzh_LogOutActivity activity;
    private Button cancelButton;
    private ImageView closeButton;



    private void initViews() {
        closeButton = (ImageView) findViewById(CPResourceUtil
                .getId(activity, "dia_login_close"));
        cancelButton = (Button) findViewById(CPResourceUtil
                .getId(activity, "bjkyzh_btn_Cancel"));
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The registered callback runs first, then destroy receives this activity, and
                // finish comes last.
                Bjkyzh_InitSdk.getInstance().getBjkyzh_cancelCallBack().cancelSuccess();
                Bjkyzh_InitSdk.getInstance().destroy(activity);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // activity must be set first, because the layout and view ids are looked up through it.
        setContentView(CPResourceUtil.getLayoutId(activity, "bjkyzh_act_logout"));
        initViews();
    }

}
