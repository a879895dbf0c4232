/*
 * A ViewPager meant to sit inside a vertically scrolling ListView or ScrollView. Its
 * GestureDetector, fed from onInterceptTouchEvent, passes scrolls to ScrollGestureListener. That
 * listener calls setParentScrollAble to block or release the registered parents' interception,
 * depending on whether the drag is mostly horizontal. Parents must first be set with
 * setParentListView or setParentScrollView; a parent that was never set is left alone.
 */
package com.velvilix.cusview.abslidingview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class AbInnerViewPager extends ViewPager {
   
    private ListView listView;
    private ScrollView scrollView;
    private GestureDetector gestureDetector; 
    
    /**
     * 构造函数
     */
    public AbInnerViewPager(Context context,
            AttributeSet attrs) {
       super(context, attrs);
       this.gestureDetector = new GestureDetector(new ScrollGestureListener(this));
       setFadingEdgeLength(0); // 设置渐变框大小为0px
    }
    
    /**
     * 构造函数
     */
    public AbInnerViewPager(Context context) {
        super(context);
        this.gestureDetector = new GestureDetector(new ScrollGestureListener(this));
        setFadingEdgeLength(0); // 设置渐变框大小为0px
    }
    
 

    /**
     * 设置ScrollView是否上下滑动
     */
    final void setParentScrollAble(boolean scrollable) {
    	// Passing false asks each set parent, and through it its ancestors, not to intercept
    	// touches, so horizontal swipes reach the pager; either parent may be null.
    	if(scrollView != null){
    		 scrollView.requestDisallowInterceptTouchEvent(!scrollable);
    	}
    	if(listView != null){
    		listView.requestDisallowInterceptTouchEvent(!scrollable);
    	}
    	
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Because of &&, the detector sees only the events the ViewPager itself chose to
        // intercept, and the pager intercepts only when both agree.
        return super.onInterceptTouchEvent(event) && this.gestureDetector.onTouchEvent(event);
    }
 
    /**
     * 设置item里的listView
     */
    public void setParentListView(ListView listView){
    	this.listView = listView;
    }
    
    
    /**
     * 设置item里的scrollView
     */
    public void setParentScrollView(ScrollView scrollView){
    	this.scrollView = scrollView;
    }
    
}
