/*
 * ItemClickHandler calls onClick with the sliding view's current index.
 */
package com.velvilix.cusview.abslidingview;

public interface OnItemClickListener {
    public void onClick(int position);
}
