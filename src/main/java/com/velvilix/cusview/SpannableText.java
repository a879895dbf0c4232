/*
 * One styled run of text that collects characters and style settings and then stamps matching
 * spans onto a shared SpannableStringBuilder at a given offset. applySpans only adds spans and
 * does not insert text. The builder must already hold this run's text from start to start plus its
 * length.
 */
package com.velvilix.cusview;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.velvilix.util.ColorCache;

class SpannableText {

	/**
	 * Default size of 20, treated as dip because AbsoluteSizeSpan is built with its dip flag set.
	 */
	int textSize = 20;
	boolean bold = false;
	boolean underline = false;
	ColorHolder colorHolder = new ColorHolder();
	String text = new String();

	public static ColorHolder createColor(String str) {
		ColorHolder colorHolder = new ColorHolder();
		// Prefixes '#', so str is expected as bare hex digits; ColorCache does the parsing.
		colorHolder.color = ColorCache.getInstance().parseColor("#" + str);
		return colorHolder;
	}

	SpannableStringBuilder applySpans(SpannableStringBuilder builder, int start) {

		// Example: start 5 with text "abc" gives spans over the range 5 to 8.
		int pTextLength = this.text.length() + start;
		int strikeSt = start;

		// 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge does
		// not pick up this style.
		builder.setSpan(new ForegroundColorSpan(this.colorHolder.color), strikeSt, pTextLength, 33);

		if (this.bold) {
			// Style 1 is Typeface.BOLD.
			builder.setSpan(new StyleSpan(1), strikeSt, pTextLength, 33);
		}
		if (this.underline) {
			builder.setSpan(new UnderlineSpan(), strikeSt, pTextLength, 33);
		}
		builder.setSpan(new AbsoluteSizeSpan(this.textSize, true), strikeSt, pTextLength, 33);

		return builder;
	}

	void append(char ch) {
		this.text += ch;
	}

	void setTextSize(int size) {
		this.textSize = size;
	}

	/**
	 * The color holder is stored by reference, not copied, so later changes to it also change this
	 * run.
	 */
	public void setAll(int textSize, boolean bold, boolean underline, ColorHolder colorHolder, String text) {
		this.textSize = textSize;
		this.bold = bold;
		this.underline = underline;
		this.colorHolder = colorHolder;
		this.text = text;
	}

	void setColor(String colorString) {
		this.colorHolder = SpannableText.createColor(colorString);
	}

	void setBold(boolean bold) {
		this.bold = bold;
	}

	boolean hasText() {
		return !(this.text.isEmpty());
	}

	String getText() {
		return this.text;
	}

	/**
	 * parseInt accepts only a decimal integer string such as "14" and throws NumberFormatException
	 * otherwise, including for an empty string.
	 */
	void setTextSize(String textSizeString) {
		setTextSize(Integer.parseInt((textSizeString)));
	}

	void setUnderline(boolean underline) {
		this.underline = underline;
	}
}
