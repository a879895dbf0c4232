/*
 * A TextView that lays its text on a fixed grid. Each character gets the width of one measured "一"
 * glyph plus extra spacing, and lines break after a fixed count. reflow computes the grid and
 * resizes the view only once, then onDraw draws each char on its own with the view's paint, capped
 * by maxLines when that is non-zero. The constructor registers an AlignPreDrawListener on the view
 * tree observer.
 */
package com.velvilix.cusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class WeDroidAlignTextView extends TextView {
	private float textSize;
	private float lineHeight;
	private int leftStart;
	private int right;
	private int lineTop;
	private int bottom;
	/**
	 * 0 means no cap in onDraw.
	 */
	int maxLines;

	private char[] chars;
	private float charWidth;
	private int charsPerLine;
	private int lineCount;
	/**
	 * Starts true and becomes false after the first reflow that finds text, so later text changes
	 * keep the old grid and height.
	 */
	private boolean needsLayout;
	/**
	 * Added to each character's cell width in reflow, not to the line height.
	 */
	private float lineSpacing;

	public WeDroidAlignTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		needsLayout = true;
		getViewTreeObserver().addOnPreDrawListener(
				new AlignPreDrawListener(this));
	}

	public WeDroidAlignTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WeDroidAlignTextView(Context context) {
		this(context, null, 0);
	}

	public void reflow() {
		textSize = this.getTextSize();
		lineHeight = this.getLineHeight();
		leftStart = 0;
		right = this.getRight();
		// The baseline starts at getTop(), in parent coordinates. onDraw adds lineHeight per line
		// to this field and never resets it.
		lineTop = this.getTop();
		// leftStart is 0, so the width is getRight(), the right edge in the parent's coordinates.
		int width = right - leftStart;
		String displayText = getText().toString();
		// Empty text leaves chars, charsPerLine and lineCount untouched and keeps needsLayout true
		// for a later call.
		if (!TextUtils.isEmpty(displayText) && needsLayout) {
			chars = displayText.toCharArray();
			TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			float scale = getResources().getDisplayMetrics().density;
			textPaint.density = scale;
			textPaint.setTextSize(textSize);
			float text = textPaint.measureText("一");
			charWidth = text + lineSpacing;
			// With width 1000, a 40px glyph and spacing 10, cells are 50px and charsPerLine is 20.
			// Then 45 chars need 45 / 20 = 2 lines plus 1 for the remainder, 3 in all.
			// charsPerLine must be at least 1, because it is a divisor just below.
			charsPerLine = (int) (width / charWidth);
			lineCount = chars.length / charsPerLine;
			if (chars.length % charsPerLine > 0) {
				lineCount += 1;
			}
			needsLayout = false;

			// The layout params must be MarginLayoutParams, or this cast throws.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this
					.getLayoutParams();
			// Two spare lines plus lineCount lines, then vertical padding and bottom margin;
			// topMargin is added in setHeight. Example: 3 lines of 20px, padding 10 on each side
			// and margins of 5 give 100 + 20 + 5 + 5 = 130.
			float viewHeight = lineHeight * 2 + lineHeight * lineCount
					+ this.getPaddingBottom() + this.getPaddingTop()
					+ params.bottomMargin;
			this.setHeight((int) (params.topMargin + viewHeight));

		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		bottom = getBottom();
		// maxLines caps only the lines drawn; the height from reflow still counts every line.
		int renderLineCount = lineCount;
		if(maxLines!=0 && renderLineCount>maxLines){
			renderLineCount=maxLines;
		}
		for (int j = 0; j < renderLineCount; j++) {
			int indexX = leftStart;
			// Line j covers chars from j * charsPerLine up to charsPerLine more, clipped to the
			// text length.
			int start = charsPerLine * 1 * j;
			int end = 0;
			int length = chars.length;
			end = start + charsPerLine;
			try {
				// Both branches move the baseline down one lineHeight; the first also clamps end
				// to the length.
				if (end > length) {
					end = end - (end - length);
					lineTop += lineHeight;
				} else {
					lineTop += lineHeight;
				}
				for (int i = start; i < end; i++) {
					String cString = String.valueOf(chars[i]);
					// Each char is drawn at a fixed cell x whatever its real width. x is truncated
					// each step, so 50.6px cells land at 0, 50, 100, 150.
					canvas.drawText(cString, indexX, lineTop, getPaint());
					indexX = (int) (indexX + charWidth);
				}
			} catch (Exception e) {
				// A failure in one line is printed, and the remaining lines are still attempted.
				e.printStackTrace();
			}

		}

	}


	/**
	 * Affects the grid only if set before the reflow that computes it.
	 */
	public void setLineSpacingExtra(int unit) {
		lineSpacing = unit;
	}

	/**
	 * Doesn't call super, so TextView's own line limit is unchanged and only this class's onDraw
	 * reads the value.
	 */
	@Override
	public void setMaxLines(int maxlines) {
		this.maxLines = maxlines;
	}
}
