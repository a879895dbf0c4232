/*
 * A draggable LinearLayout that follows the finger. When released away from where it started, it
 * starts an animation toward the nearest screen edge. Its position is held in leftMargin,
 * topMargin, rightEdge and bottomEdge: onTouchEvent updates them, and onLayout lays out with them
 * and copies them into the parent's layout params. startAnimation runs an AnimationTask on a Timer
 * every 10 ms, and clampPosition and stopWhenSettled cancel that timer and clear the animating
 * flag. A tap goes to the listener set by setOnClickViewListener.
 */
package com.velvilix.cusview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvilix.util.DensityUtil;
import com.velvilix.xxlc.ApkAppcation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class NewUserGuideView extends LinearLayout {
	private int downX;
	private int downY;
	private int viewStartX;
	private int viewStartY;
	int dragDeltaX;
	int dragDeltaY;
	int  leftMargin;
	int  rightEdge;
	int topMargin;
	int bottomEdge;
	int newLeft;
	int newTop;
	int newRight;
	int newBottom;
	private View.OnClickListener clickListener;
	int statusBarHeight;
	int screenWidth, screenHeight;
	private int clickSlop = 30;
	int viewWidth, viewHeight;
	boolean animating = false;
	Timer animTimer;
	int animStep = 0;

	Handler animHandler = new AnimHandler(this);
	
	private int initialTop; // 初始显示位置
	private int bottomHeight = 0;   // 底部预留高度
	
	public NewUserGuideView(Context context) {
		super(context);
	}	

    public NewUserGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
		statusBarHeight = DensityUtil.getStatusBarHeight(context);
		screenWidth = ApkAppcation.getInstance().getSystemBean().getWidth();
		screenHeight = ApkAppcation.getInstance().getSystemBean().getHeight();
		// Starts two thirds down the screen: a 1920 px screen gives initialTop 1280.
		initialTop = screenHeight - (screenHeight / 3);
		topMargin = initialTop;  //初始化显示位置
    }
	
	// 动画归位
	private void startAnimation()	{
		// The animating flag stops a second release from starting another timer; onTouchEvent also
		// ignores every touch while it is set.
		if(animating == false){
			animating = true;
			int oriental = getOriental();
			
			// For left, right and bottom, the step is a tenth of the distance to that edge when
			// the distance is over 10 px, and 10 otherwise. For example, leftMargin 250 gives 25
			// and leftMargin 8 gives 10.
			if (oriental == 1){ // Left
				if(leftMargin > 10)
					animStep = leftMargin/10;
				else
					animStep = 10;
			}
			else if(oriental == 2){ // Right
				if(screenWidth - rightEdge > 10)
					animStep = (screenWidth - rightEdge)/10;
				else
					animStep = 10;
			}
			else if(oriental == 3){ // Top
				if(topMargin > 10)
					animStep = (screenWidth - rightEdge)/10;
				else
					animStep = 10;
			}
			else if(oriental == 4){ // Bottom
				if(Math.abs(screenHeight - bottomEdge) > 10)
					animStep = Math.abs(screenHeight - bottomEdge)/10;
				else
					animStep = 10;
			}
			
			animTimer = new Timer(true);
			// The Timer is a daemon and runs the task on its own thread, first after 10 ms and
			// then every 10 ms.
			animTimer.schedule(new AnimationTask(this, oriental), 10, 10);
		}
	}

	final void stopWhenSettled(){
		// The timer stops only once animStep has reached 0.
		if (0 == animStep){
			animating = false;
			if (null != animTimer){
				animTimer.cancel();
				animTimer = null;
			}
		}
	}
	
	final void clampPosition(){
		// The bounds are tested in the order left, right, bottom, top, and only the first match is
		// handled by snapping to that edge and stopping the timer.
		if (leftMargin <= 0){
			leftMargin = 0;
			rightEdge = leftMargin + viewWidth;
			animating = false;
			if (null != animTimer){
				animTimer.cancel();
				animTimer = null;
			}
		}else if (rightEdge >= screenWidth){
			rightEdge = screenWidth;
			leftMargin = screenWidth - viewWidth;
			animating = false;
			if (null != animTimer){
				animTimer.cancel();
				animTimer = null;
			}
		}else if (bottomEdge >= screenHeight - statusBarHeight - bottomHeight - viewHeight){
			bottomEdge = screenHeight - statusBarHeight - bottomHeight;
			topMargin = screenHeight - statusBarHeight - viewHeight- bottomHeight;
			animating = false;
			if (null != animTimer){
				animTimer.cancel();
				animTimer = null;
			}
		}else if (topMargin <= animStep){
			topMargin = 1;
			bottomEdge = viewHeight;
			animating = false;
			if (null != animTimer){
				animTimer.cancel();
				animTimer = null;
			}
		}
	}
	
	// 获取距离哪条边最近 1:Left, 2:Right, 3:Top, 4:Bottom
	private int getOriental(){
			// Sorts the four distances and returns the first edge whose distance equals the
			// smallest, so ties go to left, then right, top, bottom.
			List<Integer> tmpInt = new ArrayList<Integer>();
			tmpInt.add(leftMargin);
			tmpInt.add(Math.abs(screenWidth - rightEdge));
			tmpInt.add(topMargin);
			tmpInt.add(Math.abs(screenHeight - bottomEdge - bottomHeight));
			Collections.sort(tmpInt);
			
			if(tmpInt.get(0) == leftMargin)
				return 1;
			else if(tmpInt.get(0) == Math.abs(screenWidth - rightEdge))
				return 2;
			else if(tmpInt.get(0) == topMargin)
				return 3;
			else if(tmpInt.get(0) == Math.abs(screenHeight - bottomEdge - bottomHeight))
				return 4;
			else
				return 1;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Ignores the bounds from the parent and lays out with the stored edges. It then copies
		// left and top into the margin params so the parent's next layout pass places the view
		// there.
		super.onLayout(true, leftMargin, topMargin, rightEdge, bottomEdge);
		if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
			params.topMargin = topMargin;
			params.leftMargin = leftMargin;
		}
		else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
			params.topMargin = topMargin;
			params.leftMargin = leftMargin;
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getWidth and getHeight stay 0 until the first layout, so this block runs on every
		// measure until both are set. It places the view at the left edge at topMargin.
		if(viewWidth == 0 || viewHeight == 0){
			viewWidth = this.getWidth();
			viewHeight = this.getHeight();
			if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
				params.topMargin = topMargin;
				params.leftMargin = 0;
			}else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
				params.topMargin = topMargin;
				params.leftMargin = 0;
			}
		}
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(animating == true){
			return true;
		}
			
		switch (ev.getAction()) {
		
		case MotionEvent.ACTION_DOWN: // 按下
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			
			viewStartX = (int) this.getX();
			viewStartY = (int) this.getY();

			break;

		case MotionEvent.ACTION_MOVE: // 拖
		
			// ev coordinates are relative to the view, and the view moves with the finger, so each
			// move adds only the latest step.
			dragDeltaX = (int) (ev.getX() - downX);
			dragDeltaY = (int) (ev.getY() - downY);
			
			newLeft = this.getLeft() + dragDeltaX;
			newTop = this.getTop() + dragDeltaY;
			newRight = this.getRight() + dragDeltaX;
			newBottom = this.getBottom() + dragDeltaY;
			
			// Each side is clamped: left to 0, right to screenWidth, bottom to the screen height
			// minus the status bar and bottomHeight, and top to 1. Later checks win, so when both
			// limits are hit, top 1 overrides the bottom clamp.
			if(this.getLeft() + dragDeltaX <= 0){
				newLeft = 0;
				newRight = newLeft +  viewWidth;
			}
			if(newTop >= screenHeight){
				newTop = screenHeight - viewHeight;
				newBottom = viewHeight;  
			}
			if(newRight >= screenWidth) {
				newRight = screenWidth;
				newLeft = screenWidth - viewWidth;
			}
			if(newBottom >= screenHeight - statusBarHeight - bottomHeight){
				newBottom = screenHeight - statusBarHeight - bottomHeight;
				newTop = newBottom - viewHeight;
			}
			if(newTop <= 1){
				newTop = 1;
				newBottom = viewHeight;
			}
				
			leftMargin = newLeft;
			topMargin = newTop;
			rightEdge = newRight;
			bottomEdge = newBottom;
			layout(leftMargin, topMargin, rightEdge, bottomEdge);

			break;

		case MotionEvent.ACTION_UP: // 抬
			// downX and downY now hold the view's position. A view that moved no more than
			// clickSlop (30 px) on both axes since the press counts as a tap.
			downX = (int) this.getX();
			downY = (int) this.getY();
			
			// 点击事件
			if (Math.abs(downX - viewStartX) <= clickSlop
					&& Math.abs(downY - viewStartY) <= clickSlop) {
				if (clickListener != null) {
					clickListener.onClick(this);
				}
			}else{
				startAnimation();
			}
			break;
		}
		return true;
	}
	

	public void setBottomHeight(int value){
		bottomHeight = value;
	}
	
	public void setOnClickViewListener(OnClickListener listener){
    	clickListener = listener;
    }
}
