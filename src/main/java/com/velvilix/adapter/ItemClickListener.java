/*
 * Callback for a list item click, passing the item position and an attached object.
 */
package com.velvilix.adapter;

/**
 * 列表项点击回调：位置及附带对象。
 */
public interface ItemClickListener {
    void onClick(int position, Object tag);
}
