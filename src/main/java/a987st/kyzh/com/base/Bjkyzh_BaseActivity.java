package a987st.kyzh.com.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/** The base of the channel SDK's screens: each shows as a plain panel, without a title bar. */
public class Bjkyzh_BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
