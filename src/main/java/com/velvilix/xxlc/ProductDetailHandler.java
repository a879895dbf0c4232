/*
 * Switches the product detail invest button between two labels on each message 1, using the
 * button's tag as the toggle. Tag "0" shows the remind or cancel-remind text and sets the tag to
 * "1". Any other tag, including none, shows the planned start time plus a translated suffix and
 * sets the tag to "0".
 */
package com.velvilix.xxlc;

import android.os.Handler;
import android.os.Message;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.Logger;

class ProductDetailHandler extends Handler {
    final ProductDetailAct activity;

    ProductDetailHandler(ProductDetailAct act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 1:
                try {
                    // The tag is trimmed before the comparison, and a null tag goes to the else
                    // branch, so an untagged button first shows the start time.
                    if (this.activity.investButton.getTag() != null && this.activity.investButton.getTag().toString().trim().equals("0")) {
                        // isReminWares equal to 1 picks the cancel label; any other value picks
                        // the remind label.
                        if (this.activity.detailBean.getFinancing().getIsReminWares() == 1) {
                            this.activity.investButton.setTextColor(-1);
                            this.activity.investButton.setText(ConfigCache.getInstance().translate("cancel_to_remind"));
                        } else {
                            this.activity.investButton.setTextColor(-1);
                            this.activity.investButton.setText(ConfigCache.getInstance().translate("remind_me"));
                        }

                        this.activity.investButton.setTag("1");
                    } else {
                        this.activity.investButton.setTextColor(-1);
                        this.activity.investButton.setText(DateUtil.formatDate(this.activity.detailBean.getFinancing().getTimeStartPlan(), 11) + ConfigCache.getInstance().translate("salse"));
                        this.activity.investButton.setTag("0");
                    }
                } catch (Exception e) {
                    Logger.error(this.activity.logTag, "doActionHandler m handleMessage e:" + e.getMessage());
                }
            default:
        }
    }
}
