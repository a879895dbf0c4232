/*
 * Shows one task as a panel whose title row folds and unfolds a detail section. setJifenList
 * rebuilds a row of step items, splitting the screen width evenly and choosing a layout by
 * position. Each item is labelled with its AP text and its threshold plus a suffix. setCurrentStep
 * depends on that row: it writes the collected total and shows the ok image on every item whose AP
 * the score reaches, matching items by child index. It also fills a progress line whose amount is
 * formatted by its unit type from ConfigCache. The name, description and link setters ignore empty
 * input.
 */
package com.velvilix.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvilix.bean.ActivityBean;
import com.velvilix.bean.ActivityDefineBean;
import com.velvilix.bean.UnitBean;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.xxlc.R;

import java.util.HashMap;
import java.util.List;

/**
 * @Classname TaskView
 * @Description 任务系统详情
 */
public class TaskView extends LinearLayout implements View.OnClickListener {

	private Context context;
	private LayoutInflater inflater;
	private LinearLayout rootView;	//根布局

	private WindowManager windowManager;
	private int itemWidth;
	private LayoutParams itemParams;
	
	// 子控件
	private LinearLayout detailLayout; //折叠布局
	private ImageView toggleIcon;
	private TextView nameText;
	private LinearLayout jifenLayout;
	private TextView infoText;
	
	private TextView linkText;
	private TextView gotText;
	private LinearLayout nowLayout;
	private TextView nowText;
	
	// 积分列表
	private List<ActivityBean> jifenList;

	
	public TaskView(Context context) {
		super(context,null);
		this.initViews(context);
	}

	public TaskView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.initViews(context);
	}

	public TaskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}
	
	/**
	 * @Title initViews
	 * @param context
	 * @Description 初始化视图
	 */
	@SuppressWarnings("deprecation")
	private void initViews(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		
		rootView = (LinearLayout) inflater.inflate(2130903205, this, true);
		
		this.detailLayout = (LinearLayout)rootView.findViewById(R.id.detail_layout);
		this.toggleIcon = (ImageView)rootView.findViewById(R.id.toggle_icon);
		this.nameText = (TextView)rootView.findViewById(R.id.task_name_text);
		
		
		this.jifenLayout = (LinearLayout)rootView.findViewById(R.id.jifen_layout);
		this.infoText = (TextView)rootView.findViewById(R.id.task_info);
		
		//去的和现在的
		this.linkText = (TextView)rootView.findViewById(R.id.go_and_got);
		this.gotText = (TextView)rootView.findViewById(R.id.ap);
		this.nowLayout = (LinearLayout)rootView.findViewById(R.id.task_now_layout);
		this.nowText = (TextView)rootView.findViewById(R.id.task_now_text);
		
		
    	// Only the title row is wired to this view's onClick; the task link gets its listener from
    	// setTaskLink.
    	findViewById(R.id.title_layout).setOnClickListener(this);
		
	}
	
	/**
	 * @Title fillJifenItems
	 * @param suffix	单位
	 * @Description 填充列表
	 */
	private void fillJifenItems(String suffix) {
		// Old items are cleared even when the new list is empty; in that case the layout's
		// visibility is left as it was.
		this.jifenLayout.removeAllViews();
		if (this.jifenList == null || this.jifenList.size() == 0) {
			// do nothing
		} else {
			// 按条目数平分宽度
			this.itemWidth = (windowManager.getDefaultDisplay().getWidth() - DensityUtil.dp2px(context, 20))/ jifenList.size();
			this.itemParams = new LayoutParams(this.itemWidth, DensityUtil.dp2px(context, 50));

			for (int index=0; index<jifenList.size(); index++) {
				RelativeLayout itemLayout = null;
				// A single step gets its own layout; otherwise the first, last and middle
				// positions each get a different one.
				if (index == 0) {
					if (this.jifenList.size() == 1) {
						itemLayout = (RelativeLayout)inflater.inflate(2130903204, null);
					} else {
						itemLayout = (RelativeLayout)inflater.inflate(2130903202, null);
					}
				} else if (index == this.jifenList.size()-1) {
					itemLayout = (RelativeLayout)inflater.inflate(2130903203, null);
				} else {
					itemLayout = (RelativeLayout)inflater.inflate(2130903201, null);
				}
				itemLayout.setLayoutParams(this.itemParams);
				TextView apText = (TextView)itemLayout.findViewById(R.id.ap);
				apText.setText(this.jifenList.get(index).getAP() + ConfigCache.getInstance().translate("interest_ok"));
				TextView overText = (TextView)itemLayout.findViewById(R.id.over);
				overText.setText(this.jifenList.get(index).getOver()+suffix);
				// Old items are removed first, so getChildAt(index) in setCurrentStep
				// matches list order.
				this.jifenLayout.addView(itemLayout);
			}
			this.jifenLayout.setVisibility(View.VISIBLE);
		}
		
	}

	public List<ActivityBean> getJifenList() {
		return jifenList;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.title_layout:{ //控制折叠视图
				// Anything other than VISIBLE, INVISIBLE included, counts as folded, so a click
				// shows the detail and swaps the toggle icon to match.
				if(this.detailLayout.getVisibility() == View.VISIBLE) {
					this.detailLayout.setVisibility(View.GONE);
					this.toggleIcon.setImageResource(2130837738);
				} else {
					this.detailLayout.setVisibility(View.VISIBLE);
					this.toggleIcon.setImageResource(2130837735);
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * @Title setCurrentStep
	 * @param currentIntegral 积分
	 * @param activityDefineBean	活动定义
	 * @param ok_amount	当前完成数量
	 * @Description 当前积分及其依赖
	 */
	public void setCurrentStep(int currentIntegral, ActivityDefineBean activityDefineBean, int ok_amount) {
		try {
			this.gotText.setText(ConfigCache.getInstance().translate("got_things") + currentIntegral + ConfigCache.getInstance().translate("interest_ok"));
			
			// 填充列表
			if (this.jifenList == null || this.jifenList.size() == 0) {
				// do nothing
			} else {
				for (int index=0; index<this.jifenList.size(); index++) {
					// Example: a score of 120 marks steps with AP "50" and "100" but not "200".
					// Marks are only turned on, never off. An AP that is not an int, or a row with
					// fewer children than the list, throws and skips everything after, including
					// the progress line.
					if (currentIntegral >= Integer.parseInt(this.jifenList.get(index).getAP())){
						RelativeLayout layout = (RelativeLayout)this.jifenLayout.getChildAt(index);
						layout.findViewById(R.id.ok_image).setVisibility(View.VISIBLE);
					}
				}
			}
			
			//现在的
			if (activityDefineBean != null) {
				// 判断设定的成功提示（需要显示的标格式：值+单位）
				String nowDetail = ok_amount + "";
				// nowDetail keeps the raw count unless the unit is known and has one of the three
				// types below.
				String unitPinyin = activityDefineBean.getUnitPinyin(); //获得单位
				HashMap<String, UnitBean>  unitMap = ConfigCache.getInstance().getUnitMap();
				// 这里处理浮点型与整形
                if (FormatUtils.isNotEmpty(unitPinyin) && unitMap.containsKey(unitPinyin)) {
                    if (FormatUtils.isNotEmpty(unitMap.get(unitPinyin).getType())) {
                    	String unitType = unitMap.get(unitPinyin).getType();
                    	if ("int".equals(unitType)) {
                    		nowDetail = ok_amount+"";
                    	} else if ("amount_float".equals(unitType)){
                    		nowDetail = FormatUtils.formatCentsToYuan(ok_amount+"");
                    	} else if ("amount_int".equals(unitType)){
                    		nowDetail = FormatUtils.formatMoneyTrimmed(ok_amount+"");
                    	}
                    }
                }

				// The line is the label, then the amount, then the unit. An empty label leaves the
				// line's text and visibility as they were.
				if(FormatUtils.isNotEmpty(activityDefineBean.getNow())) { // 界面上显示的文字，非数据
					String now = activityDefineBean.getNow() + nowDetail + activityDefineBean.getUnit();
					if (FormatUtils.isNotEmpty(now)) {
						this.nowText.setText(now);
						this.nowLayout.setVisibility(View.VISIBLE);
					} else {
						this.nowLayout.setVisibility(View.GONE);
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setJifenList(List<ActivityBean> jifenList, String suffix) {
		this.jifenList = jifenList;
		this.fillJifenItems(suffix);
	}
	
	/**
	 * @Title setTaskInfo
	 * @param taskInfo	任务描述
	 * @Description 设置任务描述
	 */
	public void setTaskInfo(String taskInfo) {
		// Empty text is ignored, so a previous description stays; setTaskName treats empty names
		// the same way.
		if(FormatUtils.isNotEmpty(taskInfo) && this.infoText != null) {
			this.infoText.setText(taskInfo);
		}
	}
	
	/**
	 * @Title setTaskLink
	 * @param clickListener	点击事件
	 * @Description 设置任务链接的点击事件
	 */
	public void setTaskLink(OnClickListener clickListener) {
		// A null listener is ignored, so an existing link listener cannot be cleared through this
		// method.
		if(clickListener != null && this.linkText != null) {
			this.linkText.setOnClickListener(clickListener);
		}
	}
	
	/**
	 * @Title setTaskName
	 * @param taskName	任务名称
	 * @Description 设置任务名称
	 */
	public void setTaskName(String taskName) {
		if(FormatUtils.isNotEmpty(taskName) && this.nameText != null) {
			this.nameText.setText(taskName);
		}
	}

}
