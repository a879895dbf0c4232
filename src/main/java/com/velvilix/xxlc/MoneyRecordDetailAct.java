/*
 * Shows one transaction record, handed over by the record list under the "params" extra, as
 * amount, time, type name and remark. onCreate runs onInit, which finds the views and sets their
 * captions, before initRecordData writes the record's values into those views.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.MoneyRecordBean;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

/**
 * 交易记录详情界面
 */
public class MoneyRecordDetailAct extends BaseActivity {
    private TextView titleView;// 标题
    private TextView timeView;// 交易时间
    private TextView amountView;// 交易金额
    private TextView typeView;// 交易类型
    private TextView remarkView;// 备注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_record_detail_layout);
        setPageKey("fund_detail_page");
        this.onInit();
        this.initRecordData();
    }

    /**
     * 初始化数据
     */
    private void initRecordData() {
        Logger.debug(lastMessage, "initData");
        try {
            Bundle bundle = getIntent().getExtras();
            // Without the extra, or with a null record, only the captions set by onInit are filled
            // in.
            if (bundle != null && bundle.containsKey("params")) {
                MoneyRecordBean record = (MoneyRecordBean) bundle.getSerializable("params");
                if (record != null) {
                    // Both fields are parsed as numbers. A null or non-numeric value clears the
                    // amount, and the other detail fields are still filled in.
                    try {
                    double add = Double.parseDouble(record.getnAdd());
                    double ext = Double.parseDouble(record.getExt());
                    // A non-zero ext pushes the amount further from zero in its own direction.
                    // nAdd -500 with ext 20 gives -520, nAdd 500 with ext 20 gives 520, and nAdd 0
                    // with ext 20 gives 20.
                    if (ext != 0) {
                        if (add < 0) {
                            add -= ext;
                        } else {
                            add += ext;
                        }
                    }
                    // The double becomes text such as "-520.0" before FormatUtils formats it.
                    amountView.setText(FormatUtils.formatCentsToYuan("" + add));
                    } catch (Exception e) {
                        amountView.setText("");
                        Logger.error(lastMessage, "initData has error:" + e.getMessage());
                    }
                    timeView.setText(DateUtil.formatDate(record.getTimeCreate(), 0));
                    typeView.setText(record.getTypeName());
                    // The poundage detail is added on a new line only when it is neither null nor
                    // empty; otherwise the remark is the detail alone.
                    if (record.getPoundageDetail() == null || "".equals(record.getPoundageDetail())) {
                        remarkView.setText(record.getDetail());
                    } else {
                        remarkView.setText(record.getDetail() + "\n" + record.getPoundageDetail());
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "initData has error:" + e.getMessage());
        }
    }

    @Override
    public void onInit() {
        Logger.debug(lastMessage, "initView");
        try {
            titleView = (TextView) findView(R.id.title);
            // Captions come from translations, kept apart from the record values filled in by
            // initRecordData.
            titleView.setText(ConfigCache.getInstance().translate("money_detail"));
            amountView = (TextView) findView(R.id.amount);
            remarkView = (TextView) findView(R.id.remark);
            timeView = (TextView) findView(R.id.finish_time);
            typeView = (TextView) findView(R.id.status);
            TextView amountTitle = (TextView) findView(R.id.title_amount);
            amountTitle.setText(ConfigCache.getInstance().translate("trade_money"));
            TextView typeTitle = (TextView) findView(R.id.title_state);
            typeTitle.setText(ConfigCache.getInstance().translate("trade_type"));
            TextView timeTitle = (TextView) findView(R.id.title_time);
            timeTitle.setText(ConfigCache.getInstance().translate("trade_time"));
            TextView remarkTitle = (TextView) findView(R.id.title_remark);
            remarkTitle.setText(ConfigCache.getInstance().translate("trade_remark"));
        } catch (Exception e) {
            Logger.error(lastMessage, "initView has error:" + e.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // selectBtn acts as the back button and other clicks are ignored; unlike the list
            // screen, this onClick does not call the base onClick.
            case R.id.selectBtn:
                this.goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        // Slide to the right, the counterpart of the slide-in the list screen plays when it opens
        // this screen.
        overridePendingTransition(0, R.anim.activity_out_to_right);
    }

    @Override
    public void onReleaseResources() {
        super.onReleaseResources();
        // Drops the view references when the base class releases resources.
        titleView = null;
        titleView = null;
        titleView = null;
        amountView = null;
        remarkView = null;
        timeView = null;
        typeView = null;
    }

}
