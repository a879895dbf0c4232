/*
 * A View that draws a background line across its full width along its bottom edge, then a progress
 * line from the left covering progress/total of that width. Colors and stroke width come from the
 * lineview styleable in the two-argument constructor. setProgressValues stores the values and
 * posts a redraw.
 */
package com.velvilix.cusview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velvilix.xxlc.R;

public class LineView extends View {
    private float total;
    private float progress;
    private int backgroundColor;
    private int progressColor;
    private float lineWidth;


    public LineView(Context context) {
        super(context, null );
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.lineview);
        // Only attributes set in XML are visited. A missing attribute leaves its field at the Java
        // default of 0, not at the getColor fallback; line width is read as an int.
        for (int index = 0;index<ta.getIndexCount();++index){
            int attr = ta.getIndex(index);
            switch (attr) {
                case R.styleable.lineview_background_color:
                    backgroundColor = ta.getColor(attr,Color.GRAY);
                    break;
                case R.styleable.lineview_progress_color:
                    progressColor = ta.getColor(attr,Color.GREEN);
                    break;
                case R.styleable.lineview_line_width:
                    lineWidth = ta.getInt(attr,1);
                    break;
            }
        }

        ta.recycle();
    }

    public LineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = this.getWidth();
        float height = this.getHeight();
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(lineWidth);
        // The y is the view height, so the stroke is centered on the bottom edge.
        canvas.drawLine(0,height,width,height,backgroundPaint);

        Paint progressPaint = new Paint();

        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(lineWidth);
        // Example: width 200, total 50 and progress 20 draw the progress line from 0 to 80.
        canvas.drawLine(0,height,width * progress / total,height,progressPaint);
        super.onDraw(canvas);
    }

    public void setProgressValues(float total, float progress) {
        this.total = total;
        this.progress = progress;
        // postInvalidate queues the redraw on the UI thread, so this may be called from other
        // threads.
        this.postInvalidate();

    }
}
