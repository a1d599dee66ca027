/*
 * Loads the recharge page for the user id extra in a WebView with JavaScript on. Back steps
 * through the page history before it closes the screen.
 */
package a987st.kyzh.com.activites;

import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.util.CPResourceUtil;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/** The channel back end's platform-coin recharge page for the "user_id" extra, in a WebView. */
public class PTB_H5Pay_Activity extends Bjkyzh_BaseActivity {
    public static final String PTB_URL = ApiUrls.baseUrl + "/?ct=ptb";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId(this, "bjkyzh_act_ptb"));
        initTitleBar("平台币充值");
        webView = (WebView) findViewById(CPResourceUtil.getId(this, "ptb_webview"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        String userId = getIntent().getStringExtra("user_id");
        // The id is escaped with Uri.encode and a null id is sent as empty. For example, "a b"
        // gives "…/?ct=ptb&user_id=a%20b".
        webView.loadUrl(PTB_URL + "&user_id=" + Uri.encode(userId == null ? "" : userId));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
