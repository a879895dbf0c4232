package com.library.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter that shows each item's text in a text view of the item layout. The wheel's
 * current item is drawn at maxTextSize, the others at the text size (minTextSize until set).
 */
public abstract class AbstractWheelTextAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResourceId;
	protected int itemTextResourceId;
	/** Kept up to date by the WheelView showing this adapter. */
	int currentItem;
	private int maxTextSize;
	private int textSize;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
			int maxTextSize, int minTextSize) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		this.currentItem = currentItem;
		this.maxTextSize = maxTextSize;
		this.textSize = minTextSize;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/** Text size in sp of the items that are not the current one. */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public View getItem(int index, View convertView, ViewGroup parent) {
		// WheelView wraps or skips indexes outside the range before it calls this.
		if (index < 0 || index >= getItemsCount())
			return null;
		if (convertView == null)
			convertView = itemResourceId != 0 ? inflater.inflate(itemResourceId, parent, false) : new TextView(context);
		// With no text view id, the row itself must be the TextView.
		TextView textView = (TextView) (itemTextResourceId != 0 ? convertView.findViewById(itemTextResourceId) : convertView);
		textView.setText(getItemText(index));
		// setTextSize takes sp. The size is set on every bind because recycled rows may have been
		// current before.
		textView.setTextSize(index == currentItem ? maxTextSize : textSize);
		return convertView;
	}
}
