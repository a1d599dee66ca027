/*
 * Checks RequestApi.getSign against an MD5 digest recomputed by hand from the expected signing
 * text.
 */
package com.lanritra.shenyu.utils.http;

import static org.junit.Assert.assertEquals;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class RequestApiTest {

    @Test
    public void signOrdersByNameDropsBlankValuesAndAppendsTheKey() throws Exception {
        RequestArrayList<NameValuePair> pairs = new RequestArrayList<>();
        pairs.add(new BasicNameValuePair("time", "100"));
        pairs.add(new BasicNameValuePair("extra", " "));
        pairs.add(new BasicNameValuePair("channelParam", "{\"a\":1}"));
        pairs.add(new BasicNameValuePair("channel", "ShenYuWL"));
        // Name order is by character code, so "Pid" ('P', 0x50) precedes "channel" ('c', 0x63);
        // the space-only "extra" is left out.
        pairs.add(new BasicNameValuePair("Pid", "7"));

        String sign = RequestApi.getSign(pairs, "secret");

        String text = "Pid=7&channel=ShenYuWL&channelParam={\"a\":1}&time=100&key=secret";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032X gives 32 uppercase hex digits and keeps leading zeros that BigInteger would drop.
        assertEquals(String.format("%032X", new BigInteger(1, md5)), sign);
        // getSign removes the blank pair from the list itself, leaving four of five.
        assertEquals(4, pairs.size());
    }
}
