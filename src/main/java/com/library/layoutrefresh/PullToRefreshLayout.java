/*
 * Lays out a header, a content view and a footer stacked vertically and shifts all three by the
 * current pull offset, so the user can drag the header down or the footer up. dispatchTouchEvent
 * turns finger movement into headerPullOffset (positive) or footerPullOffset (negative), damped
 * more the further it is pulled. It steps through the state constants and calls
 * PullToRefreshListener on release past the trigger height. A release or refreshFinished starts
 * RefreshTimer, whose RefreshHandler ticks move the offsets back and request layout, and onLayout
 * then places the children from those offsets. The children are bound on the first onLayout, so
 * setState needs that layout to have happened.
 */
package com.library.layoutrefresh;

import com.velvilix.xxlc.R;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;

/**
 * 功能：RelativeLayout只能有 header view 和content view 及footer 三个child view</br>
 * content view 必须 实现PullStateChecker</br>
 *
 */
public class PullToRefreshLayout extends RelativeLayout {

	/**
	 * stateDone is set by refreshFinished and has no case in setState, so setting it only changes
	 * the state field; a later drag back under the trigger, or the return to zero, moves it on to
	 * stateNormal.
	 */
	public final int stateNormal = 0; // 手指没有拖动的状态
	public final int stateHeaderReady = 1; // 呈现进入刷新的状态
	public final int stateRefreshing = 2;// 刷新
	public final int stateFooterReady = 3; // 上拉
	public final int stateFooterRefreshing = 4;// 加载中
	public final int stateDone = 5;
	int state = stateNormal;
	
	// 空闲状态，既不是下拉也不是松手后刷新数据的状态
	public final int stateIdle = 0;
	
	// 下拉状态
	public final int statePulling = 1;

	// 刷新监听器
	private PullToRefreshListener refreshListener;

	// 头部区域
	private View headerView;
	private View headerLoading;
	View headerArrow;
	private TextView headerHintText;
	private RotateAnimation rotateUpAnim;
	private RotateAnimation rotateDownAnim;

	// 内容区
	private View contentView;

	// 脚部区域
	private View footerLayout;
	View footerArrow;
	private View footerLoading;
	private TextView footerHintText;
	private View footerContent;
	private View headerContent;

	// 记录初始点下的Y
	private float downY;

	// 上一次记录点的Y
	private float lastY;

	// 顶部区域自动滑动回来的距离，也就是下拉的实际距离
	public float headerPullOffset = 0;

	// 执行自动回滚的handler
	Handler handler;

	int stepLength = 15;

	RefreshTimer refreshTimer;

	// 自动回滚的速度
	public float autoReturnSpeed = 8;

	// 多点触控时置为-1，跳过下一次移动事件
	private int touchMode;

	private Context context;

	// 第一次执行布局
	private boolean layoutInitialized = false;

	// 手指释放的时候不返回刷新状态，初始状态为false
	boolean keepPullOffset = false;

	/**
	 * Divisor for finger movement; it starts at 2 and is recomputed on every move from the total
	 * pulled distance.
	 */
	private float damping = 2;

	private boolean headerPullable = true;
	private boolean footerPullable = true;

	public PullToRefreshLayout(Context context) {
		super(context);
		initViews(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	// 下拉刷新 的高度
	float headerTriggerHeight = 200;
	// 上拉加载 的高度
	float footerTriggerHeight = 200;

	// 上拉 的高度
	float footerPullOffset = 0;

	/**
	 * Restarts the return ticks with a 5 ms period; each tick runs RefreshHandler on the handler's
	 * thread.
	 */
	private void scheduleAutoReturn() {
		refreshTimer.scheduleTask(5);
	}

	private void initViews(Context context) {
		this.context = context;
		// The handler is created on the constructing thread, so the timer's ticks are handled
		// there rather than on the Timer's own thread.
		handler = new RefreshHandler(this);
		refreshTimer = new RefreshTimer(this, handler);
		rotateUpAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.translate_up);
		rotateDownAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.translate_down);
		LinearInterpolator lin = new LinearInterpolator();
		rotateUpAnim.setInterpolator(lin);
		rotateDownAnim.setInterpolator(lin);
	}

	private void resetPullFlags() {
		headerPullable = true;
		footerPullable = true;
	}

	/**
	 * Dereferences views bound in findViews, so it must not run before the first onLayout.
	 */
	final void setState(int s) {
		this.state = s;
		switch (this.state) {
		// Back to idle: both content panels are hidden and both arrows restored.
		case stateNormal:
			headerContent.setVisibility(View.GONE);
			if (headerHintText != null) {
				headerHintText.setText(ConfigCache.getInstance().translate("xlistview_header_hint_normal"));
			}
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.VISIBLE);

			footerContent.setVisibility(View.GONE);
			footerHintText.setText(ConfigCache.getInstance().translate("xlistview_footer_hint_normal"));
			footerArrow.clearAnimation();
			footerArrow.setVisibility(View.VISIBLE);
			break;
		case stateFooterReady:
			footerHintText.setText(ConfigCache.getInstance().translate("exec_data"));
			footerArrow.startAnimation(rotateUpAnim);
			break;
		case stateHeaderReady:
			if (headerHintText != null) {
				headerHintText.setText(ConfigCache.getInstance().translate("xlistview_header_hint_ready"));
			}
			if (rotateUpAnim != null) {
				headerArrow.startAnimation(rotateUpAnim);
			}
			break;
		case stateRefreshing:
			headerArrow.clearAnimation();
			headerLoading.setVisibility(View.VISIBLE);
			headerArrow.setVisibility(View.INVISIBLE);
			headerLoading.startAnimation(rotateDownAnim);
			if (headerHintText != null) {
				headerHintText.setText(ConfigCache.getInstance().translate("xlistview_header_hint_loading"));
			}
			break;
		case stateFooterRefreshing:
			footerArrow.clearAnimation();
			footerLoading.setVisibility(View.VISIBLE);
			footerArrow.setVisibility(View.INVISIBLE);
			footerLoading.startAnimation(rotateDownAnim);
			footerHintText.setText(ConfigCache.getInstance().translate("exec_data"));
			break;
		}
	}

	private void findViews() {
		headerArrow = headerView.findViewById(R.id.pull_to_refresh_header_arrow);
		headerHintText = (TextView) headerView.findViewById(R.id.pull_to_refresh_header_hint_textview);
		headerLoading = headerView.findViewById(R.id.pull_to_refresh_header_loading);
		headerContent = headerView.findViewById(R.id.header_content);

		footerArrow = footerLayout.findViewById(R.id.footer_arrow);
		footerHintText = (TextView) footerLayout.findViewById(R.id.footer_hint_textview);
		footerLoading = footerLayout.findViewById(R.id.footer_loading);
		footerContent = footerLayout.findViewById(R.id.footer_content);
	}

	/**
	 * Stops both loading spinners, marks the state done and lets the timer slide the pulled area
	 * back.
	 */
	public void refreshFinished(int stay) {
		if(headerLoading != null) {
			headerLoading.clearAnimation();
			headerLoading.setVisibility(View.GONE);
		}
		if(footerLoading != null) {
			footerLoading.clearAnimation();
			footerLoading.setVisibility(View.GONE);
		}
		setState(stateDone);
		scheduleAutoReturn();
	}
	
	/**
	 * Consumes every event and always passes it on to the children, possibly turned into
	 * ACTION_CANCEL once the layout has been pulled.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			// A new touch stops any return animation so the finger takes over from the current
			// offset.
			refreshTimer.cancelTask();
			touchMode = 0;
			resetPullFlags();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// A second finger going down or up makes the reported Y jump; the next move is skipped
			// so that jump is not added to the offset.
			touchMode = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 0) {
				// Because && binds tighter than ||, the header moves whenever it is already
				// pulled, or when the content is at its top, header pulling is allowed and no
				// footer refresh is running.
				if (headerPullOffset > 0 || ((PullStateChecker) contentView).isAtTop()
						&& headerPullable && state != stateFooterRefreshing) {
					// Example: with damping 2, a 30 px finger move adds 15 px.
					headerPullOffset += (ev.getY() - lastY) / damping;
					// Pushing back past zero ends the header pull for this touch and lets the same
					// gesture continue as a footer pull.
					if (headerPullOffset < 0) {
						headerPullOffset = 0;
						headerPullable = false;
						footerPullable = true;
					}
					if (headerPullOffset > getMeasuredHeight()) {
						headerPullOffset = getMeasuredHeight();
					}
					// Pulling during a refresh sets keepPullOffset, so the return ticks will not
					// hold the header at the trigger height.
					if (state == stateRefreshing) {
						keepPullOffset = true;
					}
				} else if (footerPullOffset < 0 || ((PullStateChecker) contentView).isAtBottom()
						&& footerPullable && state != stateRefreshing) {
					// Mirrors the header branch with the offset kept between minus the view height
					// and zero.
					footerPullOffset += (ev.getY() - lastY) / damping;
					if (footerPullOffset > 0) {
						footerPullOffset = 0;
						headerPullable = true;
						footerPullable = false;
					}
					if (footerPullOffset < -getMeasuredHeight()) {
						footerPullOffset = -getMeasuredHeight();
					}
					if (state == stateFooterRefreshing) {
						keepPullOffset = true;
					}
				} else {
					// Neither end can move, so both pull directions are allowed again.
					resetPullFlags();
				}
			} else {
				// A skipped move only refreshes lastY below.
				touchMode = 0;
			}
			// lastY is updated even on skipped moves. The damping below is 2 + 2·tan(π/2 · total
			// offset / height): with height 1000 and 500 px pulled it is 2 + 2·tan(π/4) = 4, and
			// it grows steeply as the pull nears the full height.
			lastY = ev.getY();
			
			// 根据下拉距离改变比例
			damping = (float) (2.0 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight()
					* (headerPullOffset + Math.abs(footerPullOffset))));
			
			// Only a non-zero offset needs onLayout to shift the children.
			if (headerPullOffset > 0 || footerPullOffset < 0) {
				requestLayout();
			}
			if (headerPullOffset > 0) {
				// Crossing the trigger height switches normal to ready; a ready or done state
				// falls back to normal when dragged back under it.
				if (headerPullOffset <= headerTriggerHeight
						&& (state == stateHeaderReady || state == stateDone)) {
					setState(stateNormal);
				}
				if (headerPullOffset >= headerTriggerHeight
						&& state == stateNormal) {
					setState(stateHeaderReady);
				}
			} else if (footerPullOffset < 0) {
				if (-footerPullOffset <= footerTriggerHeight
						&& (state == stateFooterReady || state == stateDone)) {
					setState(stateNormal);
				}
				if (-footerPullOffset >= footerTriggerHeight
						&& state == stateNormal) {
					setState(stateFooterReady);
				}

			}
			// Once the combined pull exceeds 8 px the children receive ACTION_CANCEL, so a drag
			// does not also click or scroll the content.
			if (headerPullOffset + Math.abs(footerPullOffset) > 8) {
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;

		case MotionEvent.ACTION_UP:
			// A release beyond the trigger clears keepPullOffset, so the return ticks can hold the
			// header or footer at the trigger height during the refresh.
			if (headerPullOffset > headerTriggerHeight || -footerPullOffset > footerTriggerHeight) {
				keepPullOffset = false;
			}
			// Only a ready state starts a refresh, and the listener is told which end was pulled.
			if (state == stateHeaderReady) {
				setState(stateRefreshing);
				if (refreshListener != null) {
					refreshListener.onPullDown(this);
				}
			} else if (state == stateFooterReady) {
				setState(stateFooterRefreshing);
				if (refreshListener != null) {
					refreshListener.onPullUp(this);
				}
			}
			// Every release starts the return ticks, which either park the view at the trigger
			// height or bring it back to zero.
			scheduleAutoReturn();
			break;
		default:
			break;
		}

		// Returning true keeps this layout receiving the whole gesture whatever the children
		// return.
		super.dispatchTouchEvent(ev);
		return true;
	}
	
	public int getREFRESHING() {
		return this.stateRefreshing;
	}

	public int getState() {
		return state;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * On the first layout it binds children by index (0 header, 1 content, 2 footer) and sets the
	 * header trigger to half the height of the header's first child, e.g. 120 px gives 60. Every
	 * layout stacks the three children at the summed offsets: with headerPullOffset 100 and a 150
	 * px header, the header spans -50 to 100 and the content starts at 100.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (!layoutInitialized) {
			headerView = getChildAt(0);
			contentView = getChildAt(1);
			footerLayout = getChildAt(2);
			layoutInitialized = true;
			findViews();
			headerTriggerHeight = ((ViewGroup) headerView).getChildAt(0)
					.getMeasuredHeight()/2;
		}

		headerView.layout(
				0,
				(int) (headerPullOffset + footerPullOffset)
						- headerView.getMeasuredHeight(),
				headerView.getMeasuredWidth(),
				(int) (headerPullOffset + footerPullOffset));
		contentView.layout(0, (int) (headerPullOffset + footerPullOffset),
				contentView.getMeasuredWidth(),
				(int) (headerPullOffset + footerPullOffset)
						+ contentView.getMeasuredHeight());
		footerLayout.layout(
				0,
				(int) (headerPullOffset + footerPullOffset)
						+ contentView.getMeasuredHeight(),
				footerLayout.getMeasuredWidth(),
				(int) (headerPullOffset + footerPullOffset)
						+ contentView.getMeasuredHeight()
						+ footerLayout.getMeasuredHeight());
	}

	public void setOnRefreshListener(PullToRefreshListener listener) {
		this.refreshListener = listener;
	}
}
