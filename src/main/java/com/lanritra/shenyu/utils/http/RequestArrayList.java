/*
 * An ArrayList whose checkAndAdd skips any BasicNameValuePair with a null or blank name or value,
 * so request builders can add optional parameters without checking them first, while any other
 * element is added unchanged.
 */
package com.lanritra.shenyu.utils.http;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class RequestArrayList<E> extends ArrayList<E> {
    @Override
    public boolean add(E e) {
        return super.add(e);
    }

    /**
     * 名值对仅在名称和值都非空时添加，其它元素直接添加
     */
    public void checkAndAdd(E e) {
        if (e instanceof BasicNameValuePair) {
            BasicNameValuePair basic = (BasicNameValuePair) e;
            if (!strIsNull(basic.getName()) && !strIsNull(basic.getValue())) {
                add(e);
            }
        } else {
            add(e);
        }
    }

    public boolean strIsNull(String str) {
        return str == null || str.trim().length() == 0 ? true : false;
    }
}
