/*
 * Builds and posts form requests for the login and payment endpoints. Each request method collects
 * name/value pairs in a RequestArrayList, whose checkAndAdd drops blank values, and stamps them
 * with pid, channel and a seconds timestamp from getTime. Every method except beforeLogin then
 * appends a flag signature from getSign, which sorts the list in place by name, joins it as
 * name=value& pairs, appends key= and the partner key, and returns the MD5 digest. The pairs go to
 * HttpToolkit.doPost, and HttpToolkit.dataSwitch turns the reply into the given class before it is
 * cast to ResultWrapper.
 */
package com.lanritra.shenyu.utils.http;

import com.lanritra.shenyu.bean.PayOrderInfoBean;
import com.lanritra.shenyu.bean.response.ResultWrapper;
import com.lanritra.shenyu.common.HttpConstants;
import com.lanritra.shenyu.common.YDContants;
import com.lanritra.shenyu.utils.LogUtil;
import com.lanritra.shenyu.utils.Md5Util;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 功能描述：请求类
 */
public class RequestApi {
    /**
     * 添加版本参数
     */
    public static void getBaseEntity(RequestArrayList<NameValuePair> list) {
        list.checkAndAdd(new BasicNameValuePair("version", "1.0"));
    }

    /**
     * 获取系统时间（秒）
     */
    public static String getTime() {
        // currentTimeMillis gives milliseconds, so keeping the first 10 of its 13 digits drops the
        // last three: 1234567890123 becomes 1234567890, which is whole seconds.
        String timeString = System.currentTimeMillis() + "";
        // A string shorter than 10 characters is returned unchanged.
        if (timeString.length() >= 10) {
            timeString = timeString.substring(0, 10);
        }
        return timeString;
    }

    /**
     * 接口签名
     */
    public static String getSign(RequestArrayList<NameValuePair> data, String partner) {
        // Pairs added through checkAndAdd already have non-blank values, and this pass removes any
        // remaining blank ones so they are neither signed nor posted.
        for (int i = 0; i < data.size(); i++) {
            NameValuePair keyvalue = data.get(i);
            LogUtil.debugOut("参数详情:" + keyvalue.getName() + "=" + keyvalue.getValue() + "--end");
            if (strIsNull(keyvalue.getValue())) {
                data.remove(i);
            }
        }
        // Sorts the caller's own list by name with case-sensitive String.compareTo, so the posted
        // list follows this order and the flag pair added afterwards ends up last.
        Collections.sort(data, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair lhs, NameValuePair rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });
        StringBuilder prestr = new StringBuilder();
        // Every pair is followed by '&', so pid=7 and time=99 give "pid=7&time=99&".
        for (int i = 0; i < data.size(); i++) {
            prestr.append(data.get(i).getName() + "=" + data.get(i).getValue() + "&");
        }
        // Kept before the key is appended so the log line can show the signed text with the key
        // masked.
        String unsigned = prestr.toString();
        // Gives "pid=7&time=99&key=" plus the partner key, and the key is never added as a posted
        // parameter.
        prestr.append("key=" + partner);
        String sr = prestr.toString();

        // 日志中不输出签名密钥
        LogUtil.debugOut("签名之前:" + unsigned + "key=***");
        sr = Md5Util.MD5(sr);
        LogUtil.debugOut("签名之后:" + sr);
        return sr;
    }

    public static boolean strIsNull(String str) {
        // Null, empty and whitespace-only strings all count as null.
        return str == null || str.trim().length() == 0 ? true : false;
    }

    /**
     * 获取游戏的openID
     */
    public static Object beforeLogin(Class<?> clazz, String channelToken) throws Exception {
        // Sends no flag signature, and a blank channelToken is dropped by checkAndAdd.
        String time = RequestApi.getTime();
        String httpurl = HttpConstants.BEFORE_LOGIN_CHECK_UPPER;// 地址
        RequestArrayList<NameValuePair> mArray = new RequestArrayList<NameValuePair>();
        mArray.checkAndAdd(new BasicNameValuePair("time", time));
        mArray.checkAndAdd(new BasicNameValuePair("pid", YDContants.PID));
        mArray.checkAndAdd(new BasicNameValuePair("channelToken", channelToken));
        mArray.checkAndAdd(new BasicNameValuePair("channel", "ShenYuWL"));
        String result = HttpToolkit.doPost(httpurl, mArray);
        // Throws ClassCastException if dataSwitch returns something other than a ResultWrapper.
        return (ResultWrapper) HttpToolkit.dataSwitch(result, clazz);
    }

    /**
     * 登录
     */
    public static Object deepLogin(Class<?> clazz, String openid, String token, String logintime, String imei) throws Exception {
        String time = RequestApi.getTime();
        String httpurl = HttpConstants.DLDEEP_LOGIN_URL;// 地址
        RequestArrayList<NameValuePair> mArray = new RequestArrayList<NameValuePair>();
        // Blank openid, token or imei values are skipped without error, so the signature covers
        // only the pairs actually present.
        mArray.checkAndAdd(new BasicNameValuePair("openid", openid));
        mArray.checkAndAdd(new BasicNameValuePair("token", token));
        mArray.checkAndAdd(new BasicNameValuePair("imei", imei));
        mArray.checkAndAdd(new BasicNameValuePair("channel", "ShenYuWL"));
        mArray.checkAndAdd(new BasicNameValuePair("pid", YDContants.PID));
        mArray.checkAndAdd(new BasicNameValuePair("time", time));
        // logintime travels as a JSON string such as {"logintime":"42"}, and org.json removes a
        // key put with a null value, which gives "{}".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("logintime", logintime);
        mArray.checkAndAdd(new BasicNameValuePair("channelParam", jsonObject.toString()));
        // The signature covers every pair added above, and the flag pair itself is appended
        // afterwards.
        mArray.checkAndAdd(new BasicNameValuePair("flag", getSign(mArray, YDContants.PKEY)));
        String result = HttpToolkit.doPost(httpurl, mArray);
        return (ResultWrapper) HttpToolkit.dataSwitch(result, clazz);
    }

    /**
     * 支付下单
     */
    public static Object deepCreateOrder(Class<?> clazz, PayOrderInfoBean mPayOrderInfo) throws Exception {
        String time = RequestApi.getTime();
        String httpurl = HttpConstants.DLDEEP_CREATE_ORDER_URL;// 地址
        RequestArrayList<NameValuePair> mArray = new RequestArrayList<NameValuePair>();
        mArray.checkAndAdd(new BasicNameValuePair("pid", YDContants.PID));
        mArray.checkAndAdd(new BasicNameValuePair("time", time));
        mArray.checkAndAdd(new BasicNameValuePair("order", mPayOrderInfo.getOrder()));
        mArray.checkAndAdd(new BasicNameValuePair("username", mPayOrderInfo.getUserName()));
        // role, serverName and subject are URL-encoded before signing, so the signature covers the
        // encoded text.
        mArray.checkAndAdd(new BasicNameValuePair("role", URLEncoder.encode(mPayOrderInfo.getPlayerName())));
        mArray.checkAndAdd(new BasicNameValuePair("serverNum", mPayOrderInfo.getServerNum()));
        mArray.checkAndAdd(new BasicNameValuePair("serverName", URLEncoder.encode(mPayOrderInfo.getServerName())));
        mArray.checkAndAdd(new BasicNameValuePair("extra", mPayOrderInfo.getExtra()));
        // The amount is turned into text by concatenating it with an empty string.
        mArray.checkAndAdd(new BasicNameValuePair("amount", mPayOrderInfo.getAmount() + ""));
        mArray.checkAndAdd(new BasicNameValuePair("channel", "ShenYuWL"));
        mArray.checkAndAdd(new BasicNameValuePair("subject", URLEncoder.encode(mPayOrderInfo.getProductName())));
        mArray.checkAndAdd(new BasicNameValuePair("sleve", mPayOrderInfo.getPlayerLevel()));
        mArray.checkAndAdd(new BasicNameValuePair("roleid", mPayOrderInfo.getPlayerCode()));
        mArray.checkAndAdd(new BasicNameValuePair("flag", getSign(mArray, YDContants.PKEY)));
        String result = HttpToolkit.doPost(httpurl, mArray);
        return (ResultWrapper) HttpToolkit.dataSwitch(result, clazz);
    }

    /**
     * 提交用户信息
     */
    public static ResultWrapper deepSubmitGameData(Class<?> clazz, String userName, String level, String roleName, String serverNum, String serverName) throws Exception {
        String pid = YDContants.PID;
        // The partner key is used only to compute the signature and is not posted.
        String partner = YDContants.PKEY;
        String time = RequestApi.getTime();
        String httpurl = HttpConstants.DLDEEP_SUBMITROLE_URL;// 地址
        RequestArrayList<NameValuePair> mArray = new RequestArrayList<NameValuePair>();
        mArray.checkAndAdd(new BasicNameValuePair("pid", pid));
        mArray.checkAndAdd(new BasicNameValuePair("username", userName));
        mArray.checkAndAdd(new BasicNameValuePair("time", time));
        mArray.checkAndAdd(new BasicNameValuePair("role", URLEncoder.encode(roleName)));// 游戏角色名

        mArray.checkAndAdd(new BasicNameValuePair("level", level));
        // The server number is sent here under the name "server", whereas the order request uses
        // "serverNum".
        mArray.checkAndAdd(new BasicNameValuePair("server", serverNum));
        mArray.checkAndAdd(new BasicNameValuePair("serverName", URLEncoder.encode(serverName)));
        mArray.checkAndAdd(new BasicNameValuePair("channel", "ShenYuWL"));
        mArray.checkAndAdd(new BasicNameValuePair("flag", getSign(mArray, partner)));
        String result = HttpToolkit.doPost(httpurl, mArray);
        return (ResultWrapper) HttpToolkit.dataSwitch(result, clazz);
    }
}
