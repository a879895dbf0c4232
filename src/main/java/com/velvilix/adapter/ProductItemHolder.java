/*
 * Binds one product list row from the adapter's data at a position: name, deadline, price text,
 * yield and extra yield, repayment type, tags and status icon, and, for status code "10", start
 * times and a detail or remind button. Child views are looked up on first use and cached, so
 * getItemView must run before bindData because the child getters read rootView. The buy, detail
 * and remind buttons carry the position as a string tag and share the adapter's click listener. A
 * Y-axis flip swaps the two buttons: startRotation runs its first half, RotateListener the second,
 * and RotateEndListener the cleanup.
 */
package com.velvilix.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilix.bean.FinanceBean;
import com.velvilix.config.ErrorMessages;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.xxlc.R;

import java.math.BigDecimal;

class ProductItemHolder {

    /**
     * Supplies the inflater, the product data, the shared click listener and the rotation flags
     * read while binding.
     */
    final ProductAdapter productAdapter;

    View rootView;

    TextView buyView;

    View detailButton;

    TextView remindButton;

    TextView nameView;

    TextView tagOneView;

    TextView tagTwoView;

    ImageView statusIconView;

    ImageView remindIconView;

    TextView plusView;

    TextView yieldView;

    TextView rateView;

    TextView addValueView;

    TextView addUnitView;

    TextView deadlineView;

    TextView dlUnitView;

    TextView timeStartView;

    TextView timeEndView;

    TextView priceView;

    TextView returnTypeView;

    /**
     * Holds the animator of a flip in progress. RotateListener reuses it for the second half, and
     * RotateEndListener sets it back to null.
     */
    ObjectAnimator rotateAnimator = null;

    ProductItemHolder(ProductAdapter parent){
        this.productAdapter = parent;
    }

    /**
     * Called on every bind, so the colours and tag backgrounds are reset on a recycled row.
     */
    private void applyColors(){
        getYieldView().setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
        getPlusView().setTextColor(ColorCache.getInstance().parseColor("#16a8e6"));
        getAddValueView().setTextColor(ColorCache.getInstance().parseColor("#16a8e6"));
        getAddUnitView().setTextColor(ColorCache.getInstance().parseColor("#16a8e6"));
        getDeadlineView().setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
        getDlUnitView().setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
        getRateView().setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));

        getTagOneView().setBackgroundResource(R.drawable.tag_1);
        getTagTwoView().setBackgroundResource(R.drawable.tag_1);
    }

    /**
     * Labels are translated only when the row is first inflated, and later calls return the same
     * view unchanged.
     */
    public View getItemView(){
        if(rootView == null){
            rootView = productAdapter.mInflater.inflate(R.layout.product_list_item,null);

            ((TextView)rootView.findViewById(R.id.product_rate_label)).setText(ConfigCache.getInstance().translate("anticipate"));

            ((TextView)rootView.findViewById(R.id.product_deadline_label)).setText(ConfigCache.getInstance().translate("time_limit"));

            ((TextView) rootView.findViewById(R.id.product_price_label)).setText(ConfigCache.getInstance().translate("salse"));
        }

        return rootView;
    }

    /**
     * Rows are recycled, so every branch below must reset what an earlier product may have set.
     * A missing name, deadline or yield clears its view.
     */
    @SuppressLint("ResourceAsColor")
    public void bindData(final int position){

        // hide all tags first
        hideTags();

        applyColors();

        if(productAdapter.mData.get(position) != null && productAdapter.mData.get(position).getWaresName()!=null){
            getNameView().setText(productAdapter.mData.get(position).getWaresName());
        }else{
            getNameView().setText("");
        }

        // The deadline and its unit are set and cleared together, so a unit never shows without
        // its value.
        if(productAdapter.mData.get(position).getDeadLine()!=null){
            getDeadlineView().setText(productAdapter.mData.get(position).getDeadLine());
            getDlUnitView().setText(productAdapter.mData.get(position).getDlUnit());
        }else{
            getDeadlineView().setText("");
            getDlUnitView().setText("");
        }

		/*
		 * tag handler
		 */

        // newbie product
        if(productAdapter.mData.get(position).getTags() != null && productAdapter.mData.get(position).getTags().trim().indexOf("\u65b0\u624b") > -1){

            // Items whose tags contain the escaped tag string use the norm_one_hundred template,
            // and the rest use buy_low_limit. In both cases {1} is replaced by the start price
            // from AmountCalculator.fenToYuanRounded, and an empty start price clears the view.
            if(productAdapter.mData.get(position).getPriceStart() != null && productAdapter.mData.get(position).getPriceStart().length() > 0){

                String s = ConfigCache.getInstance().translate("norm_one_hundred");
                if(s != null && s.length() > 0){
                    BigDecimal amount = AmountCalculator.fenToYuanRounded(productAdapter.mData.get(position).getPriceStart());
                    getPriceView().setText(FormatUtils.replaceSubstring(s, "{1}", amount.toString()));
                }

            }else{
                getPriceView().setText("");
            }

            // regular product
        }else{

            if(productAdapter.mData.get(position).getPriceStart() != null && productAdapter.mData.get(position).getPriceStart().length() > 0){
                String s = ConfigCache.getInstance().translate("buy_low_limit");
                BigDecimal amount = AmountCalculator.fenToYuanRounded(productAdapter.mData.get(position).getPriceStart());
                getPriceView().setText(FormatUtils.replaceSubstring(s, "{1}", amount.toString()));
            }else{
                getPriceView().setText("");
            }

        }

        //predict yearly return rate

        if(productAdapter.mData.get(position).getYieldStatic() != null && productAdapter.mData.get(position).getYieldStatic().trim().toString().length() > 0){
            // A yield made only of whitespace counts as missing because of the trim.
            getYieldView().setText(AmountCalculator.yuanToFenString(productAdapter.mData.get(position).getYieldStatic()));
        }else{
            getYieldView().setText("");
        }


        // The position is stored as a string tag so the adapter's shared listener can tell which
        // row was clicked. The tags are set again on every bind because rows are reused.
        getBuyView().setTag("" +position);
        getBuyView().setOnClickListener(productAdapter.onClickListener);

        getDetailButton().setTag(""+position);
        getDetailButton().setOnClickListener(productAdapter.onClickListener);

        getRemindButton().setTag(""+position);
        getRemindButton().setOnClickListener(productAdapter.onClickListener);



        //product tags
        if(productAdapter.mData.get(position).getTags()!=null && productAdapter.mData.get(position).getTags().trim().length() > 0 ){

            //product is newbie
            if(productAdapter.mData.get(position).getTags().indexOf("\u65b0\u624b") > -1){

                // The escaped tag string is checked before vip, so it wins when both appear.
                // Status code "12" picks the _3 drawable and any other code the _1 drawable, and
                // with neither tag the icon stays hidden from hideTags.
                getStatusIconView().setVisibility(View.VISIBLE);

                if(productAdapter.mData.get(position).getStatusCode().trim().equals("12")){
                    getStatusIconView().setImageResource(R.drawable.series_newer_3);
                }else{
                    getStatusIconView().setImageResource(R.drawable.series_newer_1);
                }

            }
            //product is vip
            else if(productAdapter.mData.get(position).getTags().indexOf("vip") > -1){

                getStatusIconView().setVisibility(View.VISIBLE);

                if(productAdapter.mData.get(position).getStatusCode().trim().equals("12")){
                    getStatusIconView().setImageResource(R.drawable.series_vip_3);
                }else{
                    getStatusIconView().setImageResource(R.drawable.series_vip_1);
                }

            }

            // The remaining comma-separated tags fill tag one and then tag two, and entries
            // containing the escaped tag string or vip are skipped. Example: "vip,hot,new" sets
            // tag one to hot and tag two to new.
            String[] tags = productAdapter.mData.get(position).getTags().split(",");

            for(String tag : tags){

                if(tag.indexOf("\u65b0\u624b") >= 0 || tag.indexOf("vip") >= 0){
                    continue;
                }

                if(getTagOneView().getVisibility() == View.GONE){
                    getTagOneView().setVisibility(View.VISIBLE);
                    getTagOneView().setText(tag);
                }else if(getTagOneView().getVisibility() != View.GONE){
                    getTagTwoView().setVisibility(View.VISIBLE);
                    getTagTwoView().setText(tag);
                }
            }

        }


        //product has yield add
        if(productAdapter.mData.get(position).getYieldStaticAdd()!=null && productAdapter.mData.get(position).getYieldStaticAdd().trim().length() > 0){
            // The plus sign, value and unit show only when the extra yield parses to a number
            // above zero. Example: "0.5" shows them with the converted value, while "0" or a
            // negative value hides all three. A non-numeric value throws NumberFormatException out
            // of bindData.
            getPlusView().setText("+");
            if(Double.parseDouble(productAdapter.mData.get(position).getYieldStaticAdd())>0 ){
                getPlusView().setVisibility(View.VISIBLE);
                getAddValueView().setVisibility(View.VISIBLE);
                getAddUnitView().setVisibility(View.VISIBLE);

                getAddValueView().setText(AmountCalculator.yuanToFenString(productAdapter.mData.get(position).getYieldStaticAdd()));
            }else {
                getAddValueView().setText("");
                getPlusView().setVisibility(View.GONE);
                getAddValueView().setVisibility(View.GONE);
                getAddUnitView().setVisibility(View.GONE);
            }


        }else {
            getAddValueView().setText("");
            getPlusView().setVisibility(View.GONE);
            getAddValueView().setVisibility(View.GONE);
            getAddUnitView().setVisibility(View.GONE);
        }

        //product return method
        if(productAdapter.mData.get(position).getReturnType()!=null && productAdapter.mData.get(position).getReturnType().trim().length() > 0){
            // The trimmed return type code is used as the key into the map from
            // ErrorMessages.getRepayTypes, and the mapped text is shown.
            getReturnTypeView().setText(ErrorMessages.getRepayTypes().get(productAdapter.mData.get(position).getReturnType().trim().toString()));
        }else {
            getReturnTypeView().setText("");
        }

        //invest button and product's time
        if(productAdapter.mData.get(position).getStatusCode().trim().equals("10")){

            // The rest of this branch runs only for status code "10": the buy button is hidden,
            // and the start times and the detail or remind controls are set.
            getBuyView().setVisibility(View.GONE);

            // hide or show buy alert icon
            if(productAdapter.mData.get(position).getCanSetRemindWares() == 1 && productAdapter.mData.get(position).getIsReminWares() == 1){
                // The remind icon shows only when the item both allows a reminder and already has
                // one, meaning both fields equal 1.
                getRemindIconView().setVisibility(View.VISIBLE);
            }else{
                getRemindIconView().setVisibility(View.GONE);
            }

            // rotate between the detail and remind buttons
            if(productAdapter.isRotateChange() == 0){
                if(productAdapter.getRotateType() == 0){
                    getDetailButton().setVisibility(View.VISIBLE);
                    getRemindButton().setVisibility(View.GONE);

                    // RotateListener receives the same rotate type, so after the first half it
                    // shows this same side again and turns it from 90 back to 0 degrees.
                    startRotation(	getDetailButton(),
                            getRemindButton(),
                            position,
                            productAdapter.getRotateType(),
                            productAdapter.mData.get(position).getWaresName());

                }else{
                    getRemindButton().setVisibility(View.VISIBLE);
                    getDetailButton().setVisibility(View.GONE);

                    startRotation(	getRemindButton(),
                            getDetailButton(),
                            position,
                            productAdapter.getRotateType(),
                            productAdapter.mData.get(position).getWaresName());
                }

            }else{
                // With rotation off, a rotate type other than 0 or 1 leaves both buttons'
                // visibility as it was.
                if(productAdapter.getRotateType() == 0){
                    getDetailButton().setVisibility(View.VISIBLE);
                    getRemindButton().setVisibility(View.GONE);
                }else if(productAdapter.getRotateType() == 1){
                    getRemindButton().setVisibility(View.VISIBLE);
                    getDetailButton().setVisibility(View.GONE);
                }
            }

            //start invest time
            if(productAdapter.mData.get(position)!= null && productAdapter.mData.get(position).getTimeStartPlan()!=null && productAdapter.mData.get(position).getTimeStartPlan().trim().length() > 0){
                // Both time views read getTimeStartPlan with different DateUtil format codes, and
                // a blank value clears each view.
                getTimeStartView().setText(	DateUtil.formatDate(productAdapter.mData.get(position).getTimeStartPlan(), 8));
            }else{
                getTimeStartView().setText("");
            }

            //start invest time, second format
            if(productAdapter.mData.get(position) != null && productAdapter.mData.get(position).getTimeStartPlan() !=null && productAdapter.mData.get(position).getTimeStartPlan().trim().length() > 0){
                getTimeEndView().setText(DateUtil.formatDate(productAdapter.mData.get(position).getTimeStartPlan(), 9));
            }else{
                getTimeEndView().setText("");
            }

            // The remind button's label follows whether a reminder is already set on the item.
            if(productAdapter.mData.get(position).getIsReminWares() == 1){
                getRemindButton().setText(ConfigCache.getInstance().translate("cancel_remind"));
            }else{
                getRemindButton().setText(ConfigCache.getInstance().translate("remind_me"));
            }
        }


    }

    /**
     * Runs the first half of a Y-axis flip on source, from 180 to 90 degrees over one second at a
     * constant rate. Each call makes a new ObjectAnimator and replaces rotateAnimator, and
     * RotateListener, given rotateType, runs the second half.
     */
    public void startRotation(View source,final View destination,final int position,final int rotateType,final String item){
        rotateAnimator = ObjectAnimator.ofFloat(source, "rotationY", 180f, 90f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addListener(new RotateListener(this,rotateType));
        rotateAnimator.start();
    }


    /**
     * Each getter below finds its child in rootView on the first call and caches it, so rootView
     * must already be set by getItemView.
     */
    public View getDetailButton() {
        if(detailButton == null){
            detailButton = rootView.findViewById(R.id.detail_button);
        }

        return detailButton;
    }

    public TextView getNameView() {
        if(nameView == null){
            nameView = (TextView) rootView.findViewById(R.id.product_name);
        }

        return nameView;
    }

    public TextView getTagOneView() {
        if(tagOneView == null){
            tagOneView = (TextView) rootView.findViewById(R.id.tag_one);
        }

        return tagOneView;
    }

    public TextView getPlusView() {
        if(plusView == null){
            plusView = (TextView) rootView.findViewById(R.id.product_plus);
        }

        return plusView;
    }

    public TextView getDlUnitView() {
        if(dlUnitView == null){
            dlUnitView = (TextView) rootView.findViewById(R.id.product_dl_unit);
        }

        return dlUnitView;
    }

    public TextView getAddUnitView() {
        if(addUnitView == null){
            addUnitView = (TextView) rootView.findViewById(R.id.product_add_unit);
        }

        return addUnitView;
    }

    public TextView getRateView() {
        if(rateView == null){
            rateView = (TextView) rootView.findViewById(R.id.product_rate);
        }

        return rateView;
    }

    public TextView getTimeStartView() {
        if(timeStartView == null){
            timeStartView = (TextView) rootView.findViewById(R.id.deadline);
        }

        return timeStartView;
    }

    public TextView getTimeEndView() {
        if(timeEndView == null){
            timeEndView = (TextView) rootView.findViewById(R.id.deadline_starttime);
        }

        return timeEndView;
    }

    public TextView getBuyView() {
        if(buyView == null){
            buyView = (TextView) rootView.findViewById(R.id.btn_buy);
        }

        return buyView;
    }

    public TextView getYieldView() {
        if(yieldView == null){
            yieldView = (TextView) rootView.findViewById(R.id.product_yield);
        }

        return yieldView;
    }

    public TextView getAddValueView() {
        if(addValueView == null){
            addValueView = (TextView) rootView.findViewById(R.id.product_add_value);
        }

        return addValueView;
    }

    public TextView getDeadlineView() {
        if(deadlineView == null){
            deadlineView = (TextView) rootView.findViewById(R.id.product_deadline);
        }

        return deadlineView;
    }

    public TextView getPriceView() {
        if(priceView == null){
            priceView = (TextView) rootView.findViewById(R.id.product_price);
        }

        return priceView;
    }

    public TextView getReturnTypeView() {
        if(returnTypeView == null){
            returnTypeView = (TextView) rootView.findViewById(R.id.product_return_type);
        }

        return returnTypeView;
    }

    public TextView getTagTwoView() {
        if(tagTwoView == null){
            tagTwoView = (TextView) rootView.findViewById(R.id.tag_two);
        }

        return tagTwoView;
    }

    public ImageView getStatusIconView() {
        if(statusIconView == null){
            statusIconView = (ImageView) rootView.findViewById(R.id.status_icon);
        }
        return statusIconView;
    }

    /**
     * The remind button is made enabled and clickable once, when it is first found.
     */
    public TextView getRemindButton(){
        if(remindButton == null){
            remindButton = (TextView)rootView.findViewById(R.id.product_subscribe_button);
            remindButton.setEnabled(true);
            remindButton.setClickable(true);
        }

        return remindButton;
    }

    public ImageView getRemindIconView(){
        if(remindIconView == null){
            remindIconView = (ImageView)rootView.findViewById(R.id.product_subscribe_icon);
        }

        return remindIconView;
    }

    /**
     * Called at the start of every bind so the icon and both tag slots start hidden. The tag code
     * then makes visible only what it fills.
     */
    public void hideTags(){
        getStatusIconView().setVisibility(View.GONE);
        getTagOneView().setVisibility(View.GONE);
        getTagTwoView().setVisibility(View.GONE);
    }

}
