/*
 * Builds a header of five reward steps from an inflated layout and sizes its pictures from the
 * screen width. setJifenList stores the step list and, when it is non-empty, fillBonusViews draws
 * each step. A step is its threshold as one image per digit plus a bottom icon, and a reward text
 * looked up in the ConfigCache reward and unit maps. setCurrentStep compares the current score and
 * a list of claimed thresholds with that same list. It then shows claimed or claimable markers and
 * attaches a click listener. Views are kept both as numbered fields and as five-element lists in
 * slot order: setCurrentStep works on the fields, filling works on the lists.
 */
package com.velvilix.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvilix.bean.BonusBean;
import com.velvilix.bean.RedPacketConfigBean;
import com.velvilix.bean.UnitBean;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.xxlc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Classname TaskHeaderView
 * @Description 任务系统详情
 */
public class TaskHeaderView extends RelativeLayout {

	private Context context;
	private LayoutInflater inflater;
	private RelativeLayout rootView;	//根布局

	private WindowManager windowManager;
	private int screenWidth;    //屏幕的宽
	/**
	 * Four gaps of this many dp are taken from the screen width before the rest is split in three
	 * for each picture.
	 */
	private int gapDp = 15;		//多计算的dp
	/**
	 * Bottom margin under each digit image, in dp.
	 */
	private int marginDp = 2;   //margin值
	private int itemWidth;		//一般包裹图标的宽
	private int itemHeight;
	/**
	 * Each of these three LayoutParams objects is shared by many views: imageParams by all five
	 * pictures, marginParams by every digit image and bottomParams by every bottom icon.
	 */
	private LayoutParams imageParams;
	private LinearLayout.LayoutParams bottomParams;
	private LinearLayout.LayoutParams marginParams;

	 //图片视图
	private ImageView itemImage1;		//第一个图
	private ImageView itemImage2;
	private ImageView itemImage3;
	private ImageView itemImage4;
	private ImageView itemImage5;
	// 布局视图
	private LinearLayout itemLayout1;		//第一个图
	private LinearLayout itemLayout2;
	private LinearLayout itemLayout3;
	private LinearLayout itemLayout4;
	private LinearLayout itemLayout5;
	/**
	 * Every view list holds five entries in slot order, so entry i of jifenList maps to index i of
	 * each list.
	 */
	private List<LinearLayout> bonusLayouts;
	// 分数与金钱视图
	TextView jifenMoneyView1;
	private TextView jifenMoneyView2;
	private TextView jifenMoneyView3;
	private TextView jifenMoneyView4;
	private TextView jifenMoneyView5;
	List<TextView> jifenMoneyViews;
	// 已领取视图
	private ImageView yilingView1;
	private ImageView yilingView2;
	private ImageView yilingView3;
	private ImageView yilingView4;
	private ImageView yilingView5;
	private List<ImageView> yilingViews;
	// 可领取视图
	private ImageView kelingView1;
	private ImageView kelingView2;
	private ImageView kelingView3;
	private ImageView kelingView4;
	private ImageView kelingView5;
	private List<ImageView> kelingViews;
	// 上级布局视图
	private RelativeLayout sjLayout1;
	private RelativeLayout sjLayout2;
	private RelativeLayout sjLayout3;
	private RelativeLayout sjLayout4;
	private RelativeLayout sjLayout5;
	private List<RelativeLayout> sjLayouts;

	// 积分列表
	private List<BonusBean> jifenList;
	/**
	 * Indexed by digit value: fillBonusViews uses entry d for the digit d, so this array needs
	 * exactly ten entries in digit order.
	 */
	private int[] bonusImageIds = new int[] {
			2130837838,
			2130837839,
			2130837840,
			2130837841,
			2130837842,
		2130837843,
		2130837844,
		2130837845,
		2130837846,
		2130837847
	};


	/**
	 * Every constructor inflates and wires the same views; this one passes no attributes.
	 */
	public TaskHeaderView(Context context) {
		super(context,null);
		this.initViews(context);
	}

	public TaskHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.initViews(context);
	}

	public TaskHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}
	
	/**
	 * @Description 应用布局属性
	 */
	private void applyLayoutParams() {
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// This is the full display width, not the width given to this view.
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		// Worked example: a 1080 px screen with 15 dp = 45 px gives (1080 - 4 * 45) / 3 = 300 px
		// wide, and 300 * 138 / 171 = 242 px high after integer truncation.
		itemWidth = (screenWidth - DensityUtil.dp2px(context, gapDp) * 4) / 3;
		itemHeight = itemWidth * 138 / 171; //宽高是171 138
		imageParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		itemImage1.setLayoutParams(imageParams);
		itemImage2.setLayoutParams(imageParams);
		itemImage3.setLayoutParams(imageParams);
		itemImage4.setLayoutParams(imageParams);
		itemImage5.setLayoutParams(imageParams);

		//底部图标布局
		bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		bottomParams.gravity = Gravity.BOTTOM;
		//积分数字布局
		marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		marginParams .setMargins(0, 0, 0, DensityUtil.dp2px(context, marginDp));


		//在第一个文本布局完成后统一各文本的高度
		this.jifenMoneyView1.post(new Runnable() {
			@Override
			public void run() {
				boolean isSupportStudy = true;

				int textIndex = 20;
				// 增大高度直到换行
				for (int i = 20; i < 50; i++) {
					if (isSupportStudy) {
						ViewGroup.LayoutParams vp = TaskHeaderView.this.jifenMoneyView1.getLayoutParams();
						vp.height = DensityUtil.dp2px(TaskHeaderView.this.context, i);
						TaskHeaderView.this.jifenMoneyView1.setLayoutParams(vp);
					}
					if (jifenMoneyView1.getLineCount() > 1) {
						isSupportStudy = false;
					}
					if (isSupportStudy) {
						textIndex = i;
					}
				}
				// Trace: if the line count first exceeds one at i = 30, textIndex is 29 and
				// becomes 28 here; if it never does, 49 becomes 48; if it already does at 20, it
				// stays 20.
				if(textIndex>20) {
					textIndex--;
				}

				// All five text views, the first included, get the same final height so the slots
				// line up.
				for (TextView jifenMoneyView: TaskHeaderView.this.jifenMoneyViews) {
					ViewGroup.LayoutParams vp = jifenMoneyView.getLayoutParams();
					vp.height = DensityUtil.dp2px(TaskHeaderView.this.context, textIndex);
					jifenMoneyView.setLayoutParams(vp);
				}
			}
		});

	 }


	/**
	 * @Description 初始化视图
	 */
	private void initViews(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// With attachToRoot true, inflate adds the layout under this view and returns this view,
		// so rootView is this RelativeLayout itself.
		rootView = (RelativeLayout) inflater.inflate(2130903199, this, true);

		this.itemImage1 = (ImageView)rootView.findViewById(R.id.item_image_1);
		this.itemImage2 = (ImageView)rootView.findViewById(R.id.item_image_2);
		this.itemImage3 = (ImageView)rootView.findViewById(R.id.item_image_3);
		this.itemImage4 = (ImageView)rootView.findViewById(R.id.item_image_4);
		this.itemImage5 = (ImageView)rootView.findViewById(R.id.item_image_5);

		this.itemLayout1 = (LinearLayout)rootView.findViewById(R.id.item_layout_1);
		this.itemLayout2 = (LinearLayout)rootView.findViewById(R.id.item_layout_2);
		this.itemLayout3 = (LinearLayout)rootView.findViewById(R.id.item_layout_3);
		this.itemLayout4 = (LinearLayout)rootView.findViewById(R.id.item_layout_4);
		this.itemLayout5 = (LinearLayout)rootView.findViewById(R.id.item_layout_5);

		this.jifenMoneyView1 = (TextView)rootView.findViewById(R.id.jifen_money_1);
		this.jifenMoneyView2 = (TextView)rootView.findViewById(R.id.jifen_money_2);
		this.jifenMoneyView3 = (TextView)rootView.findViewById(R.id.jifen_money_3);
		this.jifenMoneyView4 = (TextView)rootView.findViewById(R.id.jifen_money_4);
		this.jifenMoneyView5 = (TextView)rootView.findViewById(R.id.jifen_money_5);

		this.yilingView1 = (ImageView)rootView.findViewById(R.id.yiling_1);
		this.yilingView2 = (ImageView)rootView.findViewById(R.id.yiling_2);
		this.yilingView3 = (ImageView)rootView.findViewById(R.id.yiling_3);
		this.yilingView4 = (ImageView)rootView.findViewById(R.id.yiling_4);
		this.yilingView5 = (ImageView)rootView.findViewById(R.id.yiling_5);
		this.yilingViews = new ArrayList<ImageView>();
		this.yilingViews.add(this.yilingView1);
		this.yilingViews.add(this.yilingView2);
		this.yilingViews.add(this.yilingView3);
		this.yilingViews.add(this.yilingView4);
		this.yilingViews.add(this.yilingView5);

		this.kelingView1 = (ImageView)rootView.findViewById(R.id.keling_1);
		this.kelingView2 = (ImageView)rootView.findViewById(R.id.keling_2);
		this.kelingView3 = (ImageView)rootView.findViewById(R.id.keling_3);
		this.kelingView4 = (ImageView)rootView.findViewById(R.id.keling_4);
		this.kelingView5 = (ImageView)rootView.findViewById(R.id.keling_5);

		this.sjLayout1 = (RelativeLayout)rootView.findViewById(R.id.sj_layout_1);
		this.sjLayout2 = (RelativeLayout)rootView.findViewById(R.id.sj_layout_2);
		this.sjLayout3 = (RelativeLayout)rootView.findViewById(R.id.sj_layout_3);
		this.sjLayout4 = (RelativeLayout)rootView.findViewById(R.id.sj_layout_4);
		this.sjLayout5 = (RelativeLayout)rootView.findViewById(R.id.sj_layout_5);

		this.kelingViews = new ArrayList<ImageView>();
		this.kelingViews.add(this.kelingView1);
		this.kelingViews.add(this.kelingView2);
		this.kelingViews.add(this.kelingView3);
		this.kelingViews.add(this.kelingView4);
		this.kelingViews.add(this.kelingView5);

		this.sjLayouts = new ArrayList<RelativeLayout>();
		this.sjLayouts.add(this.sjLayout1);
		this.sjLayouts.add(this.sjLayout2);
		this.sjLayouts.add(this.sjLayout3);
		this.sjLayouts.add(this.sjLayout4);
		this.sjLayouts.add(this.sjLayout5);

		this.bonusLayouts = new ArrayList<LinearLayout>();
		this.bonusLayouts.add(this.itemLayout1);
		this.bonusLayouts.add(this.itemLayout2);
		this.bonusLayouts.add(this.itemLayout3);
		this.bonusLayouts.add(this.itemLayout4);
		this.bonusLayouts.add(this.itemLayout5);

		this.jifenMoneyViews = new ArrayList<TextView>();
		this.jifenMoneyViews.add(this.jifenMoneyView1);
		this.jifenMoneyViews.add(this.jifenMoneyView2);
		this.jifenMoneyViews.add(this.jifenMoneyView3);
		this.jifenMoneyViews.add(this.jifenMoneyView4);
		this.jifenMoneyViews.add(this.jifenMoneyView5);

		// Must run after every view is found, because it sets params on all five pictures and
		// posts work on jifenMoneyView1.
		this.applyLayoutParams();
	}


	/**
	 * 根据jifenList配置奖励
	 */
	private void fillBonusViews() {
		// Fills one slot per list entry, up to the five layouts. A sixth entry throws in
		// bonusLayouts.get, and the catch ends the fill with five slots done. Each call first
		// clears the five layouts, so a second call replaces what the first added.
		try {
			for (LinearLayout bonusLayout : this.bonusLayouts) {
				bonusLayout.removeAllViews();
			}
			// 读取奖品配置与单位配置
			HashMap<String, RedPacketConfigBean> redPacketMap = ConfigCache.getInstance().getRedPacketMap();
			HashMap<String, UnitBean> unitMap = ConfigCache.getInstance().getUnitMap();
			// 填充奖励
			for (int index = 0; index < this.jifenList.size(); index++) {
				BonusBean bonusBean = this.jifenList.get(index);
				//--------------------填充账面的积分---------------------
				// 每一位数字放一张图片
				String amount = String.valueOf(bonusBean.getOver());
				for (int index2 = 0; index2 < amount.length(); index2++) {
					int value = Integer.parseInt(amount.substring(index2, index2+1));
					ImageView imageView = new ImageView(context);
					imageView.setImageResource(this.bonusImageIds[value]);
					imageView.setLayoutParams(this.marginParams);
					this.bonusLayouts.get(index).addView(imageView);
				}

				// 添加底部图标
				ImageView imageView = new ImageView(context);
				imageView.setImageResource(2130837744);
				imageView.setLayoutParams(this.bottomParams);
				this.bonusLayouts.get(index).addView(imageView);

				//---------------------奖品名称与数量------------------
				String bonusName = bonusBean.getItemName();
				// A step falls back to the translated "unknown" text when its item name is empty
				// or missing from the reward map.
				if(!FormatUtils.isNotEmpty(bonusName) ||  redPacketMap == null || redPacketMap.size() == 0 || !redPacketMap.containsKey(bonusName)) {
					this.jifenMoneyViews.get(index).setText(ConfigCache.getInstance().translate("unknown"));
				} else {
					String rewardNameText = redPacketMap.get(bonusName).getRewardName();
					// Amount and unit name stay empty when the reward's unit is empty or absent
					// from the unit map, leaving just the reward name. The final text joins name,
					// amount and unit with no spaces.
					String unitNameText="";
					String rewardAmountText="";
					//填充单位名称
					String unit = redPacketMap.get(bonusBean.getItemName()).getUnit();
					if (FormatUtils.isNotEmpty(unit) && unitMap.containsKey(unit)) {
						if (FormatUtils.isNotEmpty(unitMap.get(unit).getUnitName())) {
							unitNameText = unitMap.get(unit).getUnitName();
						}

						// 按单位类型格式化数量
						if (FormatUtils.isNotEmpty(unitMap.get(unit).getType())) {
							String unitType = unitMap.get(unit).getType();
							// 处理整形
							if ("int".equals(unitType)) {
								rewardAmountText = bonusBean.getItemNum() + "";
							} else if ("amount_float".equals(unitType)){
								rewardAmountText = FormatUtils.formatCentsToYuan(bonusBean.getItemNum()+"");
							} else if ("amount_int".equals(unitType)){
								rewardAmountText = FormatUtils.formatMoneyTrimmed(bonusBean.getItemNum()+"");
							}
						} else {
							rewardAmountText = bonusBean.getItemNum()+"" ;
						}
					}

					//填充
					this.jifenMoneyViews.get(index).setText(rewardNameText + rewardAmountText + unitNameText);
				}
			}

			// 没有填满时数字为0
			if (this.jifenList.size() < 5) {
				// Slots past the end of the list still get a single zero digit, the bottom icon
				// and the unknown text, so a two-step list still shows five slots.
				for (int i = this.jifenList.size(); i < 5; i++) {
					// 填充奖励
					//--------------------填充积分---------------------
					ImageView imageView = new ImageView(context);
					int value = 0;
					imageView.setImageResource(this.bonusImageIds[value]);
					imageView.setLayoutParams(this.marginParams);
					this.bonusLayouts.get(i).addView(imageView);

					// 添加底部图标
					ImageView imageViewCrown = new ImageView(context);
					imageViewCrown.setImageResource(2130837744);
					imageViewCrown.setLayoutParams(this.bottomParams);
					this.bonusLayouts.get(i).addView(imageViewCrown);

					//---------------------奖品名称------------------
					this.jifenMoneyViews.get(i).setText(ConfigCache.getInstance().translate("unknown"));
				}
			}
		} catch (Exception e) {
			// A failure stops the fill where it is; slots already filled keep their views.
			e.printStackTrace();
		}
	}

	/**
	 * The getters return the held lists themselves, so a caller's changes to them affect later
	 * fills.
	 */
	public List<BonusBean> getJifenList() {
		return jifenList;
	}

	public List<TextView> getJifenMoneyViews() {
		return jifenMoneyViews;
	}

	public List<ImageView> getKelingViews() {
		return kelingViews;
	}

	public List<RelativeLayout> getSjLayouts() {
		return sjLayouts;
	}

	public List<ImageView> getYilingViews() {
		return yilingViews;
	}

	/**
	 * @Title setCurrentStep
	 * @param currentIntegral 积分
	 * @param doneList		已领取列表
	 * @param onClickListener 可领取时的点击事件
	 * @Description 当前积分及其依赖
	 */
	public void setCurrentStep(int currentIntegral, List<List<String>> doneList, OnClickListener onClickListener) {
		// Needs setJifenList first; with no list nothing changes. A claimed step has its
		// claimable marker and listener cleared; other markers are only turned on here.
		try {
			Map<String, String> doneMap = new HashMap<String, String>();
			if (doneList == null || doneList.size() == 0) {
				// do nothing
			} else {
				// Each inner list's first element is a claimed threshold as text and its second
				// the stored value. Only the key is used below, so a duplicate just overwrites it.
				// An inner list with fewer than two elements throws here, before any view changes.
				for (List<String> doneItem : doneList) {
					doneMap.put(doneItem.get(0), doneItem.get(1));
				}
			}

			if (this.jifenList == null || this.jifenList.size() == 0) {
				// do nothing
			} else {
				int listSize = this.jifenList.size();
				if (listSize > 0) {
					// 已领取的阶梯显示已领标记
					if (doneMap.size()!= 0 && doneMap.containsKey(this.jifenList.get(0).getOver()+"")) {
						this.yilingView1.setVisibility(View.VISIBLE);
						this.kelingView1.setVisibility(View.GONE);
						this.sjLayout1.setOnClickListener(null);
					} else if (currentIntegral >= this.jifenList.get(0).getOver()) {
						//判断是否会有可以领取
						this.kelingView1.setVisibility(View.VISIBLE);
						this.sjLayout1.setOnClickListener(onClickListener);
					}
				}
				// Steps 2 to 5 repeat the same check with their own fields; a list shorter than
				// five leaves the higher slots untouched.
				if (listSize > 1) {
					if (doneMap.size()!= 0 && doneMap.containsKey(this.jifenList.get(1).getOver()+"")) {
						this.yilingView2.setVisibility(View.VISIBLE);
						this.kelingView2.setVisibility(View.GONE);
						this.sjLayout2.setOnClickListener(null);
					} else if (currentIntegral >= this.jifenList.get(1).getOver()) {
						this.kelingView2.setVisibility(View.VISIBLE);
						this.sjLayout2.setOnClickListener(onClickListener);
					}
				}
				if (listSize > 2) {
					if (doneMap.size()!= 0 && doneMap.containsKey(this.jifenList.get(2).getOver()+"")) {
						this.yilingView3.setVisibility(View.VISIBLE);
						this.kelingView3.setVisibility(View.GONE);
						this.sjLayout3.setOnClickListener(null);
					} else if (currentIntegral >= this.jifenList.get(2).getOver()) {
						this.kelingView3.setVisibility(View.VISIBLE);
						this.sjLayout3.setOnClickListener(onClickListener);
					}
				}
				if (listSize > 3) {
					if (doneMap.size()!= 0 && doneMap.containsKey(this.jifenList.get(3).getOver()+"")) {
						this.yilingView4.setVisibility(View.VISIBLE);
						this.kelingView4.setVisibility(View.GONE);
						this.sjLayout4.setOnClickListener(null);
					} else if (currentIntegral >= this.jifenList.get(3).getOver()) {
						this.kelingView4.setVisibility(View.VISIBLE);
						this.sjLayout4.setOnClickListener(onClickListener);
					}
				}
				if (listSize > 4) {
					if (doneMap.size()!= 0 && doneMap.containsKey(this.jifenList.get(4).getOver()+"")) {
						this.yilingView5.setVisibility(View.VISIBLE);
						this.kelingView5.setVisibility(View.GONE);
						this.sjLayout5.setOnClickListener(null);
					} else if (currentIntegral >= this.jifenList.get(4).getOver()) {
						this.kelingView5.setVisibility(View.VISIBLE);
						this.sjLayout5.setOnClickListener(onClickListener);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 中奖数字阶梯列表
	 * @param jifenList
	 */
	public void setJifenList(List<BonusBean> jifenList) {
		// A null or empty list is stored but triggers no refill, so the slots keep whatever the
		// previous fill drew.
		this.jifenList = jifenList;
		// 布置文字
		if (this.jifenList != null && this.jifenList.size() != 0) {
			this.fillBonusViews();
		}
	}

	/**
	 * Replacing this list changes which views fillBonusViews and the height runnable write to;
	 * setCurrentStep keeps using the numbered fields.
	 */
	public void setJifenMoneyViews(List<TextView> jifenMoneyViews) {
		this.jifenMoneyViews = jifenMoneyViews;
	}

	/**
	 * The kelingViews, sjLayouts and yilingViews lists are read here only by their getters, so
	 * replacing them does not change what setCurrentStep touches.
	 */
	public void setKelingViews(List<ImageView> kelingViews) {
		this.kelingViews = kelingViews;
	}

	public void setSjLayouts(List<RelativeLayout> sjLayouts) {
		this.sjLayouts = sjLayouts;
	}

	public void setYilingViews(List<ImageView> yilingViews) {
		this.yilingViews = yilingViews;
	}
}
