/*
 * A TextView that draws a list of prize winners itself and scrolls up without end. onDraw draws
 * one line per item, 30dp apart, starting at startIndex. Each line has a phone label at the left
 * padding and, when the item name matches a red packet config, the reward, amount and unit
 * right-aligned to the screen width. startScroll animates translationY to -330dp over 16.5 seconds
 * and restarts, so the list scrolls up repeatedly. The config and unit maps are read once at
 * construction, and setList swaps in a new list.
 */
package com.velvilix.cusview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.velvilix.bean.RedPacketConfigBean;
import com.velvilix.bean.UnitBean;
import com.velvilix.bean.WeekactiveOtherssDetailBean;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VerticalScrollTextView extends TextView {
	private List<WeekactiveOtherssDetailBean> dataList;
	/**
	 * The first item drawn. onDraw treats -1, the value before setList, as 0.
	 */
	public int startIndex = -1;
	private int padding;
	private Paint paint;
	/**
	 * Set in onSizeChanged. While it is 0, the first baseline already exceeds it, so onDraw draws
	 * no lines.
	 */
	private int viewHeight;
	/**
	 * Vertical step between baselines, 30dp in pixels.
	 */
	private int lineSpacing;
	private Context context;
	private HashMap<String, RedPacketConfigBean> redPacketConfigs;
	/**
	 * The reward text is right-aligned to the display width, not to the view's own width.
	 */
	private int screenWidth;
	private HashMap<String, UnitBean> unitBeans ;
	
	public VerticalScrollTextView(Context context) {
		super(context);
		this.context=context;
		init();
	}

	public VerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	public VerticalScrollTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init();
	}

	/**
	 * Rounds to the nearest pixel: 30dp at density 2.75 is 82.5 + 0.5 = 83.
	 */
	public static int dp2px(Context context, float dp) {  
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    return (int) (dp * scale + 0.5f);  
	} 
	
	private void init() {
		lineSpacing=dp2px(context, 30);
		setFocusable(true);
		// The list always starts non-null, so onDraw can call size() before setList.
		if(dataList==null){
			dataList=new ArrayList<WeekactiveOtherssDetailBean>();
		}
		// Read once here; onDraw looks items up in these map references.
		redPacketConfigs=ConfigCache.getInstance().getRedPacketMap();
		unitBeans=ConfigCache.getInstance().getUnitMap();
		paint=new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(dp2px(context, 14));
		paint.setColor(ColorCache.getInstance().parseColor("#949494"));
		paint.setTypeface(Typeface.SERIF);
		DisplayMetrics dm = new DisplayMetrics();  
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);  
        screenWidth=dm.widthPixels;  
        padding=dp2px(context, 20);
	}
	
	public void startScroll(){
		// Moves up 330dp over 330 * 50 = 16500 ms, about 20dp per second. RESTART jumps back to 0
		// each cycle.
		ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationY", -DensityUtil.dp2px(context, 330));
		anim.setDuration(330*50);
		anim.setRepeatCount(ValueAnimator.INFINITE);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatMode(ValueAnimator.RESTART);
		anim.start();
	}
	public List<WeekactiveOtherssDetailBean> getList() {
		return dataList;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int backColor = 0x0efeffff;
		canvas.drawColor(backColor);

		
		paint.setTextAlign(Paint.Align.LEFT);
		float drawY=0;
		// Each baseline sits lineSpacing below the previous one, and drawing stops once a baseline
		// passes viewHeight. With viewHeight 300 and spacing 90, items land at 90, 180 and 270,
		// and the loop stops at 360.
		for(int i=Math.max(startIndex, 0);i<dataList.size();i++){
			drawY+=lineSpacing;
			if(drawY>viewHeight){
				break;
			}
			// content stays empty when the item name has no red packet config, so only the phone
			// text is shown on that line.
			String content = "";
			// A reward needs a non-null, non-empty map that contains this item's name.
			if(null!=redPacketConfigs && redPacketConfigs.size()!=0  && redPacketConfigs.containsKey(dataList.get(i).getItemName())){
				String itemName=dataList.get(i).getItemName();
				content = ConfigCache.getInstance().translate("to_got")+redPacketConfigs.get(itemName).getRewardName();
				String unit = redPacketConfigs.get(itemName).getUnit();
				String unitName="";
				String cionNmu="";
				// The amount and unit are appended only when the reward names a unit found in
				// unitBeans. Otherwise content is the translated prefix plus the reward name.
				if(FormatUtils.isNotEmpty(unit)){
					if(unitBeans.containsKey(unit)){
						if(FormatUtils.isNotEmpty(unitBeans.get(unit).getUnitName())){
							unitName=unitBeans.get(unit).getUnitName();
						}
						if(FormatUtils.isNotEmpty(unitBeans.get(unit).getType())){
							String type = unitBeans.get(unit).getType();
							
							// The type picks the amount format: int as-is, amount_float through
							// formatCentsToYuan, amount_int through formatMoneyTrimmed. Any other
							// type leaves the amount empty but still appends the unit name.
							if("int".equals(type)){
								cionNmu=""+dataList.get(i).getItemNum();
							}
							if("amount_float".equals(type)){
								cionNmu=FormatUtils.formatCentsToYuan(dataList.get(i).getItemNum()+"");
							}
							if("amount_int".equals(type)){
								cionNmu=FormatUtils.formatMoneyTrimmed(dataList.get(i).getItemNum()+"");
							}
						}
						// The amount comes before the unit name, so amount "5" and unit name "x"
						// append "5x".
						content=content+cionNmu+unitName;
					}
						
				}
			
			}
			
			float measureText = paint.measureText(content);
			// Right-aligns content, for example 1080 - 40 - 300 = 740 for a 1080px screen, 40px
			// padding and 300px text.
			float leftX=screenWidth-padding-measureText;
			// The phone line starts at the left padding; both texts share the baseline drawY and
			// can overlap when both are long.
			canvas.drawText(ConfigCache.getInstance().translate("congratulations_for")+dataList.get(i).getPhone(), padding, drawY, paint);
			canvas.drawText(content, leftX, drawY, paint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The height limits how many lines onDraw draws.
		viewHeight=h;
	}
	
	/**
	 * Replaces the list by reference and restarts at item 0; no invalidate is called here, so the
	 * new data shows at the next draw.
	 */
	public void setList(List<WeekactiveOtherssDetailBean> list){
		this.dataList=list;
		startIndex=0;
	}
}
