package a987st.kyzh.com.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the channel screens. */
public class ToastUtil {
    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
