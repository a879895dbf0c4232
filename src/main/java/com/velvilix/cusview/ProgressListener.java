package com.velvilix.cusview;

public interface ProgressListener
{
	/**
	 * Called with the share of the stream read so far, in percent.
	 */
	void onProgress(int val);
}
