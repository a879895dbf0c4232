/*
 * Renders a random four-digit numeric code into a 100x40 bitmap and keeps that code so callers can
 * compare user input against it. generateImage builds the digit string with code(), then
 * drawCaptcha clears the image to white and draws each digit with its own random colour, fake-bold
 * flag and skew. The horizontal position accumulates across digits through procrea. The fields x
 * and y1 carry each digit's position from procrea to drawText, and tag holds the latest code, so
 * getText returns null until generateImage has run once.
 */
package com.velvilix.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

// 图片参数

public class CaptchaGenerator {
    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    private int imgWidth = 100;
    private int imgHeight = 40;
    /**
     * Each digit advances x by chPinJu plus nextInt(randPinJu), so 10 to 24 pixels; after four
     * digits the last one starts between x=40 and x=96, inside the 100-pixel width.
     */
    private int chPinJu = 10; // 产生验证码时，产生字符之间的距离

    private int randPinJu = 15; //产生验证码时，字符之间距离的随机数
    /**
     * The baseline is y plus nextInt(randY), so 15 to 34 in a 40-pixel-high image.
     */
    private int y = 15; // y轴
    private int randY = 20; // y轴随机

    private int captchaLength = 4; //验证码长度

    // 其它参数
    private int lineNum = 0; // 杂线的数量
    /**
     * Passed to Paint.setTextSize, so it is in pixels.
     */
    private int textSize = 20; // 字体大小

    // 存储产生验证码的点的位置
    private int x;
    private int y1;

    // 随机数
    private Random r = new Random();

    /**
     * All callers share one generator, so the position fields, the Random and tag are shared too.
     */
    private static CaptchaGenerator instance; //单例生成器

    private String tag; //最近一次生成的验证码字符串

    /**
     * Creates the instance on first call with no locking.
     */
    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }

        return instance;
    }

    // -------------------------------> 方法 <------------------------------------------

    // 根据生成的字符串画出图片
    private Bitmap drawCaptcha(String code) {
        // Resets the cumulative offset so every image starts drawing at the left edge.
        x = 0;
        Bitmap image = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
        Canvas chcanvas = new Canvas(image);
        // 设置标签
        tag = code;
        // 背景色
        chcanvas.drawColor(Color.WHITE);

        // 设置画笔
        Paint p = new Paint();

        p.setTextSize(textSize);

        for (int i = 0; i < code.length(); i++) {
            // Styling comes before positioning so each digit gets its own colour, boldness and
            // skew on the reused Paint.
            styleCharacter(p);
            procrea();
            chcanvas.drawText(code.charAt(i) + "", x, y1, p);
        }

        // With lineNum at 0 this loop draws nothing.
        for (int i = 0; i < lineNum; i++) {
            drawNoiseLine(chcanvas, p);
        }

        chcanvas.save(Canvas.ALL_SAVE_FLAG);
        chcanvas.restore();

        return image;
    }

    // 产生杂线
    private void drawNoiseLine(Canvas canvas, Paint p) {
        int lcolor = randomColor();
        int x1 = r.nextInt(imgWidth);
        // This local y1 shadows the y1 field, so drawing noise lines does not move any digit.
        int y1 = r.nextInt(imgHeight);
        int x2 = r.nextInt(imgWidth);
        int y2 = r.nextInt(imgHeight);
        p.setStrokeWidth(1);
        p.setColor(lcolor);

        canvas.drawLine(x1, y1, x2, y2, p);
    }

    // 产生字符的样式
    private void styleCharacter(Paint p) {
        // 产生颜色
        int color = randomColor();
        p.setColor(color);

        //产生加宽去随机
        boolean b = r.nextBoolean();
        p.setFakeBoldText(b);

        // 产生倾斜值
        float ran = r.nextInt(11) / 10f;
        boolean b1 = r.nextBoolean();
        if (!b1) {
            ran = -ran;
        }
        p.setTextSkewX(ran);
    }

    // 产生随机的字符串
    private String code() {
        StringBuilder sb = new StringBuilder();
        int bound = DIGITS.length;

        for (int i = 0; i < captchaLength; i++) {
            // Each digit is picked uniformly and independently, so repeats such as "0707" can
            // occur.
            char c = DIGITS[r.nextInt(bound)];
            sb.append(c);
        }
        return sb.toString();
    }

    // 产生随机的颜色
    private int randomColor() {
        return randomColor(1);
    }

    /**
     * Dividing by rate darkens every channel; rate 1 keeps the full 0 to 255 range, while rate 2
     * would cap each channel at 127.
     */
    private int randomColor(int rate) {
        int red = r.nextInt(256) / rate;
        int green = r.nextInt(256) / rate;
        int blue = r.nextInt(256) / rate;
        return Color.rgb(red, green, blue);
    }

    // 计算位置
    private void procrea() {
        // 位置
        x += chPinJu + r.nextInt(randPinJu);
        // 垂直位置
        y1 = y + r.nextInt(randY);
    }

    // 产生Bitmap对象
    public Bitmap generateImage() {
        // Each call produces a new code and replaces tag, so only the most recent image's text is
        // kept.
        return drawCaptcha(code());
    }

    // getter.
    public String getText() {
        return tag;
    }

}
