/*
 * A single shared captcha generator. Each createBitmap call picks four new characters, stores
 * them, and draws them on a 120x48 picture. getCode returns the code of the most recent picture,
 * and an empty string before the first one.
 */
package a987st.kyzh.com.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/** The picture captcha: each {@link #createBitmap()} draws a new code, {@link #getCode()} tells it. */
public class Code {
    /**
     * 31 characters: the digits 2 to 9 and the letters a to z without i, l and o, leaving out 0,
     * 1, i, l and o.
     */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyz".toCharArray();
    private static final int WIDTH = 120, HEIGHT = 48, LENGTH = 4;
    private static Code instance;
    private final Random random = new Random();
    private String code = "";

    /**
     * Synchronized so that two threads calling it at the same time still get one instance.
     */
    public static synchronized Code getInstance() {
        if (instance == null) {
            instance = new Code();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        // Stored before drawing, so getCode matches the picture being returned.
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(30);
        for (int i = 0; i < LENGTH; i++) {
            // Each channel stays below 150, which keeps the text dark on the white background.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            paint.setFakeBoldText(random.nextBoolean());
            // The x positions are 12 + 26*i, that is 12, 38, 64 and 90, and each baseline falls
            // between 34 and 41.
            canvas.drawText(code.substring(i, i + 1), 12 + i * 26, 34 + random.nextInt(8), paint);
        }
        // Three noise lines in any colour, between random points inside the picture.
        for (int i = 0; i < 3; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH),
                    random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
