/*
 * Callback interface that reports one boolean value to its receiver.
 */
package com.velvilix.cusview;

public interface BooleanCallback {

	public void onChanged(boolean value);
}
