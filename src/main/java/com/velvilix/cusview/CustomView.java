/*
 * Draws a bitmap inside a rectangle that the user can drag and tap. Touch moves update bounds and
 * repaint the old and new area. A release near the press point counts as a click. Any other
 * release starts a slide toward the nearest screen edge, scheduling a SlideTask on a daemon Timer
 * every 10 ms. clampBounds and stopSlideIfIdle clear sliding and cancel the timer; while sliding
 * is true, touches are consumed but ignored.
 */
package com.velvilix.cusview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.velvilix.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * 悬浮按钮
 * 
 */
public class CustomView extends View {
	
	private Bitmap bitmap;

	/**
	 * Where the bitmap is drawn, in view coordinates; it stays bitmapWidth by bitmapHeight, except
	 * that the top clamp sets top to 1 and bottom to bitmapHeight.
	 */
	Rect bounds;

	private Rect sourceRect;

	/**
	 * Display size from the WindowManager; every edge check uses it rather than the view's own
	 * size.
	 */
	int screenWidth;

	int screenHeight;

	/**
	 * Distance from the bitmap's top-left corner to the press point, so a drag keeps the same spot
	 * of the image under the finger.
	 */
	private int grabOffsetX;

	private int grabOffsetY;

	private OnClickListener clickListener;

	private static Paint paint;

	 /**
	  * Most pixels the finger may move on each axis between press and release for the gesture to
	  * still count as a click.
	  */
	 int clickSlop = 30;
	int downX;
	int downY;
	int touchX;
	int touchY;

	/**
	 * True from startSlide until a clamp or an idle stop clears it.
	 */
	boolean sliding = false;

	// 底部标签距离底部高度
	private int bottomHeight = 0;

	/**
	 * Static, so all instances share these sizes and each constructor overwrites them with its own
	 * bitmap's size.
	 */
	private static int bitmapWidth;

	private static int bitmapHeight;

	// 距离底部的高度
	private static int bottomMargin;

	public CustomView(Context context, AttributeSet attrs ) {
		super(context, attrs);
		paint = new Paint();
		paint.setColor(Color.RED);

		statusBarHeight = DensityUtil.getStatusBarHeight(context);
		// 背景图片资源
		Resources r = context.getResources();
		Drawable drawable = r.getDrawable(2130837601);
		bitmap = ((BitmapDrawable) drawable).getBitmap();
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		
		// 获取屏幕宽度
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
 
		// 设置一个悬浮窗口 初始化的位置
		bottomMargin = screenHeight / 3;
		// Starts at the left edge with its top a third of the screen height above the bottom, e.g.
		// a height of 1800 puts the top at 1200.
		bounds = new Rect(0, screenHeight - bottomMargin, bitmap.getWidth(),
				screenHeight - bottomMargin + bitmap.getHeight());
		
	}

	Handler slideHandler = new SlideHandler(this);

	// 滑动的像素点
	int slideStep = 0;

	// 移动线程
	 Timer slideTimer;
	 
	 CustomView self = this;
	
	// 开始移动
	private void startSlide() {
		// 正在移动中
		this.sliding = true;
		// 获取位置
		final int orientation = getOrientation();
		// Each branch sets slideStep to a tenth of the distance to the chosen edge, e.g. left 250
		// gives 25, and uses 10 when that distance is 10 or less.
		if (orientation == 1) {// 水平向左
			if ((this.bounds.left) > 10) {
				slideStep = (this.bounds.left) / 10;
			} else {
				slideStep = 10;
			}
		} else if (orientation == 2) {// 水平向右
			if ((screenWidth - this.bounds.right) > 10) {
				slideStep = (screenWidth - this.bounds.right) / 10;
			} else {
				slideStep = 10;
			}
		} else if (orientation == 3) {// 垂直向上
			if (this.bounds.top > 10) {
				slideStep = (this.bounds.top) / 10;
			} else {
				slideStep = 10;
			}
		} else if (orientation == 4) {// 垂直向下
			if (Math.abs(screenHeight - this.bounds.bottom) > 10) {
				slideStep = Math.abs(screenHeight - this.bounds.bottom) / 10;
			} else {
				slideStep = 10;
			}
		}

		 // The true flag makes the timer thread a daemon; the first run comes after 10 ms and then
		 // repeats every 10 ms.
		 slideTimer = new Timer(true);
		slideTimer.schedule(new SlideTask(this,orientation), 10, 10);
	}
	
	// 步长为0时停止滑动
	   final  void stopSlideIfIdle() {
		// Only a step of exactly 0 stops here; nulling the timer keeps a later call from
		// cancelling it again.
		if (slideStep == 0) {
			// 停止滑动
			this.sliding = false;
			// 判断定时器是否已经取消
			if (slideTimer != null) {
				slideTimer.cancel();
				slideTimer = null;
			}
		}
	}
	
	//判断是否临界状态
	   final void clampBounds() {
		// Checks left, right, bottom and top in that order and acts on the first match only, so
		// one call snaps to one edge; each match sets the rect flush to that edge and stops the
		// slide.
		if (this.bounds.left <= 0) {
			this.bounds.left = 0;
			this.bounds.right = this.bounds.left + bitmapWidth;
			// 停止滑动
			this.sliding = false;
			// 判断定时器是否已经取消
			if (slideTimer != null) {
				slideTimer.cancel();
				slideTimer = null;
			}
		} else if (bounds.right >= screenWidth) {
			this.bounds.right = screenWidth;
			this.bounds.left = screenWidth - bitmapWidth;
			// 停止滑动
			this.sliding = false;
			// 判断定时器是否已经取消
			if (slideTimer != null) {
				slideTimer.cancel();
				slideTimer = null;
			}
		} else if (bounds.bottom >= screenHeight - statusBarHeight
				- bottomHeight - bitmapHeight) {
			// The bottom test fires one bitmap height before the limit, then snaps the bottom to
			// the limit above the status bar and the bottom tab.
			this.bounds.bottom = screenHeight - statusBarHeight - bottomHeight;
			this.bounds.top = screenHeight - statusBarHeight - bitmapHeight
					- bottomHeight;
			// 停止滑动
			this.sliding = false;
			// 判断定时器是否已经取消
			if (slideTimer != null) {
				slideTimer.cancel();
				slideTimer = null;
			}
		} else if (bounds.top <= slideStep) {
			// The top snaps to 1 as soon as it comes within one slideStep of 0.
			this.bounds.top = 1;
			this.bounds.bottom = bitmapHeight;
			// 停止滑动
			this.sliding = false;
			// 判断定时器是否已经取消
			if (slideTimer != null) {
				slideTimer.cancel();
				slideTimer = null;
			}
		}
	}
	
	/**
	 * 获取方向 1: 水平向左 2:水平向右 3:垂直向上 4:垂直向下
	 */
	private int getOrientation() {
		// Sorts the four edge distances and returns the edge whose distance equals the smallest;
		// ties go left, right, top, bottom in that order, e.g. left 40, right 600, top 900, bottom
		// 500 gives 1.
		List<Integer> list = new ArrayList<Integer>();
		list.add(bounds.left);
		list.add(Math.abs((screenWidth - this.bounds.right)));
		list.add(bounds.top);
		list.add(Math.abs(screenHeight - this.bounds.bottom - bottomHeight));
		Collections.sort(list);
		if (list.get(0).intValue() == bounds.left) {
			return 1;
		} else if (list.get(0).intValue() == Math.abs((screenWidth - this.bounds.right))) {
			return 2;
		} else if (list.get(0).intValue() == bounds.top) {
			return 3;
		} else if (list.get(0).intValue() == Math.abs(screenHeight - this.bounds.bottom - bottomHeight)) {
			return 4;
		}
		return 1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, sourceRect, bounds, paint);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean touchHandled = false;
		// While a slide runs, events skip all handling but are still consumed by the final return
		// true.
		if (!sliding) {
			touchX = (int) event.getX();
			touchY = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (bounds.contains(touchX, touchY)) {
					downX = (int) event.getX();
					downY = (int) event.getY();
					grabOffsetX = touchX - bounds.left;
					grabOffsetY = touchY - bounds.top;
				} else {
					// Returning false for a press outside the bitmap means this view gets no
					// further events of that gesture.
					return touchHandled;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Compares the release with the point saved at ACTION_DOWN, e.g. a move of 20 by
				// 10 px is a click, while 40 by 0 px starts a slide.
				if (Math.abs(event.getX() - downX) <= clickSlop
						&& Math.abs(event.getY() - downY) <= clickSlop) {
					if (clickListener != null) {
						clickListener.onClick(this);
					}
				} else {
						startSlide();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Copy of the old rect, so the old and new areas can be repainted together below.
				Rect bounds2 = new Rect(this.bounds);
				// Keeps the grab offset, e.g. grabbed 20 px in with the finger at x 300 gives left
				// 280.
				this.bounds.left = touchX - grabOffsetX;
				this.bounds.top = touchY - grabOffsetY;
				this.bounds.right = this.bounds.left + bitmapWidth;
				this.bounds.bottom = this.bounds.top + bitmapHeight;

				//边界判断
				if (this.bounds.left <= 0) {
					this.bounds.left = 0;
					this.bounds.right = this.bounds.left + bitmapWidth;
				}
				if (this.bounds.top >= screenHeight) {
					this.bounds.top = screenHeight - bitmapHeight;
					this.bounds.bottom = screenHeight;
				}
				if (this.bounds.right >= screenWidth) {
					this.bounds.right = screenWidth;
					this.bounds.left = screenWidth - bitmapWidth;
				}
				// The lower limit leaves room for the status bar and for the tab height set
				// through setBottomHeight.
				if (this.bounds.bottom >= screenHeight - statusBarHeight
						- this.bottomHeight) {
					this.bounds.bottom = screenHeight - statusBarHeight
							- this.bottomHeight;
					this.bounds.top = screenHeight - statusBarHeight
							- bitmapHeight - this.bottomHeight;
				}
				if (bounds.top <= 1) {
					this.bounds.top = 1;
					this.bounds.bottom = bitmapHeight;
				}

				// Invalidating the union erases the bitmap at its old spot as well as drawing it
				// at the new one.
				bounds2.union(this.bounds);
				invalidate(bounds2);
				break;
			}
		}

		return true;
	}

	/**
	 * Set once in the constructor from DensityUtil and subtracted in both bottom limits.
	 */
	private int statusBarHeight;

	public void setBottomHeight(int height) {
		this.bottomHeight = height;
	}

	public void setOnClickViewListener(OnClickListener click) {
		this.clickListener = click;
	}
	
	
}
