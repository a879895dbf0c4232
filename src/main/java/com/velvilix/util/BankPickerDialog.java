/*
 * A picker dialog with two linked wheels: bank names, and a limit description per bank built by
 * setBanks from BankBean data. The two lists are static, so onCreate, which builds both adapters
 * from them, needs setBanks to have run first, and the lists carry over to later dialog instances.
 * The two wheel listeners keep selectedIndex and both wheels on the same row. Confirm, or a tap on
 * the outside layer, hands selectedIndex to the SelectionCallback, and every click dismisses the
 * dialog.
 */
package com.velvilix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.wheel.WheelView;
import com.velvilix.bean.BankBean;
import com.velvilix.xxlc.R;

import java.util.ArrayList;

public class BankPickerDialog
        extends Dialog
        implements View.OnClickListener {
    WheelView bankWheel;
    WheelView limitWheel;

    /**
     * Static lists shared by every dialog instance; index i in one list always pairs with index i
     * in the other.
     */
    private static ArrayList<String> bankNames;
    private static ArrayList<String> bankDescriptions;

    private BankWheelAdapter limitAdapter;
    /**
     * Package-private so both wheel listeners can write it; it starts at the first row.
     */
    int selectedIndex = 0;
    private BankWheelAdapter bankAdapter;
    private TextView confirmButton;
    private TextView cancelButton;
    private RelativeLayout outsideLayer;
    private Context context;
    private SelectionCallback selectionCallback;

    public BankPickerDialog(Context context) {
        super(context, R.style.sex_select_dialog);
        this.context = context;
    }

    public void setSelectionCallback(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    public void selectBank(String bankName) {
        // Moves the wheel only once onCreate has assigned bankWheel; the first exact match wins,
        // and names not found are ignored.
        if (FormatUtils.isNotEmpty(bankName) && bankNames != null && bankNames.size() != 0) {
            int index = -1;
            for (int i = 0; i < bankNames.size(); ++i) {
                if (!bankName.equals(bankNames.get(i))) continue;
                index = i;
                break;
            }
            if (index != -1 && bankWheel != null) {
                bankWheel.setCurrentItem(index);
            }
        }
    }

    public void setBanks(ArrayList<BankBean> arrayList) {
        // A null or empty list keeps the previous static lists unchanged.
        if (arrayList != null && arrayList.size() != 0) {
            bankNames = new ArrayList();
            bankDescriptions = new ArrayList();
            for (BankBean bankBean : arrayList) {
                bankNames.add(bankBean.getName());
                // Built in the same order as the names, joining the bank's single-charge limit and
                // daily limit into one label.
                bankDescriptions.add("单笔限额" + bankBean.getChargeSingle() + "/当日限额" + bankBean.getChargeDay());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on the outside layer is treated the same as confirm and reports the current row.
        if (view == this.confirmButton || view == this.outsideLayer) {
            if (this.selectionCallback != null) {
                this.selectionCallback.onClick(this.selectedIndex);
            }
        } else if (view == this.cancelButton) {
            this.dismiss();
        } else {
            this.dismiss();
        }
        // Runs for every click, including after the callback has been told of the selection.
        this.dismiss();

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.set_my_bank_password_wheel);
        this.bankWheel = (WheelView) this.findViewById(R.id.bank_list);
        this.limitWheel = (WheelView) this.findViewById(R.id.limit_list);
        // Both wheels wrap around, so scrolling past the last bank returns to the first.
        this.bankWheel.setCyclic(true);
        this.limitWheel.setCyclic(true);
        // Bank names use text size 14 and descriptions 11; both wheels start on selectedIndex.
        this.bankAdapter = new BankWheelAdapter(this, this.context, bankNames, this.selectedIndex, 14, 14);
        this.bankWheel.setVisibleItems(7);
        this.bankWheel.setViewAdapter(this.bankAdapter);
        this.bankWheel.setCurrentItem(this.selectedIndex);
        this.limitAdapter = new BankWheelAdapter(this, this.context, bankDescriptions, this.selectedIndex, 11, 11);
        this.limitWheel.setVisibleItems(7);
        this.limitWheel.setViewAdapter(this.limitAdapter);
        this.limitWheel.setCurrentItem(this.selectedIndex);
        this.confirmButton = (TextView) this.findViewById(R.id.confirm);
        this.confirmButton.setText(ConfigCache.getInstance().translate("confirm"));
        this.cancelButton = (TextView) this.findViewById(R.id.cancel);
        this.cancelButton.setText(ConfigCache.getInstance().translate("cancel"));
        this.outsideLayer = (RelativeLayout) this.findViewById(R.id.outside_layout);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.outsideLayer.setOnClickListener(this);
        // keep both wheels on the same row
        this.bankWheel.addChangingListener(new BankMainWheelListener(this));
        this.limitWheel.addChangingListener(new BankSubWheelListener(this));
    }
}
