/*
 * Fills one inflated product_item row from the record at a given position in the adapter's data
 * list. getRootView inflates the layout once and sets three translated captions. Each view getter
 * finds its child view on first use and caches it, so getRootView must run before any getter or
 * bind. bind(position) first hides the tag views and restores the active colors. It then writes
 * name, term, minimum purchase, yields, tags and return type, and picks the status layout and
 * progress colors from the status code. The status text and the action button both carry the
 * position as their tag and share the adapter's click listener.
 */
package com.velvilix.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilix.xxlc.R;
import com.velvilix.config.ErrorMessages;
import com.velvilix.config.GlobalState;
import com.velvilix.cusview.RoundProgressBar;
import com.velvilix.util.ActivityGuard;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

import java.math.BigDecimal;

/**
 * Holds one row's views for reuse. Because a holder can be bound again for another position, bind
 * resets tag visibility and colors each time; views that a given branch does not touch keep their
 * state from the last bind.
 */
class ProductViewHolder {

    /**
     * Source of the inflater, the data list (mData) and the shared click listener used by
     * getRootView and bind.
     */
    final ProductAdapter adapter;

    View rootView;

    TextView yieldRate;      // 收益率
    TextView yieldAddUnit;   // 收益率加息单位(ext)
    TextView rateSuffix;     // 百分号
    TextView status;         // 状态文字
    View actionButton;       // 抢购按钮
    TextView waresName;      // 产品名
    TextView tagOne;         // 标签1
    TextView tagTwo;         // 标签2
    TextView plusSign;       // "+"标志
    TextView yieldAdd;       // 收益率加息(ext)文字
    TextView dlUnit;         // 锁定天数单位
    TextView deadLine;       // 锁定天数
    TextView startHour;      // 开始时间(时)
    TextView startMinute;    // 开始时间(分)
    TextView priceStart;     // 起购金额
    TextView returnType;     // 还款方式
    ImageView tagImage;      // 标签图片
    ImageView reminderIcon;  // 提醒图标
    RoundProgressBar progressBar; // 进度条

    /**
     * Total and remaining amounts of the bound record; bind rebuilds both, and the progress bar
     * uses them.
     */
    BigDecimal amount;
    BigDecimal remain;

    /**
     * amount and remain stay null until bind has run.
     */
    ProductViewHolder(ProductAdapter adapter) {
        this.adapter = adapter;
        this.amount = null;
        this.remain = null;
    }

    /**
     * Grays the yield, term and suffix texts and switches both tag frames to the gray drawable.
     * bind calls it after setting the status and progress colors for codes 12, -3, 19/20 and 13,
     * so it overrides the active style applied at the start of bind.
     */
    private void applyEndedStyle() {
        getYieldRate().setTextColor(ColorCache.getInstance().parseColor("#8f8f8f"));
        getPlusSign().setTextColor(ColorCache.getInstance().parseColor("#8f8f8f"));
        getYieldAdd().setTextColor(ColorCache.getInstance().parseColor("#8f8f8f"));
        getYieldAddUnit().setTextColor(ColorCache.getInstance().parseColor("#8f8f8f"));
        getDeadLine().setTextColor(ColorCache.getInstance().parseColor("#8f8f8f"));
        getDlUnit().setTextColor(ColorCache.getInstance().parseColor("#8f8f8f"));
        getRateSuffix().setTextColor(ColorCache.getInstance().parseColor("#8f8f8f"));
        getTagOne().setBackgroundResource(R.drawable.tag_frame_gray);
        getTagTwo().setBackgroundResource(R.drawable.tag_frame_gray);
    }

    /**
     * Red yield and term, blue add-on yield and the normal tag frame. bind calls it first on every
     * bind, so a recycled row that was grayed for an ended product gets its active colors back.
     */
    private void applyActiveStyle() {
        getYieldRate().setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
        getPlusSign().setTextColor(ColorCache.getInstance().parseColor("#16a8e6"));
        getYieldAdd().setTextColor(ColorCache.getInstance().parseColor("#16a8e6"));
        getYieldAddUnit().setTextColor(ColorCache.getInstance().parseColor("#16a8e6"));
        getDeadLine().setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
        getDlUnit().setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
        getRateSuffix().setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
        getTagOne().setBackgroundResource(R.drawable.bidlist_tag_frame);
        getTagTwo().setBackgroundResource(R.drawable.bidlist_tag_frame);
    }

    /**
     * Inflates the layout only on the first call, with no parent, and keeps it. The three caption
     * labels are set only here, not in bind. Every view getter below reads rootView, so this
     * method must be called before any getter or bind.
     */
    public View getRootView() {
        if (rootView == null) {
            rootView = adapter.mInflater.inflate(R.layout.product_item, null);
            ((TextView) rootView.findViewById(R.id.yield_rate_sub)).setText(ConfigCache.getInstance().translate("anticipate"));
            ((TextView) rootView.findViewById(R.id.deadline_sub)).setText(ConfigCache.getInstance().translate("time_limit"));
            ((TextView) rootView.findViewById(R.id.start_money_sub)).setText(ConfigCache.getInstance().translate("salse"));
        }
        return rootView;
    }

    @SuppressLint("ResourceAsColor")
    public void bind(int position) {
        // Hiding the tag views first matters: the tag loop below chooses tagOne or tagTwo by
        // checking whether tagOne is still GONE.
        resetTagViews();
        applyActiveStyle();

        // Null record or null name gives an empty name.
        if(adapter.mData.get(position) != null && adapter.mData.get(position).getWaresName() != null )
            getWaresName().setText( adapter.mData.get(position).getWaresName() );
        else
            getWaresName().setText("");

        // 期限及单位
        if(adapter.mData.get(position).getDeadLine() !=null) {
            // The unit is only written when deadLine is non-null. Otherwise both views are
            // cleared.
            getDeadLine().setText(adapter.mData.get(position).getDeadLine());
            getDlUnit().setText(adapter.mData.get(position).getDlUnit());
        } else {
            getDeadLine().setText("");
            getDlUnit().setText("");
        }

        // 判断是新手标
        if(adapter.mData.get(position).getTags() != null && adapter.mData.get(position).getTags().trim().indexOf("新手") > -1) {
            if(adapter.mData.get(position).getPriceStart() != null && adapter.mData.get(position).getPriceStart().length() > 0) {
                String temp     = ConfigCache.getInstance().translate("norm_one_hundred");
                if(temp != null && temp.length() > 0 ) {
                    // The price string goes through AmountCalculator.fenToYuanRounded, and the
                    // result's toString replaces "{1}" in the template.
                    BigDecimal  b_priceStart    = AmountCalculator.fenToYuanRounded(adapter.mData.get(position).getPriceStart());
                    getPriceStart().setText( FormatUtils.replaceSubstring(temp, "{1}", b_priceStart.toString()) );
                }
            } else {
                getPriceStart().setText("");
            }
        } else { // 一般标
            if(adapter.mData.get(position).getPriceStart() != null && adapter.mData.get(position).getPriceStart().length() > 0 ) {
                // Other products use the "buy_low_limit" template. Unlike the branch above, its
                // translation is not checked before the substitution.
                String temp = ConfigCache.getInstance().translate("buy_low_limit");
                BigDecimal b_priceStart = AmountCalculator.fenToYuanRounded(adapter.mData.get(position).getPriceStart());
                getPriceStart().setText(FormatUtils.replaceSubstring(temp, "{1}", b_priceStart.toString()) );
            }
            else
                getPriceStart().setText("");
        }

        // 固定收益
        if(adapter.mData.get(position).getYieldStatic() != null && adapter.mData.get(position).getYieldStatic().trim().toString().length() > 0 )
            getYieldRate().setText(AmountCalculator.yuanToFenString( adapter.mData.get(position).getYieldStatic() ) );
        else
            getYieldRate().setText("");

        // 点击时以位置作为标记
        getStatus().setTag("" + position);
        getStatus().setOnClickListener(adapter.onClickListener);

        getActionButton().setTag("" + position);
        getActionButton().setOnClickListener(adapter.onClickListener);

        // The tag image checks "新手" before "vip", so a tag string containing both shows the newbie
        // image. Status code 12 selects the gray variant of either image.
        if (adapter.mData.get(position).getTags() != null && adapter.mData.get(position).getTags().trim().length() > 0) {

            if (adapter.mData.get(position).getTags().indexOf("新手") > -1) {
                getTagImage().setVisibility(View.VISIBLE);
                if (adapter.mData.get(position).getStatusCode().trim().equals("12")) {
                    getTagImage().setImageResource(R.drawable.tag_noob_gray);
                } else {
                    getTagImage().setImageResource(R.drawable.tag_noob1);
                }
            } else if (adapter.mData.get(position).getTags().indexOf("vip") > -1) {
                getTagImage().setVisibility(View.VISIBLE);
                if (adapter.mData.get(position).getStatusCode().trim().equals("12")) {
                    getTagImage().setImageResource(R.drawable.tag_vip_gray);
                } else {
                    getTagImage().setImageResource(R.drawable.tag_vip);
                }
            }

            // The comma-separated tags are not trimmed. Each part without "新手" or "vip" fills
            // tagOne if it is still hidden, otherwise tagTwo, so later parts overwrite tagTwo.
            // Example: "新手,热门,限时,稳健" gives tagOne "热门" and tagTwo "稳健".
            String[] temp_tags = adapter.mData.get(position).getTags().split(",");
            for (String it : temp_tags) {
                if (it.indexOf("新手") < 0 && it.indexOf("vip") < 0) {
                    if (getTagOne().getVisibility() == View.GONE) {
                        getTagOne().setVisibility(View.VISIBLE);
                        getTagOne().setText(it);
                    } else if (getTagOne().getVisibility() != View.GONE) {
                        getTagTwo().setVisibility(View.VISIBLE);
                        getTagTwo().setText(it);
                    }
                }
            }
        }

        // 是否显示收益率加息
        if (adapter.mData.get(position).getYieldStaticAdd() != null && adapter.mData.get(position).getYieldStaticAdd().trim().length() > 0) {
            getPlusSign().setText("+");
            if (Double.parseDouble(adapter.mData.get(position).getYieldStaticAdd()) > 0) {
                getPlusSign().setVisibility(View.VISIBLE);
                getYieldAdd().setVisibility(View.VISIBLE);
                getYieldAddUnit().setVisibility(View.VISIBLE);
                getYieldAdd().setText(AmountCalculator.yuanToFenString(adapter.mData.get(position).getYieldStaticAdd()));
            } else {
                getYieldAdd().setText("");
                getPlusSign().setVisibility(View.GONE);
                getYieldAdd().setVisibility(View.GONE);
                getYieldAddUnit().setVisibility(View.GONE);
            }
        } else {
            getYieldAdd().setText("");
            getPlusSign().setVisibility(View.GONE);
            getYieldAdd().setVisibility(View.GONE);
            getYieldAddUnit().setVisibility(View.GONE);
        }

        // 按状态码显示状态
        // 融资中
        if (adapter.mData.get(position).getStatusCode().trim().equals("11")) {
            getActionButton().setVisibility(View.GONE);
            getReminderIcon().setVisibility(View.GONE);
            getStatus().setTextColor(Color.WHITE);
            // TextView.setTextSize(float) takes scaled-pixel units. The ended and sold-out states
            // use 24, the repayment states 13.
            getStatus().setTextSize(24);
            getStatus().setText(ConfigCache.getInstance().translate("sale_financing"));
            getProgressBar().setVisibility(View.VISIBLE);
            getStatus().setVisibility(View.VISIBLE);
            getProgressBar().setRoundInnerColor( ColorCache.getInstance().parseColor("#F7514E"));
            getProgressBar().setCricleColor( ColorCache.getInstance().parseColor("#ffffff"));
            getProgressBar().setCricleProgressColor( ColorCache.getInstance().parseColor("#FFADAC"));
        }
        // 售罄
        else if (adapter.mData.get(position).getStatusCode().trim().equals("12")) {
            getActionButton().setVisibility(View.GONE);
            getReminderIcon().setVisibility(View.GONE);
            getStatus().setTextColor(Color.WHITE);
            getStatus().setTextSize(24);
            getStatus().setText(ConfigCache.getInstance().translate("sale_end"));
            getProgressBar().setVisibility(View.VISIBLE);
            getStatus().setVisibility(View.VISIBLE);
            getProgressBar().setRoundInnerColor( ColorCache.getInstance().parseColor("#88cef6"));
            getProgressBar().setCricleColor( ColorCache.getInstance().parseColor("#c6eaff"));
            getProgressBar().setCricleProgressColor( ColorCache.getInstance().parseColor("#c6eaff"));
            // Sold out keeps its blue progress colors but grays the texts.
            applyEndedStyle();
        }
        // 预告：显示开始时间
        else if (adapter.mData.get(position).getStatusCode().trim().equals("10")) {
            // Upcoming products hide the progress ring and status text and show the action button
            // instead. applyEndedStyle is not called, so the active colors stay.
            getProgressBar().setVisibility(View.GONE);
            getStatus().setVisibility(View.GONE);
            getActionButton().setVisibility(View.VISIBLE);

            // Both time views format the same timeStartPlan string, with two different DateUtil
            // format codes. Both are blank when it is null or blank.
            if(adapter.mData.get(position) != null && adapter.mData.get(position).getTimeStartPlan() !=null && adapter.mData.get(position).getTimeStartPlan().trim().length() > 0)
                getStartHour().setText( DateUtil.formatDate( adapter.mData.get(position).getTimeStartPlan(), 8 ) );
            else
                getStartHour().setText( "" );

            if(adapter.mData.get(position) != null && adapter.mData.get(position).getTimeStartPlan() !=null && adapter.mData.get(position).getTimeStartPlan().trim().length() > 0)
                getStartMinute().setText( DateUtil.formatDate( adapter.mData.get(position).getTimeStartPlan(), 9 ) );
            else
                getStartMinute().setText( "" );

            // 是否显示提醒
            if( ( adapter.mData.get(position).getIsReminWares() == 1 || adapter.mData.get(position).getIsReminWares()  == 3)
                    && GlobalState.startBidFlag == 1 && ActivityGuard.isLoggedIn() ) {
                // The reminder icon is shown only when isReminWares is 1 or 3,
                // GlobalState.startBidFlag is 1 and a user is logged in.
                getReminderIcon().setVisibility(View.VISIBLE);
            } else {
                getReminderIcon().setVisibility(View.GONE);
            }

            // Logs the product name for this branch.
            Logger.debug("getView", "end6--->"+adapter.mData.get(position).getWaresName());
        }
        // 已结束
        else if (adapter.mData.get(position).getStatusCode().trim().equals("-3")) {
            // Ended (-3) uses the same gray ring as the 19/20 branch but with the "sale_end" text
            // and size 24.
            getActionButton().setVisibility(View.GONE);
            getReminderIcon().setVisibility(View.GONE);
            getStatus().setTextColor(Color.WHITE);
            getStatus().setTextSize(24);
            getStatus().setText(ConfigCache.getInstance().translate("sale_end"));
            getProgressBar().setVisibility(View.VISIBLE);
            getStatus().setVisibility(View.VISIBLE);
            getProgressBar().setRoundInnerColor( ColorCache.getInstance().parseColor("#ADADAD"));
            getProgressBar().setCricleColor( ColorCache.getInstance().parseColor("#DBDBDB"));
            getProgressBar().setCricleProgressColor( ColorCache.getInstance().parseColor("#DBDBDB"));
            applyEndedStyle();
        }
        // 已还清
        else if (adapter.mData.get(position).getStatusCode().trim().equals("20") || adapter.mData.get(position).getStatusCode().trim().equals("19")) {
            // Codes 20 and 19 share one branch, both showing "return_clear".
            getActionButton().setVisibility(View.GONE);
            getReminderIcon().setVisibility(View.GONE);
            getStatus().setTextColor(Color.WHITE);
            getStatus().setTextSize(13);
            getStatus().setText(ConfigCache.getInstance().translate("return_clear"));
            getProgressBar().setVisibility(View.VISIBLE);
            getStatus().setVisibility(View.VISIBLE);
            getProgressBar().setRoundInnerColor( ColorCache.getInstance().parseColor("#ADADAD"));
            getProgressBar().setCricleColor( ColorCache.getInstance().parseColor("#DBDBDB"));
            getProgressBar().setCricleProgressColor( ColorCache.getInstance().parseColor("#DBDBDB"));
            applyEndedStyle();
        }
        // 还款中
        else if (adapter.mData.get(position).getStatusCode().trim().equals("13")) {
            getActionButton().setVisibility(View.GONE);
            getReminderIcon().setVisibility(View.GONE);
            getStatus().setTextColor(Color.WHITE);
            getStatus().setTextSize(13);
            getStatus().setText(ConfigCache.getInstance().translate("returning"));
            getProgressBar().setVisibility(View.VISIBLE);
            getStatus().setVisibility(View.VISIBLE);
            getProgressBar().setRoundInnerColor( ColorCache.getInstance().parseColor("#ffbe69"));
            // This branch sets the round color, where the branches above set the circle color.
            getProgressBar().setRoundColor( ColorCache.getInstance().parseColor("#ffefc8"));
            getProgressBar().setCricleProgressColor(ColorCache.getInstance().parseColor("#ffefc8"));
            applyEndedStyle();
        }

        // 还款方式
        if(adapter.mData.get(position).getReturnType() != null && adapter.mData.get(position).getReturnType().trim().length() > 0)
            getReturnType().setText( ErrorMessages.getRepayTypes().get( adapter.mData.get(position).getReturnType().trim().toString() ) );
        else
            getReturnType().setText("");

        // 进度条
        this.amount = null;
        this.remain = null;
        // These two constructions sit outside the try, so if either throws, the exception leaves
        // bind and the progress bar keeps its previous type and values.
        this.amount = new BigDecimal(adapter.mData.get(position).getAmount());
        this.remain = new BigDecimal(adapter.mData.get(position).getRemain());
        try {
            // The progress bar gets the trimmed status code as its type, the total as its maximum
            // and the amount already taken as its progress. Example: amount 100000 and remain
            // 25000 give max 100000 and progress 75000. longValue drops any fraction, so 1000.9
            // counts as 1000.
            getProgressBar().setType(adapter.mData.get(position).getStatusCode().trim());
            getProgressBar().setMax( amount.longValue() );
            getProgressBar().setProgress( amount.longValue() - remain.longValue() );
        } catch (Exception e) {
            // A failure inside the try is only printed; the rest of the row has already been
            // bound.
            e.printStackTrace();
        }
    }

    /**
     * This getter and those below share one pattern: each looks up its view in rootView on first
     * call and caches it for the holder's lifetime. They need getRootView to have run, and the
     * cached views stay tied to that one inflated root.
     */
    public View getActionButton() {
        if(this.actionButton == null)
            this.actionButton = this.rootView.findViewById(R.id.action_btn);
        return this.actionButton;
    }

    public TextView getWaresName() {
        if(this.waresName == null)
            this.waresName = (TextView) this.rootView.findViewById(R.id.wares_name);
        return this.waresName;
    }

    public TextView getTagOne() {
        if(this.tagOne == null)
            this.tagOne = (TextView) this.rootView.findViewById(R.id.tag_one);
        return this.tagOne;
    }

    public TextView getPlusSign() {
        if(this.plusSign == null)
            this.plusSign = (TextView) this.rootView.findViewById(R.id.plus_sign);
        return this.plusSign;
    }

    public TextView getDlUnit() {
        if(this.dlUnit == null)
            this.dlUnit = (TextView) this.rootView.findViewById(R.id.deadline_unit);
        return this.dlUnit;
    }

    public TextView getYieldAddUnit() {
        if(this.yieldAddUnit == null)
            this.yieldAddUnit = (TextView) this.rootView.findViewById(R.id.plus_unit);
        return this.yieldAddUnit;
    }

    public TextView getRateSuffix() {
        if(this.rateSuffix == null)
            this.rateSuffix  = (TextView) this.rootView.findViewById(R.id.rate_suffix);
        return this.rateSuffix;
    }

    public TextView getStartHour() {
        if(this.startHour == null)
            this.startHour = (TextView) this.rootView.findViewById(R.id.start_hour);
        return this.startHour;
    }

    public TextView getStartMinute() {
        if(this.startMinute == null)
            this.startMinute = (TextView) this.rootView.findViewById(R.id.start_minute);
        return this.startMinute;
    }

    public TextView getStatus() {
        if(this.status == null)
            this.status = (TextView) this.rootView.findViewById(R.id.status);
        return this.status;
    }

    public TextView getYieldRate() {
        if(this.yieldRate == null)
            this.yieldRate = (TextView) this.rootView.findViewById(R.id.yield_rate);
        return this.yieldRate;
    }

    public TextView getYieldAdd() {
        if(this.yieldAdd == null)
            this.yieldAdd = (TextView) this.rootView.findViewById(R.id.plus_rate);
        return this.yieldAdd;
    }

    public TextView getDeadLine() {
        if(this.deadLine == null)
            this.deadLine = (TextView) this.rootView.findViewById(R.id.dl_days);
        return this.deadLine;
    }

    public TextView getPriceStart() {
        if(this.priceStart == null)
            this.priceStart = (TextView) this.rootView.findViewById(R.id.start_money);
        return this.priceStart;
    }

    public TextView getReturnType() {
        if(this.returnType == null)
            this.returnType = (TextView) this.rootView.findViewById(R.id.return_type);
        return this.returnType;
    }

    public TextView getTagTwo() {
        if(this.tagTwo == null)
            this.tagTwo = (TextView) this.rootView.findViewById(R.id.tag_two);
        return this.tagTwo;
    }

    public ImageView getTagImage() {
        if(this.tagImage == null)
            this.tagImage = (ImageView) this.rootView.findViewById(R.id.tag_image);
        return this.tagImage;
    }

    public RoundProgressBar getProgressBar() {
        if(this.progressBar == null)
            this.progressBar = (RoundProgressBar) this.rootView.findViewById(R.id.progress_bar1);
        return this.progressBar;
    }

    public ImageView getReminderIcon() {
        if(this.reminderIcon == null)
            this.reminderIcon = (ImageView) this.rootView.findViewById(R.id.reminder_icon);
        return this.reminderIcon;
    }

    /**
     * Hides the tag image and both text tags; bind calls it before deciding which tags to show
     * again.
     */
    public void resetTagViews() {
        getTagImage().setVisibility(View.GONE);
        getTagOne().setVisibility(View.GONE);
        getTagTwo().setVisibility(View.GONE);
    }

}
