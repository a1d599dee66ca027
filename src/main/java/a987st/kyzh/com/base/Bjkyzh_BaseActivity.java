package a987st.kyzh.com.base;

import a987st.kyzh.com.util.CPResourceUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/** The base of the channel SDK's screens: each shows as a plain panel, without a title bar. */
public class Bjkyzh_BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The shared bjkyzh_title_bar: shows the title; both back controls close the screen. */
    protected void initTitleBar(String title) {
        initTitleBar(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The shared bjkyzh_title_bar: shows the title; both back controls run close. */
    protected void initTitleBar(String title, View.OnClickListener close) {
        findViewById(CPResourceUtil.getId(this, "rl_title_back")).setOnClickListener(close);
        findViewById(CPResourceUtil.getId(this, "title_back")).setOnClickListener(close);
        ((TextView) findViewById(CPResourceUtil.getId(this, "title_text"))).setText(title);
    }
}
