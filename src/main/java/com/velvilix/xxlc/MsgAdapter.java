/*
 * List adapter for the message screen that writes each String item into one text view of the row
 * layout; a non-String item fails the cast when drawn.
 */
package com.velvilix.xxlc;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class MsgAdapter extends QuickAdapter {
    final MsgAct activity;

    MsgAdapter(MsgAct act, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.activity = act;
    }

    protected void convertText(BaseAdapterHelper helper, String text) {
        helper.setText(2131166163, text);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Object item) {
        this.convertText(helper, (String)item);
    }
}
