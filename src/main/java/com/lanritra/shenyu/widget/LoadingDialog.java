/*
 * Loading dialog whose layout and widgets are looked up by name through ReflectResource when the
 * dialog is first created, with a frame animation started from the image's background. show()
 * sizes the window to a fixed 260 by 80 dp box centred on screen, and dismiss() stops the
 * animation. The back button can cancel it, but a touch outside cannot.
 */
package com.lanritra.shenyu.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritra.shenyu.base.BaseDialog;
import com.lanritra.shenyu.resource.ReflectResource;
import com.lanritra.shenyu.utils.ScreenUtil;

/**
 * 功能描述：Loading Dialog
 */
public class LoadingDialog extends BaseDialog {
    private View contentView;
    private TextView mTvHint;
    private Context mContext;
    private ImageView mImageLoading;
    AnimationDrawable mLoadAnim;
    private final int DEFAULT_WIDTH = 260;
    private final int DEFAULT_HEIGHT = 80;

    public LoadingDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_loading");
        setContentView(contentView);
        // initView searches inside contentView, so it must run after setContentView.
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mTvHint = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_tv_hint");
        mImageLoading = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_img");
        // The image background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        mLoadAnim = (AnimationDrawable) mImageLoading.getBackground();
        mLoadAnim.start();
    }

    @Override
    public void setMessage(CharSequence str) {
        // mTvHint is assigned only in onCreate, which Android runs on the first show, so calling
        // setMessage before then throws NullPointerException.
        mTvHint.setText(str);
    }

    public void setMessage(int resId) {
        mTvHint.setText(resId);
    }

    @Override
    public void show() {
        // super.show() runs first so that onCreate has finished, and the attributes set afterwards
        // then override the layout's default window size.
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.dip2px(mContext, DEFAULT_WIDTH);
        params.height = ScreenUtil.dip2px(mContext, DEFAULT_HEIGHT);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // mLoadAnim is null if the dialog was never created, which is why it is checked before
        // stopping.
        if (mLoadAnim != null) {
            mLoadAnim.stop();
        }
    }

}
