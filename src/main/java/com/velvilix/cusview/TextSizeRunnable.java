/*
 * Posted so it runs after layout, because getLineCount reports 0 before the text is laid out. If
 * the first money view wraps onto more than one line, every view in the header's money list
 * shrinks to 11 dip so they all match.
 */
package com.velvilix.cusview;

import android.util.TypedValue;
import android.widget.TextView;

import java.util.Iterator;

class TextSizeRunnable implements Runnable {

	final TaskHeaderView taskHeader;

	TextSizeRunnable(final TaskHeaderView tHeader) {
		this.taskHeader = tHeader;
	}

	public void run() {
		if (this.taskHeader.jifenMoneyView1.getLineCount() > 1) {
			Iterator<TextView> itr = this.taskHeader.jifenMoneyViews.iterator();
			while (itr.hasNext()) {
				TextView tView = (TextView) itr.next();
				tView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
			}
		}
	}
}
