package com.velvilix.cusview;

public interface ProgressListener
{
	/**
	 * Called with the integer value the user selected.
	 */
	void onValueSelected(int val);
}
