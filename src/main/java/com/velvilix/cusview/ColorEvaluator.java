package com.velvilix.cusview;

import android.animation.TypeEvaluator;

/**
 * Animates "#RRGGBB" strings one channel at a time: red first, then green, then blue.
 */
public class ColorEvaluator implements TypeEvaluator {

	/**
	 * A value of -1 means the channel has not started yet, and it is seeded from the start colour
	 * on the first call.
	 */
	private int currentRed = -1;
	private int currentGreen = -1;
	private int currentBlue = -1;

	// Step 2: Return the next color along the sequence
	private int interpolate(int start, int status, int diff, int offset, float fraction) {
		int result = start;
		if (start > status) {
			// The offset subtracts the share of the fraction already spent on earlier channels,
			// and the result is clamped at the target.
			result = (int) (start - (diff * fraction - offset));
			if (result < status) {
				result = status;
			}
		} else {
			result = (int) (start + (diff * fraction - offset));
			if (result > status) {
				result = status;
			}
		}
		return result;
	}

	// Step 3: Convert integer values into hex-value strings

	private String toHex(int color) {
		// Values are kept within 0 to 255, so at most one zero is needed to pad to two digits.
		String hex = Integer.toHexString(color);
		if (hex.length() == 1) {
			hex = "0" + hex;
		}
		return hex;
	}

	@Override
	public Object evaluate(float fraction, Object start, Object status) {

		String startString = (String) start;
		String statusString = (String) status;

		// Step 1: Separate the source String into 6 int's: 3 for start color
		// and 3 for status color
		// (0-based, hexadecimal digits 1-2 are red, 3-4 green, 5-6 blue):

		int startRed = Integer.parseInt(startString.substring(1, 3), 16);
		int startGreen = Integer.parseInt(startString.substring(3, 5), 16);
		int startBlue = Integer.parseInt(startString.substring(5, 7), 16);
		int statusRed = Integer.parseInt(statusString.substring(1, 3), 16);
		int statusGreen = Integer.parseInt(statusString.substring(3, 5), 16);
		int statusBlue = Integer.parseInt(statusString.substring(5, 7), 16);

		if (this.currentRed == -1) {
			this.currentRed = startRed;
		}

		if (this.currentGreen == -1) {
			this.currentGreen = startGreen;
		}

		if (this.currentBlue == -1) {
			this.currentBlue = startBlue;
		}

		int redDiffrence = Math.abs(startRed - statusRed);
		int greenDiffrence = Math.abs(startGreen - statusGreen);
		int blueDiffrence = Math.abs(startBlue - statusBlue);
		// The total distance across all channels is spread over the whole fraction, so for example
		// diffs of 100, 50 and 50 give red fractions 0 to 0.5.
		int colorUnit = redDiffrence + greenDiffrence + blueDiffrence;

		// Only one channel moves per frame, and the next one starts only after the previous
		// channel has reached its target.
		if (currentRed != statusRed) {
			currentRed = interpolate(startRed, statusRed, colorUnit, 0, fraction);
		} else if (currentGreen != statusGreen) {
			currentGreen = interpolate(startGreen, statusGreen, colorUnit, redDiffrence, fraction);
		} else if (currentBlue != statusBlue) {
			currentBlue = interpolate(startBlue, statusBlue, colorUnit, redDiffrence + greenDiffrence, fraction);
		}

		// Step 4: Return the fraction of the way along the gradient as a hex
		// String:
		String colorHex = "#" + toHex(this.currentRed) + toHex(this.currentGreen) + toHex(this.currentBlue);
		return colorHex;
	}
}
