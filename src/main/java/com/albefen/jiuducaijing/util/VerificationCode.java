/*
 * Makes a picture captcha held by one shared instance. createBitmap picks LENGTH random characters
 * from CHARS, stores them in code and draws them with noise lines. getCode returns what the last
 * bitmap shows, and returns null before the first call.
 */
package com.albefen.jiuducaijing.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：createBitmap() 生成新的随机码并画成图片，getCode() 返回图片上的码。
 */
public class VerificationCode {

    /**
     * Every code character is drawn from this alphabet only, so no zero or one ever appears.
     */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LENGTH = 4;
    private static VerificationCode instance;

    private final Random random = new Random();
    private String code;

    public static synchronized VerificationCode getInstance() {
        if (instance == null) {
            instance = new VerificationCode();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        // The stored code is replaced before drawing, so each new bitmap makes any older code
        // obsolete.
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // The x position is 15 + i*180/4, giving 15, 60, 105 and 150. The baseline is 56 plus
            // a jitter from -5 to 5.
            canvas.drawText(String.valueOf(code.charAt(i)), 15 + i * (WIDTH - 20) / LENGTH,
                    HEIGHT * 0.7f + random.nextInt(11) - 5, paint);
        }
        // 干扰线
        paint.setStrokeWidth(2);
        // Four lines with random endpoints inside the bitmap are drawn over the text.
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, so text and lines remain dark against the white
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
