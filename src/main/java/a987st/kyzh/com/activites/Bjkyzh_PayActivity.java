/*
 * Reads the order from the intent extras set by startPayActivity and shows it. The pay button
 * posts the order, with the saved session id, to PAY_URL. The code and message of the JSON answer
 * go through report, which picks one method of the result callback kept by Bjkyzh_InitSdk and
 * closes the screen. The reported flag is shared between report and onBackPressed, so the callback
 * hears at most one outcome.
 */
package a987st.kyzh.com.activites;

import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.callback.Bjkyzh_PayResultCallBack;
import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.core.Bjkyzh_InitSdk;
import a987st.kyzh.com.util.CPResourceUtil;
import a987st.kyzh.com.util.JsonUtil;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * The channel pay screen that Bjkyzh_InitSdk.startPayActivity opens: shows the order, sends it to
 * the channel back end's pay action and tells the kept Bjkyzh_PayResultCallBack the answer
 * ("1" paid, "2" no old id, "3" not configured, else an error); closing it first is a cancel.
 */
public class Bjkyzh_PayActivity extends Bjkyzh_BaseActivity {
    /**
     * One action of the back end: ApiUrls.baseUrl with the query "/?ct=pay" added.
     */
    public static final String PAY_URL = ApiUrls.baseUrl + "/?ct=pay";
    private Bjkyzh_PayActivity activity;
    /**
     * Filled from the extras in onCreate; an extra that is missing stays null.
     */
    private String appid, cporderid, serverid, charid, money, uid, extinfo;
    private Button payButton;
    /** Set once the result has been told, so that closing afterwards is no cancel. */
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout and every view are looked up by resource name through CPResourceUtil.
        setContentView(CPResourceUtil.getLayoutId(activity, "bjkyzh_act_pay"));
        Intent intent = getIntent();
        appid = intent.getStringExtra("appid");
        cporderid = intent.getStringExtra("cporderid");
        serverid = intent.getStringExtra("serverid");
        charid = intent.getStringExtra("charid");
        money = intent.getStringExtra("money");
        uid = intent.getStringExtra("uid");
        extinfo = intent.getStringExtra("extinfo");
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(CPResourceUtil.getId(activity, "pay_order"))).setText("订单号:" + cporderid);
        ((TextView) findViewById(CPResourceUtil.getId(activity, "pay_role"))).setText("区服:" + serverid + "  角色:" + charid);
        ((TextView) findViewById(CPResourceUtil.getId(activity, "pay_money"))).setText("金额:￥" + money);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both title bar back controls go through onBackPressed, so closing from the title
                // bar also counts as a cancel.
                onBackPressed();
            }
        };
        initTitleBar("支付中心", close);
        payButton = (Button) findViewById(CPResourceUtil.getId(activity, "btn_pay"));
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so a second tap cannot send the order twice; report
                // finishes the screen, so the button never needs to come back.
                payButton.setEnabled(false);
                pay();
            }
        });
    }

    private void pay() {
        OkHttpUtils.post()
                .url(PAY_URL)
                .addParams("appid", appid)
                .addParams("cporderid", cporderid)
                .addParams("serverid", serverid)
                .addParams("charid", charid)
                .addParams("money", money)
                .addParams("uid", uid)
                .addParams("extinfo", extinfo == null ? "" : extinfo)
                .addParams("sessionid", PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .getString(ApiUrls.SESSION_ID_KEY, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure reports code "0", which report routes to payError.
                        report("0", "网络错误，支付失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The answer is read as a flat string map. For example,
                        // {"code":"1","message":"ok"} gives code "1" and ends in paySuccess("ok").
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        report(map.get("code"), map.get("message"));
                    }
                });
    }

    private void report(String code, String message) {
        // A result that arrives after a cancel or after an earlier report is dropped.
        if (reported) {
            return;
        }
        reported = true;
        Bjkyzh_PayResultCallBack callBack = Bjkyzh_InitSdk.getInstance().getPayResultCallBack();
        // The literal comes first, so a null code matches no branch and ends in payError.
        if ("1".equals(code)) {
            callBack.paySuccess(message);
        } else if ("2".equals(code)) {
            callBack.payNoOldId(message);
        } else if ("3".equals(code)) {
            callBack.payNotConfigured(message);
        } else {
            callBack.payError(message);
        }
        // The screen closes after every reported result.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Closing before any answer counts as a cancel. The flag is set first, so a server answer
        // that arrives later is ignored by report.
        if (!reported) {
            reported = true;
            Bjkyzh_InitSdk.getInstance().getPayResultCallBack().payCancel("取消支付");
        }
        // The screen finishes whether or not a cancel was reported.
        finish();
    }
}
