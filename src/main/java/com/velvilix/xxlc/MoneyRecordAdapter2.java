/*
 * List adapter for the money record screen that casts each item to String and writes it into one
 * text view of the row layout.
 */
package com.velvilix.xxlc;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class MoneyRecordAdapter2 extends QuickAdapter {
    final MoneyRecordAct activity;

    MoneyRecordAdapter2(MoneyRecordAct act, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.activity = act;
    }

    protected void convertText(BaseAdapterHelper helper, String text) {
        helper.setText(2131166163, text);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Object item) {
        // Items must be Strings; any other type throws ClassCastException when its row is drawn.
        this.convertText(helper, (String)item);
    }
}
