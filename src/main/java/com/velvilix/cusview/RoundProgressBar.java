/*
 * Draws a circular progress indicator with one reused Paint: a filled inner disc, an outer ring
 * and a progress arc. Colors, ring width, max and arc style come from styled attributes, and
 * setters can change them afterwards. setProgress rejects negatives, clamps to max and schedules a
 * redraw, and onDraw turns progress/max into a sweep angle. The style value picks either a stroked
 * arc starting at the top or a filled arc starting at the right. setType("11") pins any ratio from
 * 0.95 up to, but not including, 1 to a fixed 342-degree sweep.
 */
package com.velvilix.cusview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velvilix.xxlc.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 
 * 自定义圆形进度条
 *
 */

public class RoundProgressBar extends View {
	
	/**
	 * Shared by every shape in onDraw: color and style are set before each shape, but stroke width
	 * carries over from the previous shape or the previous frame.
	 */
	private Paint paint;
	private int cricleColor;
	private int cricleProgressColor;
	private int roundInnerColor;
	private long max;
	private long progress;
	private float roundWidth;
	private float textSize;
	/**
	 * 0 draws a stroked arc from the top, 1 a filled arc from the right; any other value draws the
	 * disc and ring but no arc.
	 */
	private int progressStyle; //默认填充类型为圆弧
	private boolean centerVisible;
	/**
	 * Only the value "11" changes drawing, by turning on the fixed 342-degree sweep near
	 * completion.
	 */
	private String type;
	
	public RoundProgressBar(Context context) {
		this(context, null);
    }
    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    	paint = new Paint();
    	// Values are read by their position in the styleable array, so reordering the declared
    	// attributes changes which value lands in which field.
    	TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar); //从属性集合中获得值  
        cricleColor = mTypedArray.getColor(0, 2131296305);
        cricleProgressColor = mTypedArray.getColor(1, 2131296306);
        roundInnerColor = mTypedArray.getColor(1, 2131296307);
        // getDimension returns pixels already scaled from the unit declared in XML; the default is
        // 5 pixels.
        roundWidth = mTypedArray.getDimension(2, 5);
        max = mTypedArray.getInteger(4, 100);
        centerVisible = mTypedArray.getBoolean(5, true);
        progressStyle = mTypedArray.getInt(6, 0);
        mTypedArray.recycle(); //TypeArray用完后一定要recycle 
    }
    
	public int getCricleColor() {
		return cricleColor;
	}
	public int getCricleProgressColor() {
		return cricleProgressColor;
	}
	public synchronized long getMax() {
		return max;
	}
	public synchronized long getProgress() {
		return progress;
	}
	public float getRoundWidth() {
		return roundWidth;
	}
	public float getTextSize() {
		return textSize;
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Half the width is used as both the x and the y of the center, so the drawing fits a
		// square view.
		int center = getWidth() / 2; //圆心坐标
		
		/**
		 * 画最外层的背景圆
		 */
		int roundRadius = (int) (center - roundWidth / 2); //圆环的半径
		// The radius runs to the middle of the ring stroke: width 200 and roundWidth 5 give center
		// 100 and radius (int) 97.5 = 97, so the disc below has radius 93 and the ring 98.
		paint.setColor(roundInnerColor); //设置背景内部颜色
		paint.setStyle(Paint.Style.FILL_AND_STROKE); //设置背景内部为实心
		paint.setAntiAlias(true);	//消除锯齿
		// The filter adds anti-aliasing and bitmap filtering to everything drawn on this canvas
		// from here on, and clears no flags.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
		canvas.drawCircle(center, center, roundRadius - 4, paint);	//画内部背景
		
		paint.setColor(cricleColor); //设置背景外边框属性
		paint.setStyle(Paint.Style.STROKE); //设置背景为空心边框
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(center, center, roundRadius + 1, paint); //画出外边框
		
		/**
		 * 画圆弧
		 */
		paint.setStrokeWidth(roundWidth); //设置圆环的宽度
		paint.setColor(cricleProgressColor);  //设置进度的颜色
		paint.setStrokeCap(Paint.Cap.ROUND);	// 把每段弧改成圆角的
		
		// The arc's bounding square uses the same radius as the ring, so the arc runs along the
		// middle of the ring.
		RectF oval = new RectF(center - roundRadius, center - roundRadius, center + roundRadius, center + roundRadius);  //用于定义的圆弧的形状和大小的界限
		
		paint.setAntiAlias(true);  // 设置画笔为抗锯齿
		// A max of 0 draws no arc: every sweep below divides by max.
		if (max == 0) {
			return;
		}
		switch (progressStyle) {
			case 0:{
				paint.setStyle(Paint.Style.STROKE);
				if ("11".equals(type)) {
					//进度在95%到100%之间时固定画342度
					double huansong = new BigDecimal(progress).divide(new BigDecimal(max), 10, RoundingMode.HALF_DOWN).doubleValue();
					// Example: progress 96 of max 100 gives 0.96, so 342 degrees are drawn instead
					// of 345; progress 100 gives 1.0 and a full 360.
					if (huansong >= 0.95 && huansong < 1) {
						canvas.drawArc(oval, 270, 342, false, paint); //根据进度画圆弧
					} else {
						canvas.drawArc(oval, 270, 360 * progress / max, false, paint); //根据进度画圆弧
					}
				} else {
					// Long integer division truncates the sweep: progress 37 of max 100 gives
					// 13320 / 100 = 133 degrees.
					canvas.drawArc(oval, 270, 360 * progress / max, false, paint); //根据进度画圆弧
				}
				
				break;
			}
			case 1:{
				// With useCenter false, a filled arc covers the region between the arc and its
				// chord, starting at 0 degrees on the right of the circle.
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				// With zero progress this style draws no arc at all.
				if (progress != 0) {
					if ("11".equals(type)) {
						//进度在95%到100%之间时固定画342度
						double huansong = new BigDecimal(progress).divide(new BigDecimal(max), 10, RoundingMode.HALF_DOWN).doubleValue();
						if (huansong >= 0.95 && huansong < 1) {
							canvas.drawArc(oval, 0, 342, false, paint);  //根据进度画圆弧
						} else {
							canvas.drawArc(oval, 0, 360 * progress / max, false, paint);  //根据进度画圆弧
						}
					} else {
						canvas.drawArc(oval, 0, 360 * progress / max, false, paint);  //根据进度画圆弧
					}
				}
				
				break;
			}
			default:
				break;
		}
		
	}
	/**
	 * 设置背景色
	 * @param cricleColor
	 */
	public void setCricleColor(int cricleColor) {
		// Color, width and text-size setters only store the value and request no redraw, so the
		// change appears on the next redraw.
		this.cricleColor = cricleColor;
	}
	/**
	 * 设置进度的颜色
	 * @param cricleProgressColor
	 */
	public void setCricleProgressColor(int cricleProgressColor) {
		this.cricleProgressColor = cricleProgressColor;
	}
	/**
	 * 设置显示进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(long max) {
		// Zero is accepted and makes onDraw stop after the ring. Neither the stored progress nor
		// the view is updated here.
		if(max < 0){
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}
	/**
	 * 设置当前的进度
	 * 
	 * @param progress
	 */
	public synchronized void setProgress(long progress) {
		if(progress < 0){
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Values above max are clamped: setProgress(150) with max 100 stores 100.
		if(progress > max){
			progress = max;
		}
		if(progress <= max){
			this.progress = progress;
			// postInvalidate queues the redraw, so this setter can be called from a non-UI thread.
			postInvalidate();	//刷新
		}
	}
	
	/**
	 * 设置背景色
	 * 
	 * @param color
	 */
	public void setRoundColor(int color) {
		// Writes the same field as setCricleColor; setRoundProgressColor likewise writes the same
		// field as setCricleProgressColor.
		this.cricleColor = color;
	}
	
	public void setRoundInnerColor(int roundInnerColor) {
		this.roundInnerColor = roundInnerColor;
	}
	/**
	 * 设置进度的颜色
	 * 
	 * @param color
	 */
	public void setRoundProgressColor(int color) {
		this.cricleProgressColor = color;
	}
	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
	public void setType(String type){
		this.type = type;
	}

}
