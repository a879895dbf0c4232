/*
 * Supplies wheel rows from a string list: each row inflates item_wheel_text and puts the list
 * entry into its R.id.text view. Both the item count and the text are read directly from the list
 * the dialog passed in.
 */
package com.velvilix.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvilix.xxlc.R;

import java.util.ArrayList;

class BankWheelAdapter
        extends com.library.wheel.AbstractWheelTextAdapter {
    final BankPickerDialog owner;
    ArrayList<String> items;

    protected BankWheelAdapter(BankPickerDialog owner, Context context, ArrayList<String> items, int currentItem, int maxTextSize, int minTextSize) {
        super(context, R.layout.item_wheel_text, 0, currentItem, maxTextSize, minTextSize);
        this.owner = owner;
        this.items = items;
        this.setItemTextResource(R.id.text);
        this.setTextSize(maxTextSize);
    }

    @Override
    public int getItemsCount() {
        // Reads the list on each call, so the row count always follows the list's current size.
        return this.items.size();
    }

    @Override
    public View getItem(int n, View view, ViewGroup viewGroup) {
        return super.getItem(n, view, viewGroup);
    }

    @Override
    protected CharSequence getItemText(int n) {
        return this.items.get(n);
    }
}
