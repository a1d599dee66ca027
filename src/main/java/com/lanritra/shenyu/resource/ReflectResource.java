/*
 * Finds layouts and views by resource name through getIdentifier in the context's package. Each
 * getInstance call returns a new wrapper around the given context.
 */
package com.lanritra.shenyu.resource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The SDK's layouts and views, found by name in the resources it ships (the app's package).
 */
public class ReflectResource {

    private final Context mContext;

    private ReflectResource(Context context) {
        mContext = context;
    }

    public static ReflectResource getInstance(Context context) {
        return new ReflectResource(context);
    }

    public View getLayoutView(String name) {
        // With a null parent, the layout's root view gets no LayoutParams from its layout_
        // attributes until it is added to a parent.
        return LayoutInflater.from(mContext).inflate(getId(name, "layout"), null);
    }

    public View getWidgetView(View parent, String name) {
        return parent.findViewById(getId(name, "id"));
    }

    private int getId(String name, String type) {
        // Returns 0 when no resource of that name and type exists.
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }
}
