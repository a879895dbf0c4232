// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Chris Banes' Android-PullToRefresh,
// the 2.1.1-based fork the app was built with; not on Maven Central as classes). Only what the app calls,
// written from its callers: a pull at the start or end of the wrapped view stretches a coloured area and,
// past 60 dp, starts a refresh through OnRefreshListener2 until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The enum here has only three modes; the library's Mode also has PULL_FROM_END and
     * MANUAL_REFRESH_ONLY, so in this stub a pull from the end can start only in BOTH.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH;

        /** The fork's older name of PULL_FROM_START. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    /** index 0: the header (start), 1: the footer (end). */
    private final FrameLayout[] ends = new FrameLayout[2];
    private final ImageView[] arrows = new ImageView[2];
    private final ProgressBar[] spinners = new ProgressBar[2];
    private final int touchSlop;
    private final int triggerHeight;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean indicatorsShown = true;
    private boolean dragging;
    private boolean fromStart;
    private boolean refreshing;
    private float lastY;
    private int pull;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        // Each end holds just an arrow and a small spinner; the library's default header and
        // footer also show text labels for pull, release and refreshing, which this stub leaves
        // out.
        for (int i = 0; i < 2; i++) {
            ends[i] = new FrameLayout(context);
            arrows[i] = new ImageView(context);
            arrows[i].setImageResource(i == 0 ? android.R.drawable.arrow_down_float : android.R.drawable.arrow_up_float);
            spinners[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            ends[i].addView(arrows[i], new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ends[i].addView(spinners[i], new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        super.addView(ends[0], -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(ends[1], -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setPull(0);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Children declared in XML go into the wrapped view. */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        ((android.view.ViewGroup) refreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void setHeaderBackgroundColor(int color) {
        ends[0].setBackgroundColor(color);
    }

    /** Pulls only stretch the view (no arrow, no spinner, no refresh): the fork's m(). */
    public void hideRefreshIndicators() {
        indicatorsShown = false;
        setPull(pull);
    }

    /** Pulls show the arrow and, past the trigger height, refresh: the fork's n(). */
    public void showRefreshIndicators() {
        indicatorsShown = true;
        setPull(pull);
    }

    public void onRefreshComplete() {
        refreshing = false;
        setPull(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && !refreshing && mode != Mode.DISABLED) {
            float dy = ev.getY() - lastY;
            if (dy > touchSlop && isReadyForPullStart()) {
                dragging = fromStart = true;
            } else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
                dragging = true;
                fromStart = false;
            }
            if (dragging)
                lastY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging)
            return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            // Half the finger travel, only in the direction the pull started.
            int d = (int) ((ev.getY() - lastY) / 2);
            // Dividing by two matches the library's friction of 2, but the refresh threshold here
            // is a fixed 60 dp rather than the size of the library's loading layout.
            setPull(fromStart ? Math.max(d, 0) : Math.min(d, 0));
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            if (Math.abs(pull) >= triggerHeight && indicatorsShown && listener != null) {
                refreshing = true;
                setPull(fromStart ? triggerHeight : -triggerHeight);
                if (fromStart)
                    listener.onPullDownToRefresh(this);
                else
                    listener.onPullUpToRefresh(this);
            } else {
                setPull(0);
            }
            break;
        }
        return true;
    }

    /** Positive: header height; negative: footer height. */
    private void setPull(int pull) {
        this.pull = pull;
        for (int i = 0; i < 2; i++) {
            int h = i == 0 ? Math.max(pull, 0) : Math.max(-pull, 0);
            LayoutParams lp = (LayoutParams) ends[i].getLayoutParams();
            lp.height = h;
            ends[i].setLayoutParams(lp);
            arrows[i].setVisibility(indicatorsShown && !refreshing ? VISIBLE : GONE);
            arrows[i].setRotation(h >= triggerHeight ? 180 : 0);
            spinners[i].setVisibility(indicatorsShown && refreshing ? VISIBLE : GONE);
        }
    }
}
