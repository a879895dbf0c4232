/*
 * A TextView that draws its own text so that each line except the last fills the view width.
 * onDraw skips super.onDraw and walks the framework Layout line by line, moving a shared baseline
 * field down. Lines that are not empty and don't end in a newline go to drawJustifiedLine. That
 * method draws one character at a time with equal extra gaps, and draws two leading ASCII spaces
 * or two full-width spaces unstretched.
 */
package com.velvilix.cusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {
    private int viewWidth;
    private int baseline;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawJustifiedLine(Canvas canvas, int start, String line, float desiredWidth) {
        float spaceWidth = 0;
        float startX = 0;
        // start isn't used; an indent needs more than three characters, the first two of them
        // spaces.
        boolean hasIndent = hasIndent(start, line);
        if (hasIndent) {
            // The two leading spaces are drawn on their own, then dropped from the rest of the
            // line.
            canvas.drawText("  ", 0, baseline, getPaint());
            float w = StaticLayout.getDesiredWidth("  ", getPaint());
            startX = w;
            line = line.substring(2);
        }
        int lineLength = line.length() - 1;
        int i = 0;
        // 如果前两个字符是全角空格，则单独绘制并设置起始位置
        // U+3000表示全角空格
        if (line.length() > 2 && line.charAt(0) == 0x3000 && line.charAt(1) == 0x3000) {
            String firstTwoCharacters = line.substring(0, 2);
            float w = StaticLayout.getDesiredWidth(firstTwoCharacters, getPaint());
            canvas.drawText(firstTwoCharacters, startX, baseline, getPaint());
            startX += w;
            // 从第三个字符开始绘制
            i = 2;
        }
        // The spare width, viewWidth minus desiredWidth (measured over the whole line, indent
        // included), is split over the gaps after all but the last character. Example: a 300 px
        // view and a 260 px line of 11 characters gives 4 px per gap.
        spaceWidth = ((float) viewWidth - desiredWidth) / (float) lineLength;
        for (; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, startX, baseline, getPaint());
            startX += cw + spaceWidth;
        }
    }

    // 是否包含缩进：长度大于3且前两个字符为空格
    private boolean hasIndent(int start, String line) {
        boolean hasIndent = false;
        if (line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ') {
            hasIndent = true;
        }
        return hasIndent;
    }

    // 行不为空且不以换行结尾时才两端对齐
    private boolean isJustifiable(String line) {
        boolean ret = true;
        if (line == null || line.length() == 0) {
            ret = false;
        } else if (line.charAt(line.length() - 1) == '\n') {
            ret = false;
        }
        return ret;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // viewWidth is refreshed on every draw, and drawJustifiedLine reads it.
        viewWidth = getMeasuredWidth();

        String text = getText().toString();
        baseline = 0;
        // Drawing starts at x 0 with the first baseline one text size down; padding is not
        // applied.
        baseline += getTextSize();

        Layout layout = getLayout();
        if (layout != null) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
            // The line step is the font height from ascent to descent, times the layout's spacing
            // multiplier, plus its spacing add. Example: ascent -20 and descent 5 with default
            // spacing give 25; after the 4 px taken off below, each line steps 21.
            textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
            for (int i = 0; i < layout.getLineCount(); i++) {
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                float lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                String line = text.substring(lineStart, lineEnd);
                // The last line, and any line ending in a newline, is drawn unstretched from x 0.
                if (i < layout.getLineCount() - 1) {
                    if (isJustifiable(line)) {
                        drawJustifiedLine(canvas, lineStart, line, lineWidth);
                    } else {
                        canvas.drawText(line, 0, baseline, paint);
                    }
                } else {
                    canvas.drawText(line, 0, baseline, paint);
                }
                baseline += textHeight - 4;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
