package com.velvilix.cusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velvilix.util.ColorCache;
import com.velvilix.xxlc.R;

/**
 * Draws one filled anti-aliased circle, green at first, whose color setColor replaces by parsing
 * the string through ColorCache and redrawing. radius is static, so each new instance resets it
 * for all instances to half the icon_high_dage size, using integer division.
 */
public class ColorView extends View {
	private String color;
	private Paint paint;
	public static float radius = 20.0F;

	public ColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = getResources().getDimensionPixelSize(R.dimen.icon_high_dage) / 2;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ColorCache.getInstance().parseColor("#8dcc2b"));
	}

	private void drawDot(Canvas canvas) {
		// Centering at (radius, radius) puts the circle in the top-left corner, touching the left
		// and top edges.
		canvas.drawCircle(radius, radius, radius, paint);
	}

	public String getColor() {
		return color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawDot(canvas);
	}

	public void setColor(String color) {
		this.color = color;
		paint.setColor(ColorCache.getInstance().parseColor(color));
		invalidate();
	}

}
