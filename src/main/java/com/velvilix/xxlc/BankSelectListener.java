/*
 * Selection callback that takes the chosen bank from the activity's bank list and shows its name
 * on the bank button.
 */
package com.velvilix.xxlc;

import com.velvilix.util.SelectionCallback;

class BankSelectListener implements SelectionCallback {
    final IDAuthAct activity;
    BankSelectListener(IDAuthAct activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(int position) {
        // An empty list is ignored so that get(position) cannot throw.
        if(activity.bankList.size()==0){
            return;
        }
        activity.selectedBank = activity.bankList.get(position);
        activity.bankButton.setText(activity.selectedBank.getName());
    }
}
