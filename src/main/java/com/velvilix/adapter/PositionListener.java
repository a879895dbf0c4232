/*
 * Callback that receives the list position of a clicked receipt row.
 */
package com.velvilix.adapter;

public interface PositionListener {
	void onLeftClick(int position);  
}
