/*
 * A bound service that owns one overlay ImageView. A client binds, gets the service through
 * FloatBinder, then calls showFloat or hideFloat. The view is built once in onCreate, and tapping
 * it starts the user-centre activity. The shown flag keeps the view from being added twice or
 * removed when absent, and onDestroy removes it before the service ends.
 */
package a987st.kyzh.com.ui;

import a987st.kyzh.com.activites.Bjkyzh_MyUserContentActivity;
import a987st.kyzh.com.util.CPResourceUtil;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/** A bound service showing the floating button over the game; a tap opens the user centre. */
public class FloatViewService extends Service {
    private WindowManager windowManager;
    private ImageView floatView;
    /**
     * True only between a successful addView and the matching removeView.
     */
    private boolean shown;

    public class FloatBinder extends Binder {
        public FloatViewService getService() {
            return FloatViewService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatView = new ImageView(this);
        // The icon is looked up by name in the host app's resources.
        floatView.setImageResource(CPResourceUtil.getDrawableId(this, "bjkyzh_float_icon"));
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FloatViewService.this, Bjkyzh_MyUserContentActivity.class);
                // A service has no activity task of its own, so starting an activity from it needs
                // NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but every binder hands back this same service.
        return new FloatBinder();
    }

    /** Adds the button over the game (only with the overlay permission). */
    public void showFloat() {
        // && binds tighter than ||, so this returns when the button is already shown, or when the
        // app runs on API 23+ without the overlay permission. In both cases the caller is not
        // told.
        if (shown || Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.TOP;
        windowManager.addView(floatView, params);
        shown = true;
    }

    public void hideFloat() {
        if (shown) {
            windowManager.removeView(floatView);
            shown = false;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the overlay first, because the window manager still holds the view after the
        // service is gone.
        hideFloat();
        super.onDestroy();
    }
}
