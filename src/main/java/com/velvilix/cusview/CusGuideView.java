/*
 * A floating guide badge the user can drag; after a real drag it glides to the nearest screen
 * edge. Its position lives in the static ErrorMessages guide fields, shared by every instance, and
 * onLayout always places the view there. startMove picks an edge with getOriental, sets a step and
 * runs GuideMoveTask on a timer; stopMoveIfDone and clampBounds end the glide by clearing moving
 * and cancelling the timer. The clamps rely on the size cached by onMeasure.
 */
package com.velvilix.cusview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvilix.config.ErrorMessages;
import com.velvilix.util.DateUtil;
import com.velvilix.util.DensityUtil;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class CusGuideView extends LinearLayout {
	/**
	 * Pixels the view must move along either axis between press and release for the gesture to
	 * count as a drag.
	 */
	private int clickSlop = 30;
	private int downX;
	private int downY;
	private View.OnClickListener clickListener;
	private int startY;
	private int startX;
	
	/**
	 * Space kept clear above the bottom edge, subtracted by the drag clamp, clampBounds and
	 * getOriental.
	 */
	private int bottomHeight=0;
	
	public CusGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		statusBarHeight = DensityUtil.getStatusBarHeight(this.context);
		screenRight = ApkAppcation.getInstance().getSystemBean().getWidth();
		screenBottom = ApkAppcation.getInstance().getSystemBean().getHeight();
		// Two thirds of the screen height, e.g. 1280 on a 1920 px screen, which also becomes the
		// shared starting top.
		maxBottom = (int) (screenBottom - screenBottom/3);
		ErrorMessages.guideTop = maxBottom;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		// While a glide runs, touches are consumed and ignored so a drag cannot fight the timer.
		if (moving) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			downY = (int) event.getY();
			startX = (int) getX();
			startY = (int) getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Touch points are relative to this view, which moves with the finger, so this offset
			// from the grab point is exactly what keeps the grab point under the finger.
			deltaX = (int) (event.getX() - downX);
			deltaY = (int) (event.getY() - downY);
			newLeft = getLeft() + deltaX;
			newTop = getTop() + deltaY;
			newRight = getRight() + deltaX;
			newBottom = getBottom() + deltaY;

			// 上下左右四个边界的检测
			if (getLeft() + deltaX <= 0) {
				newLeft = 0;
				newRight = newLeft + viewWidth;
			}
			if (newTop >= screenBottom) {
				newTop = screenBottom - viewHeight;
				newBottom = viewHeight;
			}
			if (newRight >= screenRight) {
				newRight = screenRight;
				newLeft = screenRight - viewWidth;
			}
			if (newBottom >= screenBottom - statusBarHeight - bottomHeight) {
				newBottom = screenBottom - statusBarHeight-bottomHeight;
				newTop = newBottom - viewHeight;
			}
			if (newTop <= 1) {
				newTop = 1;
				newBottom = viewHeight;
			}

			ErrorMessages.guideLeft = newLeft;
			ErrorMessages.guideTop = newTop;
			ErrorMessages.guideRight = newRight;
			ErrorMessages.guideBottom = newBottom;

			layout(ErrorMessages.guideLeft, ErrorMessages.guideTop, ErrorMessages.guideRight, ErrorMessages.guideBottom);
			break;
		case MotionEvent.ACTION_UP:
			// downX/downY now hold the view's final position. Example: start x 100, end x 120, y
			// unchanged: both moves are within 30, so it is a click.
			downX = (int) getX();
			downY = (int) getY();
			if (Math.abs(downX - startX) > clickSlop || Math.abs(downY - startY) > clickSlop) {
				startMove();
			} else if (clickListener != null) {
				clickListener.onClick(this);
			}
			break;
		default:
			break;
		}
		return true;

	}
	int deltaX;
	int deltaY;
	int newLeft;
	int newTop;
	int newRight;
	int newBottom;
	
	/**
	 * Set by startMove and cleared by stopMoveIfDone or clampBounds; while true, touches and
	 * further startMove calls are ignored.
	 */
	boolean moving = false;
	int step=0;
	Timer timer;
	private Context context;
	int statusBarHeight;
	int viewWidth;
	int viewHeight;
	int screenRight;
	int screenBottom;
	private int maxBottom;
	Handler handler = new GuideLayoutHandler(this);
	
	private void updateIcon() {
		// Indices 1 to 7 each select a badge image; any other value keeps the current one. Runs on
		// every layout pass.
		int weekDay = DateUtil.getWeekDayIndex();
		switch (weekDay) {
		case 1:
			numImage.setImageResource(R.drawable.icon_xrz);
			break;
		case 2:
			numImage.setImageResource(R.drawable.icon_x1z);
			break;
		case 3:
			numImage.setImageResource(R.drawable.icon_x2z);
			break;
		case 4:
			numImage.setImageResource(R.drawable.icon_x3z);
			break;
		case 5:
			numImage.setImageResource(R.drawable.icon_x4z);
			break;
		case 6:
			numImage.setImageResource(R.drawable.icon_x5z);
			break;
		case 7:
			numImage.setImageResource(R.drawable.icon_x6z);
			break;
		default:
			break;
		}
	}

	private void startMove() {
		if (moving) {
			return;
		}
		moving = true;
		// Codes from getOriental are 1 left, 2 right, 3 top, 4 bottom. For code 1, a guideLeft of
		// 250 gives a step of 25; at 10 or less the step is 10.
		int oriental = getOriental();
		if (oriental == 1) {
			if (ErrorMessages.guideLeft > 10) {
				step = ErrorMessages.guideLeft / 10;
			} else {
				step = 10;
			}
		} else if (oriental == 2) {
			if (screenRight - ErrorMessages.guideRight > 10) {
				step = (screenRight - ErrorMessages.guideRight) / 10;
			} else {
				step = 10;
			}
		} else if (oriental == 3) {
			if (ErrorMessages.guideTop > 10) {
				step = (screenRight - ErrorMessages.guideRight) / 10;
			} else {
				step = 10;
			}
		} else if (oriental == 4) {
			if (Math.abs(screenBottom - ErrorMessages.guideBottom) > 10) {
				step = Math.abs(screenBottom - ErrorMessages.guideBottom) / 10;
			} else {
				step = 10;
			}
		}
		timer = new Timer(true);
		// A daemon Timer runs GuideMoveTask on its own thread after 10 ms and every 10 ms until
		// cancelled; a cancelled Timer cannot be reused, so each glide creates a new one.
		timer.schedule(new GuideMoveTask(this, oriental), 10, 10);
	}
	
	final void stopMoveIfDone() {
		if (step == 0) {
			moving = false;
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}
	
	final void clampBounds() {
		// Acts only on the first edge reached, checked left, right, bottom, then top: it snaps
		// both edges on that axis into place and stops the glide.
		if (ErrorMessages.guideLeft <= 0) {
			ErrorMessages.guideLeft = 0;
			ErrorMessages.guideRight = ErrorMessages.guideLeft + viewWidth;
			moving = false;
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		} else if(ErrorMessages.guideRight >= screenRight) {
			ErrorMessages.guideRight = screenRight;
			ErrorMessages.guideLeft = screenRight -  viewWidth;
			moving = false;
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		} else if(ErrorMessages.guideBottom >= screenBottom - statusBarHeight - bottomHeight - viewHeight) {
			ErrorMessages.guideBottom = screenBottom - statusBarHeight - bottomHeight;
			ErrorMessages.guideTop = screenBottom - statusBarHeight - viewHeight - bottomHeight;
			moving = false;
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		} else if(ErrorMessages.guideTop <= step) {
			ErrorMessages.guideTop = 1;
			ErrorMessages.guideBottom = viewHeight;
			moving = false;
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}
	
	private int getOriental() {
		List<Integer> list = new ArrayList<Integer>();
		list.add(ErrorMessages.guideLeft);
		list.add(Math.abs(screenRight - ErrorMessages.guideRight));
		list.add(ErrorMessages.guideTop);
		list.add(Math.abs(screenBottom - ErrorMessages.guideBottom - bottomHeight));
		Collections.sort(list);
		// Ties go to the first match among left, right, top, bottom; the list's Integer unboxes,
		// so == compares values. Example: left 300, right distance 580, top 400 and bottom
		// distance 1320 give 1.
		return list.get(0) == ErrorMessages.guideLeft ? 1 : list.get(0) == Math.abs(screenRight - ErrorMessages.guideRight) ? 2 : list.get(0) == ErrorMessages.guideTop ? 3 : list.get(0) == Math.abs(screenBottom - ErrorMessages.guideBottom - bottomHeight) ? 4 : 1;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The bounds passed in by the parent are ignored in favour of the shared position.
		super.onLayout(true, ErrorMessages.guideLeft, ErrorMessages.guideTop, ErrorMessages.guideRight, ErrorMessages.guideBottom);
		updateIcon();
		//保证RelativeLayout、LinearLayout重新绘制时不恢复初始位置
		if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
			layoutParams.topMargin = ErrorMessages.guideTop;
			layoutParams.leftMargin = ErrorMessages.guideLeft;
		} else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
			layoutParams.topMargin = ErrorMessages.guideTop;
			layoutParams.leftMargin = ErrorMessages.guideLeft;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (numImage == null) {
			numImage = (ImageView) this.findViewById(R.id.iv_num);
		}
		// The measured size is available here, even before the first layout.
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}

	ImageView numImage;

	/**
	 * Unlike the attribute constructor, this one leaves the status bar height, screen sizes and
	 * maxBottom at 0 and does not set the shared top.
	 */
	public CusGuideView(Context context) {
		super(context);
		this.context=context;
	}
	
	public void setBottomHeight(int bottomHeight) {
		this.bottomHeight = bottomHeight;
	}

	public void setNumLayoutGone(int count) {
		// Count 0 hides the number row and sizes the view to the guide image; count 1 shows it and
		// adds the icon_x6z height, e.g. 120x150 plus 40 gives 120x190. Other counts change
		// nothing.
		Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.icon_guide)).getBitmap();
		switch (count) {
		case 0:
			findViewById(R.id.fgi_num_layout).setVisibility(View.GONE);
			
			if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
				params.width = bitmap.getWidth();
				params.height = bitmap.getHeight();
				setLayoutParams(params);
			} else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
				params.width = bitmap.getWidth();
				params.height = bitmap.getHeight();
				setLayoutParams(params);
			}
			break;
		case 1:
			Bitmap numBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.icon_x6z)).getBitmap();
			findViewById(R.id.fgi_num_layout).setVisibility(View.VISIBLE);
			if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
				params.width = bitmap.getWidth();
				params.height = bitmap.getHeight() + numBitmap.getHeight();
				setLayoutParams(params);
			} else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
				params.width = bitmap.getWidth();
				params.height = bitmap.getHeight() + numBitmap.getHeight();
				setLayoutParams(params);
			}
			if (numBitmap != null && numBitmap.isRecycled()) {
				numBitmap.recycle();
			}
			break;
		default:
			break;
		}
		if (bitmap != null && bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
	
	public void setOnClickViewListener(View.OnClickListener listsner) {
		clickListener = listsner;
	}
}
