/*
 * Shows the gift packages available to the stored account and lets the user claim one. onCreate
 * reads the account and session token from default SharedPreferences, starts the list request and
 * then wires the views. The loaded beans fill both the adapter and the giftPackages list that item
 * clicks index into. Tapping an item whose style is not "3" sends a claim request with that item's
 * id, and a successful claim opens a dialog that shows the returned text and can copy it to the
 * clipboard.
 */
package a987st.kyzh.com.activites;

import a987st.kyzh.com.adapter.GiftPackageAdapter;
import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.bean.GiftPackageBean;
import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.network.GiftPackageCenterApi;
import a987st.kyzh.com.network.GiftPackageApi;
import a987st.kyzh.com.callback.Bjkyzh_GetGiftPackageCenterCallBack;
import a987st.kyzh.com.callback.Bjkyzh_GiftPackageCallBack;
import a987st.kyzh.com.util.CPResourceUtil;
import a987st.kyzh.com.util.ToastUtil;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Bjkyzh_GiftPackageCenterActivity extends Bjkyzh_BaseActivity {


    Bjkyzh_GiftPackageCenterActivity activity;
    private TextView titleText;
    RelativeLayout titleLayout;
    private ImageView titleBack;
    private ListView listView;


    //获得本地存储的key-value 就是用户信息
    private static SharedPreferences preferences;

    private String account;
    private String sessionToken;

    private GiftPackageAdapter adapter;


    /**
     * Filled by loadGiftPackages and indexed by list position in the item click listener.
     */
    List<GiftPackageBean> giftPackages=new ArrayList<>();



    private void initViews() {

        titleText = (TextView) findViewById(CPResourceUtil
                .getId(activity, "title_text"));
        titleBack = (ImageView) findViewById(CPResourceUtil
                .getId(activity, "title_back"));
        listView = (ListView) findViewById(CPResourceUtil
                .getId(activity, "my_listView"));
        titleLayout = (RelativeLayout) findViewById(CPResourceUtil
                .getId(activity, "rl_title_back"));

        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("游戏礼包");


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("数据",giftPackages.get(i).getStyle());
                // 样式为"3"的礼包不发起领取
                if(giftPackages.get(i).getStyle().equals("3")){

                }else{

                    // Sends the account, the token and the clicked package's id. An error shows a
                    // toast, and each successful claim opens a new card dialog.
                    GiftPackageCenterApi.getGiftPackageCenter(activity, account, sessionToken,giftPackages.get(i).getId(), new Bjkyzh_GetGiftPackageCenterCallBack() {
                        @Override
                        public void getGetGiftPackageSuccess(String s) {
                            //领取成功了
                            showCardDialog(s);
                        }

                        @Override
                        public void getGetgiftPackageError(String error) {
                            ToastUtil.showShort(activity, error);
                        }
                    });




                }

            }
        });
    }


    private void showCardDialog(String s){
        // The dialog style and layout are looked up by name at run time, and the view is inflated
        // with no parent because the builder attaches it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, CPResourceUtil.getStyleId(activity, "dialog"));
        View view= LayoutInflater.from(activity).inflate(CPResourceUtil.getLayoutId(activity, "bjkyzh_gamelb_dialog"),null);
        builder.setView(view);
        TextView title=view.findViewById(CPResourceUtil.getId(activity, "tv_success_title"));
        final TextView lb_card=view.findViewById(CPResourceUtil.getId(activity, "lb_card"));


        Button btn_close=view.findViewById(CPResourceUtil.getId(activity, "btn_close"));
        Button btn_fz=view.findViewById(CPResourceUtil.getId(activity, "btn_fz"));
        final AlertDialog cardDialog = builder.create();
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismiss();
            }
        });
        // The card text is selectable, so it can also be copied by hand as well as with the copy
        // button.
        lb_card.setTextIsSelectable(true);
        lb_card.setText(s);
        btn_fz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the card view shows, which is the string returned by the claim
                // request.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(lb_card.getText());
                ToastUtil.showShort(activity,"复制成功！");
            }
        });


        // Each close button dismisses its own dialog.
        cardDialog.show();
    }



    /**
     * Requests the list for this account and session. On success the beans are appended to
     * giftPackages and a new adapter is set on listView.
     */
    private void loadGiftPackages(String account,String sessionToken){

        GiftPackageApi.getGiftPackage(this, account, sessionToken, new Bjkyzh_GiftPackageCallBack() {
            @Override
            public void GetGiftSuccess(List<GiftPackageBean> s) {

                giftPackages.addAll(s);

                // The adapter gets the fetched list while clicks read giftPackages. Positions
                // match because addAll runs on an empty list when this is called once from
                // onCreate.
                adapter = new GiftPackageAdapter(Bjkyzh_GiftPackageCenterActivity.this,s);
                listView.setAdapter(adapter);
            }

            @Override
            public void GerGiftError(String error) {
                ToastUtil.showShort(activity, error);
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(CPResourceUtil.getLayoutId(activity, "bjkyzh_act_giftpackage"));
        // Missing account or token keys fall back to an empty string, which is passed on as is.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        account = preferences.getString(ApiUrls.ACCOUNT,"");
        sessionToken = preferences.getString(ApiUrls.SESSION_TOKEN,"");

        // The request starts before initViews assigns listView, so its success callback relies on
        // running after onCreate returns.
        loadGiftPackages(account,sessionToken);


        initViews();

    }
}
