/*
 * Shows a full-screen popup for up to four guide steps, each with a panel whose amount is drawn as
 * digit images, and animates a progress track and an arrow across the steps held in list. The
 * constructor inflates and wires the views; addGuides fills list, bindModel paints the panels from
 * a step-bonus model, showWithTracking attaches the window and show starts the animation. With
 * guides present, show starts a 10 ms timer whose task calls initLayout to build the bars, arrow
 * offset and per-tick scale, then posts to handler from the timer thread. Segments in bars are
 * marked done one by one, and once none is pending checkBarsFinished stops that timer and
 * schedules a one-shot hide task. dismiss releases timers and views, then calls the callback and
 * logs an exit event.
 */
package com.velvilix.cusview;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvilix.bean.GuideModel;
import com.velvilix.bean.NewbieStepbonusModel;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.homelistener.NewbieGuideManager;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.EventTracker;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class GuidePopWindow extends PopupWindow {

    private String TAG = "ShowGuidePopWindow";

    /**
     * Guide steps added through addGuides; its size sets the step count used for bars, arrow
     * offset, durations and notices, and entry k supplies the amount drawn when step k completes.
     * Null after release.
     */
    private List<GuideModel> list = new ArrayList<>();

    View rootView;

    private View container;

    private View progressView;

    private TextView goButton;

    ImageView arrowImage;

    private ColorView colorBar1;

    private ColorView colorBar2;

    private ColorView colorBar3;

    private ColorView colorBar4;

    private View registerPanel;

    private View bindCardPanel;

    private View rechargePanel;

    private View investPanel;

    private View track;

    private ImageView registerBg;

    private ImageView bindCardBg;

    private ImageView rechargeBg;

    private ImageView investBg;

    private ImageView registerTens;

    private ImageView registerOnes;

    private ImageView registerCoin;

    private ImageView bindCardTens;

    private ImageView bindCardOnes;

    private ImageView bindCardCoin;

    private ImageView rechargeTens;

    private ImageView rechargeOnes;

    private ImageView rechargeCoin;

    private ImageView investTens;

    private ImageView investOnes;

    private ImageView investCoin;

    private TextView titleText;

    private TextView registerLabel;

    private TextView authLabel;

    private TextView rechargeLabel;

    private TextView investLabel;

    /**
     * Width in px of one of four equal columns of container, set by computeArrowOffset.
     */
    int itemWidth;

    /**
     * Arrow travel in px; keeps its previous value when the step count is outside 1 to 4.
     */
    int arrowOffset;

    /**
     * Gets onConfirm from dismiss; may be null.
     */
    ConfirmCancelCallback callback;

    int defaultDuration = 2000;

    /**
     * Time in ms for the progress to cross its full distance, set by initLayout; computeScale
     * divides by it, so it must be set before any scale is derived.
     */
    int duration = 0;

    int stepSize = 10;

    int unusedCounterD = 0;

    int unusedCounterE = 0;

    /**
     * Arrow travel target in px, and also the guard in initLayout, whose body runs only while this
     * is below 1.
     */
    int translateX = 0;

    /**
     * Daemon timer ticking AnimationTimerTask every 10 ms; cancelled by checkBarsFinished and by
     * release.
     */
    Timer countdownTimer;

    /**
     * One-shot timer for HideTimerTask, which cancels it itself when it runs.
     */
    Timer hideTimer;

    /**
     * Share of the last segment's end added per tick, equal to 10 / duration; see computeScale.
     */
    float scale = 0;



    /**
     * First two digits of the last amount of 10 or more drawn by setAmountImages.
     */
    String amountText;
    String lastText = null;

    TranslateAnimation slideAnimation = null;


    /**
     * Receives message 2 on each animation tick and message 1 from the hide task, both posted from
     * timer threads.
     */
    Handler handler = new AnimationHandler(this);

    /**
     * True while any segment in bars still has length 0; recomputed by checkBarsFinished.
     */
    boolean hasPending = false;

    /**
     * Scratch layout params reused by updateBar.
     */
    LinearLayout.LayoutParams barParams = null;

    /**
     * Segment most recently read by updateBar or animateBar.
     */
    Slider currentBar = null;

    /**
     * Scratch layout params reused by animateBar.
     */
    LinearLayout.LayoutParams cellParams = null;

    /**
     * Three segments per guide step in list order, so step k owns index 3k (head), 3k+1 (body) and
     * 3k+2 (footer); heads and footers have position 0 and px bounds along the track, bodies have
     * position 1 and no bounds set. A length of 0 means the segment is not yet finished.
     */
    List<Slider> bars = new ArrayList<>();

    public GuidePopWindow(final Activity context, ConfirmCancelCallback callback) {


        super(context);
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are dropped and the popup's own
        // MATCH_PARENT size governs it.
        rootView = inflater.inflate(R.layout.pw_guide_windows, null);

        container = rootView.findViewById(R.id.container);

        progressView = rootView.findViewById(R.id.progressView);
        goButton = (TextView) rootView.findViewById(R.id.goButton);
        arrowImage = (ImageView) rootView.findViewById(R.id.arrowImage);

        colorBar1 = (ColorView) rootView.findViewById(R.id.colorBar1);
        colorBar2 = (ColorView) rootView.findViewById(R.id.colorBar2);
        colorBar3 = (ColorView) rootView.findViewById(R.id.colorBar3);
        colorBar4 = (ColorView) rootView.findViewById(R.id.colorBar4);

        registerBg = (ImageView) rootView.findViewById(R.id.registerBg);
        bindCardBg = (ImageView) rootView.findViewById(R.id.bindCardBg);
        rechargeBg = (ImageView) rootView.findViewById(R.id.rechargeBg);
        investBg = (ImageView) rootView.findViewById(R.id.investBg);

        registerTens = (ImageView) rootView
                .findViewById(R.id.registerTens);
        registerOnes = (ImageView) rootView
                .findViewById(R.id.registerOnes);
        bindCardTens = (ImageView) rootView.findViewById(R.id.bindCardTens);
        bindCardOnes = (ImageView) rootView.findViewById(R.id.bindCardOnes);
        rechargeTens = (ImageView) rootView.findViewById(R.id.rechargeTens);
        rechargeOnes = (ImageView) rootView
                .findViewById(R.id.rechargeOnes);
        investTens = (ImageView) rootView.findViewById(R.id.investTens);
        investOnes = (ImageView) rootView.findViewById(R.id.investOnes);


        registerCoin = (ImageView) rootView
                .findViewById(R.id.registerCoin);
        bindCardCoin = (ImageView) rootView.findViewById(R.id.bindCardCoin);
        rechargeCoin = (ImageView) rootView.findViewById(R.id.rechargeCoin);
        investCoin = (ImageView) rootView.findViewById(R.id.investCoin);
        registerPanel = rootView.findViewById(R.id.registerPanel);
        bindCardPanel = rootView.findViewById(R.id.bindCardPanel);
        rechargePanel = rootView.findViewById(R.id.rechargePanel);
        investPanel = rootView.findViewById(R.id.investPanel);

        titleText = (TextView) rootView.findViewById(R.id.titleText);
        registerLabel = (TextView) rootView.findViewById(R.id.registerLabel);
        authLabel = (TextView) rootView.findViewById(R.id.authLabel);
        rechargeLabel = (TextView) rootView.findViewById(R.id.rechargeLabel);
        investLabel = (TextView) rootView.findViewById(R.id.investLabel);


        track = rootView.findViewById(R.id.track);
        this.setContentView(rootView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.PopupAnimation);
        // PopupWindow needs a non-null background drawable for outside-touch and back-key
        // dismissal on some platform releases.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));


        this.setOutsideTouchable(true);
        // Focus lets the back key reach the popup and dismiss it.
        this.setFocusable(true);


        // Both listeners reach back into this instance through their popup field, so they read its
        // rootView and callback at event time.
        goButton.setOnClickListener(new PopupClickListener(this));
        rootView.setOnTouchListener(new PopupTouchListener(this));


        // Runs last because it needs the views looked up above.
        initTexts();

    }



    /**
     * 获取数字表示的drawbale
     *
     * @param idx
     */
    private int getDigitDrawableId(String idx) {
        // Maps exactly one decimal digit character to its plain digit drawable; any other string,
        // such as an empty one, two characters or a minus sign, leaves id at 0, and null throws
        // NullPointerException.
        int id = 0;
        if (idx.equals("1")) {
            id = R.drawable.guide_one;
        } else if (idx.equals("2")) {
            id = R.drawable.guide_two;
        } else if (idx.equals("3")) {
            id = R.drawable.guide_three;
        } else if (idx.equals("4")) {
            id = R.drawable.guide_four;
        } else if (idx.equals("5")) {
            id = R.drawable.guide_five;
        } else if (idx.equals("6")) {
            id = R.drawable.guide_six;
        } else if (idx.equals("7")) {
            id = R.drawable.guide_seven;
        } else if (idx.equals("8")) {
            id = R.drawable.guide_eight;
        } else if (idx.equals("9")) {
            id = R.drawable.guide_nine;
        } else if (idx.equals("0")) {
            id = R.drawable.guide_zero;
        }
        return id;
    }

    /**
     * Switches the panel of step i (0 to 3) to its completed look: made visible, with the
     * off_enveloped and off_coin images, plain digits from list entry i and label color #3b3b3b;
     * any other i does nothing.
     */
    private void updateRedPacket(int i) {

        switch (i) {
            case 0:
                if (registerPanel != null) {
                    // Returns from the whole method, not just the case, when the background view
                    // is already null after release.
                    if(registerBg==null){
                        return;
                    }
                    registerPanel.setVisibility(View.VISIBLE);
                    registerBg.setImageResource(R.drawable.off_enveloped);
                    registerCoin.setImageResource(R.drawable.off_coin);
                    setAmountImages(i, registerTens, registerOnes);
                    registerLabel.setTextColor(ColorCache.getInstance().parseColor("#3b3b3b"));
                }
                break;
            case 1:
                if (bindCardPanel != null) {
                    if(bindCardBg==null){
                        return;
                    }
                    bindCardPanel.setVisibility(View.VISIBLE);
                    bindCardBg.setImageResource(R.drawable.off_enveloped);
                    bindCardCoin.setImageResource(R.drawable.off_coin);
                    setAmountImages(i, bindCardTens, bindCardOnes);
                    authLabel.setTextColor(ColorCache.getInstance().parseColor("#3b3b3b"));
                }
                break;
            case 2:
                if (rechargePanel != null) {
                    if(rechargeBg==null){
                        return;
                    }
                    rechargePanel.setVisibility(View.VISIBLE);
                    rechargeBg.setImageResource(R.drawable.off_enveloped);
                    rechargeCoin.setImageResource(R.drawable.off_coin);
                    setAmountImages(i, rechargeTens, rechargeOnes);
                    rechargeLabel.setTextColor(ColorCache.getInstance().parseColor("#3b3b3b"));
                }
                break;
            case 3:
                if (investPanel != null) {
                    if(investBg==null){
                        return;
                    }
                    investPanel.setVisibility(View.VISIBLE);
                    investBg.setImageResource(R.drawable.off_enveloped);
                    investCoin.setImageResource(R.drawable.off_coin);
                    setAmountImages(i, investTens, investOnes);
                    investLabel.setTextColor(ColorCache.getInstance().parseColor("#3b3b3b"));
                }
                break;
        }
    }

    /**
     * Draws the integer part of list entry index's amount after AmountCalculator.fenToYuanRounded:
     * 58 shows 5 and 8, 123 keeps only its first two characters and shows 1 and 2, and 7 shows 7
     * in tensView and hides onesView. A negative value such as -3 maps its whole string to id 0.
     * Any exception, including an index past the end of list, is logged and ends the method.
     */
    private void setAmountImages(int index, ImageView tensView, ImageView onesView) {

        try {
            BigDecimal amount = AmountCalculator.fenToYuanRounded(list.get(index).getAmount() + "");

            // intValue drops any fraction, so 9.99 counts as 9 and takes the one-digit branch.
            String amountText = amount.intValue() + "";


            if (amount.intValue() >= 10) {
                // Writes the field, not the local that shadows it, so the field keeps the two
                // digits shown.
                this.amountText = amountText.substring(0, 2);


                tensView.setImageResource(getDigitDrawableId(this.amountText.substring(0, 1)));


                onesView.setImageResource(getDigitDrawableId(this.amountText.substring(1)));


            } else if (amount.intValue() < 10) {

                tensView.setImageResource(getDigitDrawableId(amountText.substring(0)));
                // onesView stays hidden afterwards; nothing in this class sets it visible again.
                onesView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, "setWalltes " + e.getMessage());
        }

    }

    /**
     * Same digit split as setAmountImages, but for a given amount string and with the gold digit
     * set; used by bindModel and leaves the amountText field untouched.
     */
    private void setAmountImagesFromText(String amountVal, ImageView tensView, ImageView onesView) {

        try {
            BigDecimal amount = AmountCalculator.fenToYuanRounded(amountVal);

            String amountText = amount.intValue() + "";


            if (amount.intValue() >= 10) {
                amountText = amountText.substring(0, 2);


                tensView.setImageResource(getGoldDigitDrawableId(amountText.substring(0, 1)));


                onesView.setImageResource(getGoldDigitDrawableId(amountText.substring(1)));


            } else if (amount.intValue() < 10) {

                tensView.setImageResource(getGoldDigitDrawableId(amountText.substring(0)));
                onesView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, "setWalltes " + e.getMessage());
        }

    }

    /**
     * 获取数字表示的金币drawbale
     *
     * @param idx
     */
    private int getGoldDigitDrawableId(String idx) {
        // Same one-character mapping as getDigitDrawableId, to the gold digit drawables; anything
        // else gives 0 and null throws.
        int id = 0;
        if (idx.equals("1")) {
            id = R.drawable.gold_guide_one;
        } else if (idx.equals("2")) {
            id = R.drawable.gold_guide_two;
        } else if (idx.equals("3")) {
            id = R.drawable.gold_guide_three;
        } else if (idx.equals("4")) {
            id = R.drawable.gold_guide_four;
        } else if (idx.equals("5")) {
            id = R.drawable.gold_guide_five;
        } else if (idx.equals("6")) {
            id = R.drawable.gold_guide_six;
        } else if (idx.equals("7")) {
            id = R.drawable.gold_guide_seven;
        } else if (idx.equals("8")) {
            id = R.drawable.gold_guide_eight;
        } else if (idx.equals("9")) {
            id = R.drawable.gold_guide_nine;
        } else if (idx.equals("0")) {
            id = R.drawable.gold_guide_zero;
        }
        return id;
    }

    /**
     * Fills each caption from ConfigCache.translate by key; the last three text views are looked
     * up here only and not kept in fields.
     */
    private void initTexts() {
        titleText.setText(ConfigCache.getInstance().translate("guide_title"));
        registerLabel.setText(ConfigCache.getInstance().translate("register"));
        authLabel.setText(ConfigCache.getInstance().translate("auth_id"));
        rechargeLabel.setText(ConfigCache.getInstance().translate("recharge"));
        investLabel.setText(ConfigCache.getInstance().translate("first_invesment"));

        investLabel.setText(ConfigCache.getInstance().translate("first_invesment"));

        goButton.setText(ConfigCache.getInstance().translate("go_on"));
        TextView inviterInvestText = (TextView) rootView.findViewById(R.id.inviterInvestText);
        inviterInvestText.setText(ConfigCache.getInstance().translate("inviter_first_invest"));
        TextView accountTips1Text = (TextView) rootView.findViewById(R.id.accountTips1Text);
        accountTips1Text.setText(ConfigCache.getInstance().translate("account_tips1"));
        TextView accountTips2Text = (TextView) rootView.findViewById(R.id.accountTips2Text);
        accountTips2Text.setText(ConfigCache.getInstance().translate("account_tips2"));

    }

    /**
     * Advances progressView for segment i when it is a head or footer (position 0): each call adds
     * the last segment's end times scale to the width and, once the width reaches this segment's
     * end, clamps it there and marks the segment done. Body segments are left to animateBar. For
     * four steps on an 800 px track with duration 2000 the increment is 800 × 0.005 = 4 px, so
     * from width 0 a head ending at 76 px finishes on the 19th call. bars must already be built,
     * or get(i) throws.
     */
    final void updateBar(int i) {

        if (bars == null || progressView == null) {
            return;
        }

        currentBar = bars.get(i);

        if (currentBar.getPosition() == 0) {
            barParams = (LinearLayout.LayoutParams) progressView.getLayoutParams();

            // The int cast truncates the whole sum, so each call must add at least 1 px for the
            // width to change.
            barParams.width = (int) (barParams.width + bars.get(bars.size() - 1).getEnd() * scale);

            // The width is measured from the track start, so the limit is the segment's end, not
            // its length.
            if (barParams.width >= currentBar.getEnd()) {

                barParams.width = currentBar.getEnd();
                currentBar.setLength(1);
                bars.set(i, currentBar);
            }
            progressView.setLayoutParams(barParams);
        }
    }

    /**
     * Replaces the title with the register package's notice only when the model, the package and
     * the notice are all non-null.
     */
    private void showRegisterNotice(NewbieStepbonusModel model) {

        if (model != null && model.getRegisterRedPackage() != null && model.getRegisterRedPackage().getNotice() != null) {
            titleText.setText(model.getRegisterRedPackage().getNotice());
        }
    }

    /**
     * Stops both timers and drops list and most view references. A second call only reassigns
     * nulls, since the timers and list are checked first. Afterwards list is null, which show,
     * startColorAnimation and updateNotice check for, and bindModel returns early because rootView
     * is null.
     */
    final void release() {

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }


        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }


        rootView = null;
        goButton = null;
        if (list != null) {
            list.clear();
            list = null;
        }

        rootView = null;
        goButton = null;
        arrowImage = null;
        container = null;
        progressView = null;
        colorBar1 = null;
        colorBar2 = null;
        colorBar3 = null;
        colorBar4 = null;
        registerPanel = null;
        bindCardPanel = null;
        rechargePanel = null;
        investPanel = null;
        track = null;
        registerBg = null;
        bindCardBg = null;
        rechargeBg = null;
        investBg = null;

        registerTens = null;
        registerOnes = null;

        bindCardTens = null;
        bindCardOnes = null;

        rechargeTens = null;
        rechargeOnes = null;

        investTens = null;
        investOnes = null;

    }

    /**
     * Grows the color bar of a body segment: i of 1, 4, 7 and 10 are the bodies of steps 0 to 3
     * (index 3k+1) and drive colorBar1 to colorBar4; other values do nothing. Each call adds the
     * last segment's end times scale to the bar width; at 16 dp it clamps, marks the body done and
     * repaints that step's panel through updateRedPacket. 16 dp matches the gap buildBars leaves
     * between a step's head end and footer start (2 × flowerWidth, within 1 px of rounding).
     */
    final void animateBar(int i) {

        switch (i) {
            case 1:
                if (colorBar1 != null && bars!=null) {
                    if(colorBar1==null){
                        return;
                    }
                    colorBar1.setVisibility(View.VISIBLE);
                    cellParams = (LinearLayout.LayoutParams) colorBar1.getLayoutParams();

                    cellParams.width = (int) (cellParams.width + bars.get(bars.size() - 1).getEnd() * scale);
                    // Example: with 16 dp at 48 px and a 4 px increment, the bar completes on the
                    // 12th call from width 0.
                    if (DensityUtil.dip2px(getContentView().getContext(), 16) <= cellParams.width) {

                        cellParams.width = DensityUtil.dip2px(getContentView().getContext(), 16);
                        currentBar = bars.get(i);
                        currentBar.setLength(1);
                        bars.set(i, currentBar);
                        updateRedPacket(0);
                    }
                    colorBar1.setLayoutParams(cellParams);
                }

                break;
            case 4:
                if (colorBar2 != null) {
                    colorBar2.setVisibility(View.VISIBLE);
                    cellParams = (LinearLayout.LayoutParams) colorBar2.getLayoutParams();

                    cellParams.width = (int) (cellParams.width + bars.get(bars.size() - 1).getEnd() * scale);
                    if (DensityUtil.dip2px(getContentView().getContext(), 16) <= cellParams.width) {

                        cellParams.width = DensityUtil.dip2px(getContentView().getContext(), 16);

                        currentBar = bars.get(i);
                        currentBar.setLength(1);
                        bars.set(i, currentBar);

                        updateRedPacket(1);


                    }
                    colorBar2.setLayoutParams(cellParams);
                }

                break;
            case 7:
                if (colorBar3 != null) {
                    colorBar3.setVisibility(View.VISIBLE);
                    cellParams = (LinearLayout.LayoutParams) colorBar3.getLayoutParams();

                    cellParams.width = (int) (cellParams.width + bars.get(bars.size() - 1).getEnd() * scale);
                    if (DensityUtil.dip2px(getContentView().getContext(), 16) <= cellParams.width) {

                        cellParams.width = DensityUtil.dip2px(getContentView().getContext(), 16);
                        currentBar = bars.get(i);
                        currentBar.setLength(1);
                        bars.set(i, currentBar);
                        updateRedPacket(2);


                    }
                    colorBar3.setLayoutParams(cellParams);
                }

                break;
            case 10:
                if (colorBar4 != null) {
                    colorBar4.setVisibility(View.VISIBLE);
                    cellParams = (LinearLayout.LayoutParams) colorBar4.getLayoutParams();

                    // Calls computeScale instead of reading scale; after initLayout both give 10 /
                    // duration.
                    cellParams.width = (int) (cellParams.width + bars.get(bars.size() - 1).getEnd() * computeScale());
                    if (DensityUtil.dip2px(getContentView().getContext(), 16) <= cellParams.width) {

                        cellParams.width = DensityUtil.dip2px(getContentView().getContext(), 16);
                        currentBar = bars.get(i);
                        currentBar.setLength(1);
                        bars.set(i, currentBar);
                        updateRedPacket(3);


                    }
                    colorBar4.setLayoutParams(cellParams);
                }

                break;
        }
    }

    /**
     * Shows the notice of the next guide: with n entries in list (1 to 3) the title takes
     * allGuides.get(n).getNotice(), provided allGuides has more than n items. Four or more
     * entries, an empty list or no global guides leave the title as it is.
     */
    private void updateNotice() {

        List<GuideModel> allGuides = NewbieGuideManager.getInstance().getAllGuides();

        if (list != null && list.size() > 0) {

            if (allGuides != null && allGuides.size() > 0) {
                switch (list.size()) {
                    case 1:

                        if (allGuides.size() > 1) {

                            titleText.setText(allGuides.get(1).getNotice());
                        }
                        break;
                    case 2:

                        if (allGuides.size() > 2) {
                            titleText.setText(allGuides.get(2).getNotice());
                        }

                        break;
                    case 3:

                        if (allGuides.size() > 3) {
                            titleText.setText(allGuides.get(3).getNotice());
                        }

                        break;
                }
            }
        }
    }

    /**
     * Splits container into four columns and returns the x offset that centers the arrow on column
     * n for n guides, or aligns its right edge with the container's for n = 4. Example: an 800 px
     * container and a 40 px arrow give 100 - 20 = 80 for one guide and 400 - 100 - 20 = 280 for
     * two. Before layout both widths are 0 and the offset is 0.
     */
    private int computeArrowOffset() {

        itemWidth = container.getWidth() / 4;

        switch (list.size()) {
            case 1:
                arrowOffset = itemWidth / 2 - arrowImage.getWidth() / 2;
                break;
            case 2:
                arrowOffset = itemWidth * 2 - itemWidth / 2 - arrowImage.getWidth() / 2;
                break;
            case 3:
                arrowOffset = itemWidth * 3 - itemWidth / 2 - arrowImage.getWidth() / 2;
                break;
            case 4:
                arrowOffset = container.getWidth() - arrowImage.getWidth();
                break;
        }

        return arrowOffset;

    }

    /**
     * Runs on the animation timer thread each tick but computes only while translateX is below 1
     * px: it builds bars, sets the arrow offset, picks duration (1000 ms for one or two guides,
     * 2000 ms otherwise) and derives scale. Ticks that arrive before container and arrow are
     * measured yield an offset of 0, so the body runs again on a later tick.
     */
    final void initLayout() {
        if (translateX < 1) {

            buildBars();


            translateX = computeArrowOffset();


            if (list.size() == 1) {
                duration = 1000;
            } else if (list.size() == 2) {
                duration = 1000;
            } else {
                duration = 2000;
            }

            // Must follow the duration assignment, since computeScale divides by duration.
            scale = computeScale();
        }
    }

    /**
     * Returns 10 / duration rounded to 10 decimal places: 1000 ms gives 0.01 and 2000 ms gives
     * 0.005. Because 10 is the animation timer's period in ms, adding end × scale on each tick
     * covers end in about duration ms. A duration of 0 makes BigDecimal.divide throw
     * ArithmeticException.
     */
    private float computeScale() {

        return BigDecimal.valueOf(10).divide(BigDecimal.valueOf(duration), 10, RoundingMode.HALF_DOWN).floatValue();

    }

    /**
     * Starts a non-daemon timer that runs HideTimerTask once after 1000 ms; the task cancels this
     * timer itself.
     */
    private void scheduleHide() {
        hideTimer = new Timer();
        hideTimer.schedule(new HideTimerTask(this), 1000);
    }

    /**
     * Starts a daemon timer that, after 500 ms, runs AnimationTimerTask every 10 ms with fixed
     * delay; that 10 ms period is the numerator in computeScale.
     */
    private void scheduleAnimation() {
        countdownTimer = new Timer(true);
        countdownTimer.schedule(new AnimationTimerTask(this), 500, 10);
    }

    /**
     * Returns the arrow slide time in ms for the guide count: 2000 for one, 1500 for two, 3000 for
     * three or four, and 0 for any other size, including an empty list.
     */
    final int getAnimDuration() {
        int duration = 3000;
        switch (list.size()) {
            case 1:
                duration = 2000;
                break;
            case 2:
                duration = 1500;
                break;
            case 3:
                duration = 3000;
                break;
            case 4:
                duration = 3000;
                break;
            default:

                duration = 0;

                break;
        }

        return duration;
    }

    /**
     * Scans bars for any segment with length 0; when there is none it cancels the animation timer
     * and schedules the hide task. An empty bars list counts as finished. countdownTimer must be
     * non-null here, so this has to run after scheduleAnimation and before release.
     */
    final void checkBarsFinished() {
        hasPending = false;

        for (int i = 0; i < bars.size(); i++) {
            if (bars.get(i).getLength() == 0) {
                hasPending = true;
                break;
            }
        }

        if (hasPending == false) {

            countdownTimer.cancel();

            scheduleHide();

        }
    }

    /**
     * Pulses the bar of the step after those in list: n entries (0 to 3) select colorBar1 to
     * colorBar4 respectively and animate it between the given string colors with ColorEvaluator
     * over 4 s, linearly, reversing forever; four or more entries do nothing.
     */
    final void startColorAnimation() {
        if (list != null) {
            switch (list.size()) {
                case 0:

                    if (colorBar1 != null) {
                        colorBar1.setVisibility(View.VISIBLE);
                        // ObjectAnimator resolves the "color" property to a setColor setter on
                        // ColorView by reflection.
                        ObjectAnimator colorAnim = ObjectAnimator.ofObject(colorBar1, "color", new ColorEvaluator(), "#FFD2FF", "#F0FF00", "#FFD2FF");
                        colorAnim.setDuration(4000);
                        colorAnim.setRepeatCount(ObjectAnimator.INFINITE);

                        colorAnim.setRepeatMode(ObjectAnimator.REVERSE);

                        colorAnim.setInterpolator(new LinearInterpolator());
                        colorAnim.start();

                    }

                    break;
                case 1:


                    if (colorBar2 != null) {
                        colorBar2.setVisibility(View.VISIBLE);
                        ObjectAnimator colorAnim = ObjectAnimator.ofObject(colorBar2, "color", new ColorEvaluator(), "#FFD2FF", "#F0FF00", "#FFD2FF");
                        colorAnim.setDuration(4000);
                        colorAnim.setRepeatCount(ObjectAnimator.INFINITE);

                        colorAnim.setRepeatMode(ObjectAnimator.REVERSE);

                        colorAnim.setInterpolator(new LinearInterpolator());
                        colorAnim.start();
                    }


                    break;
                case 2:


                    if (colorBar3 != null) {
                        colorBar3.setVisibility(View.VISIBLE);
                        ObjectAnimator colorAnim = ObjectAnimator.ofObject(colorBar3, "color", new ColorEvaluator(), "#FFD2FF", "#F0FF00", "#FFD2FF");
                        colorAnim.setDuration(4000);
                        colorAnim.setRepeatCount(ObjectAnimator.INFINITE);

                        colorAnim.setRepeatMode(ObjectAnimator.REVERSE);

                        colorAnim.setInterpolator(new LinearInterpolator());
                        colorAnim.start();
                    }


                    break;
                case 3:


                    if (colorBar4 != null) {
                        colorBar4.setVisibility(View.VISIBLE);
                        ObjectAnimator colorAnim = ObjectAnimator.ofObject(colorBar4, "color", new ColorEvaluator(), "#FFD2FF", "#F0FF00", "#FFD2FF");
                        colorAnim.setDuration(4000);
                        colorAnim.setRepeatCount(ObjectAnimator.INFINITE);

                        colorAnim.setRepeatMode(ObjectAnimator.REVERSE);

                        colorAnim.setInterpolator(new LinearInterpolator());
                        colorAnim.start();

                    }


                    break;
            }
        }
    }

    /**
     * Appends three segments per guide step to bars, laying the track out as four blocks of track
     * width / 4: a head from the block start to its center minus flowerWidth, a body with no
     * bounds, and a footer from the center plus flowerWidth to the block end. Example with an 800
     * px track and flowerWidth 24: step 1's head runs 200 to 276 and its footer 324 to 400,
     * leaving a 48 px gap. Steps past the fourth add nothing; the last footer's end, 200 × n px
     * for n steps, is the distance the increments are scaled from.
     */
    private void buildBars() {

        // Half of 16 dp, so the 2 × flowerWidth gap around each block center matches the 16 dp the
        // color bars grow to.
        int flowerWidth = DensityUtil.dip2px(getContentView().getContext(), 16) / 2;
        int blockWidth = 0;

        blockWidth = track.getWidth() / 4;

        for (int i = 0; i < list.size(); i++) {

            switch (i) {
                case 0:
                    Slider head = new Slider();
                    head.setPosition(0);
                    head.setStart(0);
                    head.setEnd(blockWidth / 2 - flowerWidth);
                    bars.add(head);

                    Slider body = new Slider();
                    body.setPosition(1);
                    bars.add(body);

                    Slider footer = new Slider();
                    footer.setPosition(0);
                    footer.setStart(blockWidth / 2 + flowerWidth);
                    footer.setEnd(blockWidth);
                    bars.add(footer);
                    break;
                case 1:
                    Slider head2 = new Slider();
                    head2.setPosition(0);
                    head2.setStart(blockWidth);
                    head2.setEnd(blockWidth / 2 + blockWidth - flowerWidth);
                    bars.add(head2);

                    Slider body2 = new Slider();
                    body2.setPosition(1);
                    bars.add(body2);

                    Slider footer2 = new Slider();
                    footer2.setPosition(0);
                    footer2.setStart(blockWidth * 2 - blockWidth / 2 + flowerWidth);
                    footer2.setEnd(blockWidth * 2);
                    bars.add(footer2);

                    break;
                case 2:
                    Slider head3 = new Slider();
                    head3.setPosition(0);
                    head3.setStart(blockWidth * 2);
                    head3.setEnd(blockWidth * 2 + blockWidth / 2 - flowerWidth);
                    bars.add(head3);

                    Slider body3 = new Slider();
                    body3.setPosition(1);
                    bars.add(body3);

                    Slider footer3 = new Slider();
                    footer3.setPosition(0);
                    footer3.setStart(blockWidth * 3 - blockWidth / 2 + flowerWidth);
                    footer3.setEnd(blockWidth * 3);
                    bars.add(footer3);
                    break;
                case 3:
                    Slider head4 = new Slider();
                    head4.setPosition(0);
                    head4.setStart(blockWidth * 3);
                    head4.setEnd(blockWidth * 3 + blockWidth / 2 - flowerWidth);
                    bars.add(head4);

                    Slider body4 = new Slider();
                    body4.setPosition(1);
                    bars.add(body4);

                    Slider footer4 = new Slider();
                    footer4.setPosition(0);
                    footer4.setStart(blockWidth * 4 - blockWidth / 2 + flowerWidth);
                    footer4.setEnd(blockWidth * 4);
                    bars.add(footer4);
                    break;
            }
        }


    }

    /**
     * Does not attach the window; showWithTracking or showAtLocation does that. With guides in
     * list it updates the title and starts the tick timer, so addGuides has to be called first.
     */
    public void show() {
        if (list != null && list.size() > 0) {

            updateNotice();
            scheduleAnimation();
        } else {

            // Reached when list is null or empty; for an empty list getAnimDuration gives 0 and
            // startColorAnimation takes its case 0.
            updateNotice();

            // Slides the arrow horizontally from 0 to translateX px; fillAfter keeps it at the end
            // position.
            slideAnimation = new TranslateAnimation(0, translateX, 0, 0);
            slideAnimation.setInterpolator(new LinearInterpolator());
            slideAnimation.setDuration(getAnimDuration());
            slideAnimation.setFillAfter(true);
            arrowImage.setImageResource(R.drawable.guideanim);
            // The cast requires guideanim to load as an AnimationDrawable, otherwise it throws
            // ClassCastException.
            AnimationDrawable anim = (AnimationDrawable) arrowImage.getDrawable();
            anim.start();
            arrowImage.startAnimation(slideAnimation);
            startColorAnimation();
        }
    }

    /**
     * Attaches the popup at the given position, then logs the enter event with the caller's source
     * label.
     */
    public void showWithTracking(View parent, int gravity, int x, int y, String from) {
        showAtLocation(parent, gravity, x, y);
        EventTracker.getInstance().sendEventFrom(ApkAppcation.getInstance(), AnalyticsManager.getInstance().Encourage_enter, from);
    }

    /**
     * Paints each step panel from the model's red packages: a package with a non-null init value
     * gets the open_enveloped and top_coin images and gold digits for that value. A null model
     * falls back to NewbieGuideManager's stored one, and the method stops after the title update
     * if that is also null or the popup is released. updateRedPacket later repaints the same views
     * with plain digits when a step completes.
     */
    public void bindModel(NewbieStepbonusModel model) {
        if (model == null) {
            model = NewbieGuideManager.getInstance().getStepbonusModel();
        }

        showRegisterNotice(model);

        if (model == null || rootView == null) {
            return;
        }

        if (model.getRegisterRedPackage() != null && model.getRegisterRedPackage().getInit() != null) {
            registerPanel.setVisibility(View.VISIBLE);
            registerBg.setImageResource(R.drawable.open_enveloped);
            registerCoin.setImageResource(R.drawable.top_coin);
            setAmountImagesFromText(model.getRegisterRedPackage().getInit(), registerTens, registerOnes);
        }
        if (model.getBindCardRedPackage() != null && model.getBindCardRedPackage().getInit() != null) {
            bindCardPanel.setVisibility(View.VISIBLE);
            bindCardBg.setImageResource(R.drawable.open_enveloped);
            bindCardCoin.setImageResource(R.drawable.top_coin);
            setAmountImagesFromText(model.getBindCardRedPackage().getInit(), bindCardTens, bindCardOnes);
        }
        if (model.getRechargeRedPackage() != null && model.getRechargeRedPackage().getInit() != null) {
            rechargePanel.setVisibility(View.VISIBLE);
            rechargeBg.setImageResource(R.drawable.open_enveloped);
            rechargeCoin.setImageResource(R.drawable.top_coin);
            setAmountImagesFromText(model.getRechargeRedPackage().getInit(), rechargeTens, rechargeOnes);
        }
        if (model.getInvesRedPackage() != null && model.getInvesRedPackage().getInit() != null) {
            investPanel.setVisibility(View.VISIBLE);
            investBg.setImageResource(R.drawable.open_enveloped);
            investCoin.setImageResource(R.drawable.top_coin);
            setAmountImagesFromText(model.getInvesRedPackage().getInit(), investTens, investOnes);
        }
    }

    /**
     * Appends the given guides, so repeated calls accumulate and duplicates count as extra steps;
     * null is ignored.
     */
    public void addGuides(List<GuideModel> list) {
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * PopupWindow's own outside-touch and back-key handling also call this override. It releases
     * before notifying, so the callback runs with the timers stopped and list null.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        release();
        if (callback != null) {
            callback.onConfirm();
        }
        EventTracker.getInstance().sendEvent(ApkAppcation.getInstance(), AnalyticsManager.getInstance().Encourage_exit);
    }

}
