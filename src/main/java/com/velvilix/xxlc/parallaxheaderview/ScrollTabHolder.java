/*
 * Two callbacks for syncing scroll across tabs: onScroll reports a list's scroll together with its
 * tab position, and adjustScroll takes a scroll height to apply.
 */
package com.velvilix.xxlc.parallaxheaderview;

import android.widget.AbsListView;

public interface ScrollTabHolder {

    public void adjustScroll(int scrollHeight);
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int position);

}
