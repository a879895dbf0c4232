package com.velvilix.xxlc;

import android.text.method.ReplacementTransformationMethod;

import com.velvilix.base.act.BaseActivity;

/**
 * Shows invite codes in capitals (a-z displayed as A-Z); the text itself keeps what was typed.
 */
class InviteCodeTransformation extends ReplacementTransformationMethod {
	final BaseActivity activity;

	/**
	 * Same length and order as UPPER: each letter maps to the one at its index, e.g. 'c' to 'C'.
	 */
	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	InviteCodeTransformation(BaseActivity act) {
		this.activity = act;
	}

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
