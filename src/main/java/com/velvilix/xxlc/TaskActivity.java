/*
 * Shows a weekly points-task screen with bonus tiers, one row per active task, a progress bar and
 * a scrolling award list. onCreate binds the views, registers a bounty-list broadcast receiver and
 * starts a repeating BountyService. Each onResume builds the tier header and task rows once from
 * the login model's week-activity definition, then requests the current week status. That status
 * response fills the header step, progress bar, level text, per-row scores and award list.
 * getAward sends a claim for tier keLingIndex and clears awardReady until a success, failure,
 * timeout or no-network callback sets it again; onReleaseResources stops the service and
 * unregisters the receiver.
 */
package com.velvilix.xxlc;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.AcountInfoModel;
import com.velvilix.bean.ActivityBean;
import com.velvilix.bean.ActivityDefineBean;
import com.velvilix.bean.BonusBean;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.WeekactiveBean;
import com.velvilix.bean.WeekactiveDefineBean;
import com.velvilix.bean.WeekactiveModel;
import com.velvilix.bean.WeekactiveOthersBean;
import com.velvilix.bean.WeekactiveOthersModel;
import com.velvilix.bean.WeekactiveOtherssDetailBean;
import com.velvilix.config.ApiPaths;
import com.velvilix.cusview.CustomTextView;
import com.velvilix.cusview.TaskHeaderView;
import com.velvilix.cusview.TaskView;
import com.velvilix.cusview.VerticalScrollTextView;
import com.velvilix.service.BountyService;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.RedPacketDialogs;
import com.velvilix.util.ServiceScheduler;
import com.velvilix.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class TaskActivity  extends BaseActivity {
	
	/**
	 * Week-activity definition taken from account info; its bonus list drives the header tiers and
	 * is indexed with keLingIndex-1 in getAward and onSuccess.
	 */
	private WeekactiveDefineBean weekactiveDefine;
	/**
	 * Maps each task name to its earned score, read as an int per row in initJifenQiang.
	 */
	private JSONObject eachScoreJson;
	/**
	 * Maps each task name to its done count, read alongside eachScoreJson for the same row.
	 */
	private JSONObject doneJson;
	private VerticalScrollTextView awardScrollText;
	private LinearLayout taskContainer;
	private LinearLayout progressLayout;
	ProgressBar progressBar;
	private TextView levelText;
	private TaskHeaderView taskHeader;
	private CustomTextView jifenText;
	private TextView titleView;
	private ImageView backButton;
	private RelativeLayout awardRelativeLayout;
	CustomTextView awardCountText;
	LinearLayout awardLayout;
	/**
	 * Activity definitions keyed by task name, giving title, instruction, unit and link url for
	 * each row.
	 */
	private HashMap<String, ActivityDefineBean> activityDefines;
	/**
	 * Point lists per task name, parsed from the definition's activePoints JSON.
	 */
	private Map<String, List<ActivityBean>> activePoints;
	/**
	 * Task names in row order; index i here is child i of taskContainer, which initJifenQiang
	 * relies on.
	 */
	private List<String> taskNames;
	private TaskBountyReceiver bountyReceiver;
	/**
	 * Set once rows are built so later onResume calls do not add the header tiers and rows a
	 * second time.
	 */
	private boolean accountLoaded = false;
	private LoginModel loginModel;
	private WeekactiveBean weekactive;
    LinearLayout.LayoutParams bannerLayoutParams;
	/**
	 * False while a claim request is outstanding; every response or error callback here sets it
	 * back to true.
	 */
	boolean awardReady = true;
	/**
	 * One-based tier index to claim, so tier 3 maps to bonus index 2; zero or less means no claim
	 * is made.
	 */
	int keLingIndex;
	/**
	 * Latest total score, stored just before startProgressAnimation posts its runnable.
	 */
	int currentProgress = 0;

	/**
	 * Passed to the header in initJifenQiang for its tier taps.
	 */
	View.OnClickListener clickListener = new TaskLingClickListener(this);
	
	
	/** 接收后台实体变化 */
	private void registerScreenReceiver() {
		Logger.debug(lastMessage, "initRegister");
		// The receiver stays registered until onReleaseResources unregisters it; onCreate calls
		// this method once.
		bountyReceiver = new TaskBountyReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(
			    "com.velvilix.xxlc.bounty.list");
		registerReceiver(bountyReceiver, filter);
		
		 // 启动赏金服务
		try {
			// 获取配置文件config.properties
			Properties properties = new Properties();
			// A missing asset or "bounty" key makes load or parseInt throw, and the catch then
			// schedules with 120 instead.
			properties.load(TaskActivity.this.getAssets().open("config.properties"));
			int listRunTime = Integer.parseInt(properties
					.getProperty("bounty")); // 读取刷新时间
			// The same period and service class are cancelled in onReleaseResources.
			ServiceScheduler.startRepeating(activity ,listRunTime, BountyService.class,
				null);
		} catch (Exception e) {		
			ServiceScheduler.startRepeating(activity, 120, BountyService.class,null);
			Logger.error(lastMessage, "initRegister has error:" + e.getMessage());
		}
	}
	/**
	 * 设置进度条状态
	 */
	private void initProgress( int progress) {
		Logger.debug(lastMessage, "initProgress:" + progress);
		try {
			// A max of 100 maps the score straight onto the bar, so any score of 100 or more shows
			// it full.
			progressBar.setMax(100);		
			currentProgress = progress;
			startProgressAnimation();
			jifenText.setText(ConfigCache.getInstance().translate("got_jifen"), String.valueOf(progress));
			// Score bands pick the level text: 0 gives no_level_do_task, 25 gives
			// no_success_do_task, 45 gives get_more_reward, 80 gives come_to_success, 100 or more
			// gives get_big_success; a negative score falls in the "<= 30" band.
			if( progress == 0){
				levelText.setText(ConfigCache.getInstance().translate("no_level_do_task"));
			}else if( progress <= 30){
				levelText.setText(ConfigCache.getInstance().translate("no_success_do_task"));
			}else if( progress <= 60){
				levelText.setText(ConfigCache.getInstance().translate("get_more_reward"));
			}else if (progress < 100) {
				levelText.setText(ConfigCache.getInstance().translate("come_to_success"));
			}else if ( progress >= 100) {
				levelText.setText(ConfigCache.getInstance().translate("get_big_success"));
			}		
			// Shown only after the texts are set; an exception above leaves the layout hidden.
			progressLayout.setVisibility(View.VISIBLE);
		}	catch(Exception ex){
			Logger.error(lastMessage, "initProgress has error:" + ex.getMessage());
		}		
	}
	/**
	 * 绘制积分墙楼层
	 */
	private void initJifenQiang(WeekactiveOthersModel weekactiveOthersModel) {
		Logger.debug(lastMessage, "initJifenQiang");
		try{
			// With no weekly data the header, bar and rows keep what they already show.
			if( weekactiveOthersModel.getWeekactive() == null ){
				return;
			}
			weekactive = weekactiveOthersModel.getWeekactive();
			// Header and progress are updated before the per-task check, so they still reflect the
			// total score when per-task scores are absent.
			taskHeader.setCurrentStep(weekactive.getTotalScore(), weekactive.getFetched(), clickListener);
			initProgress(weekactive.getTotalScore());
			//数据有效性检查
			if( weekactive == null || !FormatUtils.isNotEmpty(weekactive.getEachScore())){
				return;
			}	
			eachScoreJson = JSONObject.parseObject(weekactive.getEachScore());
			doneJson = JSONObject.parseObject(weekactive.getDone());
			if( eachScoreJson == null|| eachScoreJson.size() == 0){
				return;
			}
			
			//设置每项的状态
			for (int i = 0; i < taskNames.size(); i++) {
				String actName = taskNames .get(i);
				int has = eachScoreJson.getInteger(actName);
				int finished = doneJson.getInteger(actName);
				ActivityDefineBean define = activityDefines.get(actName);
				// Child i is the TaskView built for taskNames.get(i) in initActivityInfo.
				TaskView taskView = (TaskView) taskContainer.getChildAt(i);
				taskView.setCurrentStep(has, define, finished);
			}
		}catch(Exception ex){
			Logger.error(lastMessage, "initJifenQiang has error:" + ex.getMessage());
		}		
	}
	/** 加载数据 */
	private void initData() {
		Logger.debug(lastMessage, "initData");	
		try{
			titleView.setText(ConfigCache.getInstance().translate("money_reward_task"));
			// With no login model the rows are not built, but the status request below still runs.
			loginModel = ApkAppcation.getInstance().getLoginModel();
			if(loginModel != null ){
				AcountInfoModel accountInfo = loginModel.getAccountInfo();
				// accountLoaded limits this block to the first resume that finds a definition.
				if( accountInfo.getWeekactiveDefine() != null && !accountLoaded){
					weekactiveDefine = accountInfo.getWeekactiveDefine();
					taskHeader.setJifenList(weekactiveDefine.getBonus());//绘制阶梯楼层
					initActivityInfo();//初始化渠道
					accountLoaded = true;
				}
			}
			// Runs on every resume, so returning to the screen refreshes scores and tier states.
			loadOthers();//获取当前状态	
		}catch(Exception ex){
			Logger.error(lastMessage, "initData has error:" + ex.getMessage());
		}
	}
	/** 图文滚动 */
	private void initAwardList(
			WeekactiveOthersModel weekactiveOthersModel) {
		Logger.debug(lastMessage, "initAwardList");
		try{
			WeekactiveOthersBean weekactiveOthers = weekactiveOthersModel.getWeekactiveOthers();
			List<WeekactiveOtherssDetailBean> smallAwardBeanList=new ArrayList<WeekactiveOtherssDetailBean>();
			//无数据校验
			if( weekactiveOthers.getTodayTotal() < 11 || weekactiveOthers.getList().size() < 11 ){
				return;
			}
			awardCountText.setText(
					ConfigCache.getInstance().translate("login_today_get"),
					 "" + weekactiveOthers.getTodayTotal());  
			
			// After both additions the list holds 22 entries: items 0 to 10, then items 0 to 10
			// again.
			smallAwardBeanList
			.addAll(weekactiveOthers.getList().subList(
					0, 11));
			smallAwardBeanList
			.addAll(weekactiveOthers.getList().subList(
					0, 11));
		
			//填入数据
			awardScrollText.setList(smallAwardBeanList);
			awardRelativeLayout.setVisibility(View.VISIBLE);
			awardLayout.setVisibility(View.VISIBLE);				
			awardScrollText.startScroll();
		}catch(Exception ex){
			Logger.error(lastMessage, "initAwardList has error:" + ex.getMessage());
		}
	}
	/**
	 * 绘制渠道
	 */
	private void initActivityInfo() {
		Logger.debug(lastMessage, "initActivityInfo");	
		try{	
			// An empty or null actived list adds no rows and leaves taskNames unset.
			if (weekactiveDefine.getActived() == null
					|| weekactiveDefine.getActived().size() == 0) {
				return;
			}
			taskNames = weekactiveDefine.getActived();
			activePoints = new HashMap<String, List<ActivityBean>>();
			if( FormatUtils.isNotEmpty(weekactiveDefine.getActivePoints())){
				// Each key's value is parsed as an array of ActivityBean and stored under that
				// key.
				JSONObject json = JSONObject.parseObject(weekactiveDefine.getActivePoints());
				for (String name : json.keySet()) {
					List<ActivityBean> beans = new ArrayList<ActivityBean>();
					beans.addAll(JSONArray.parseArray(json.get(name).toString(), ActivityBean.class));
					activePoints.put(name, beans);	
				}
			}
			activityDefines = ConfigCache.getInstance().getActivityMap();
			for (int i = 0; i < taskNames.size(); i++) {
				String actName = taskNames .get(i);
				TaskView taskView = new TaskView(activity);
				taskView.setTag(actName);
				// Known names take their texts and unit from the definition; only the three listed
				// urls attach a link listener, and others leave the row without one.
				if ( activityDefines.containsKey(actName) ) {
					// With an empty activePoints string the map is empty and the row has no points.
					taskView.setJifenList(activePoints.get(actName), activityDefines.get(actName).getUnit());
					taskView.setTaskName(activityDefines.get(actName).getTitle());
					taskView.setTaskInfo(activityDefines.get(actName).getInstruction());
					String url = activityDefines.get(actName).getUrl();
					if( "qiandao_xiangqing".equals(url)){
						taskView.setTaskLink(new TaskCheckInClickListener(this));
					}else if( "licai_home".equals(url)){
						taskView.setTaskLink(new TaskRedClickListener(this));
					}else if( "gengduo_yaoqingren".equals(url)){
						taskView.setTaskLink(new TaskInviteClickListener(this));
					}				
				} else {
					// Names with no definition still get a row, labelled with the translated
					// "unknown" text.
					taskView.setJifenList(activePoints.get(actName), ConfigCache.getInstance().translate("unknown"));
					taskView.setTaskName(ConfigCache.getInstance().translate("unknown"));
					taskView.setTaskInfo(ConfigCache.getInstance().translate("unknown"));
				}
				// Rows are appended in taskNames order, which keeps row index and name index
				// aligned.
				taskContainer.addView(taskView);
			}	
		}catch(Exception ex){
			Logger.error(lastMessage, "initActivityInfo has error:" + ex.getMessage());
		}		
	}	
	/**
	 * 绘制进度
	 * */
	final void startProgressAnimation() {
		// The runnable runs about 20 ms later on the progress bar's message queue.
		progressBar.postDelayed(new TaskProgressRunnable(this), 20);
	}
	
	/** 获取当前进度和楼层领取的状态 */
	private void loadOthers() {
		Logger.debug(lastMessage, "getOhers");
		try{
			// The reply is parsed as WeekactiveOthersModel and handled by the first branch of
			// onSuccess.
			requestApi(UrlBuilder.buildRegularUrl("/user/myBindCard", "&__preRender__=WeekactiveOther,Weekactive"),
					ConfigCache.getInstance().translate("exec_data"),  WeekactiveOthersModel.class);
		}catch(Exception ex){
			Logger.error(lastMessage, "getOhers has error:" + ex.getMessage());
		}
		
	}	
	/** 获取领奖 */
	final void getAward() {
		
		Logger.debug(lastMessage, "getAward kelingIndex:" + keLingIndex);
		try{
			 // keLingIndex 2, for example, sends the over value of bonus entry 1 as scorestep.
			 if( keLingIndex > 0 ){
				int scorestep = weekactiveDefine.getBonus().get(keLingIndex-1).getOver();
				String params = "&scorestep=" + scorestep;
				requestApi(UrlBuilder.buildRegularUrl(ApiPaths.weekActivePath, params),
				ConfigCache.getInstance().translate("exec_data"), WeekactiveModel.class);
				// Cleared only after requestApi returns; if building or sending the request
				// throws, awardReady stays true.
				awardReady = false;
			 }
		}catch(Exception ex){
			Logger.error(lastMessage, "getAward has error:" + ex.getMessage());
		}
	}

	@Override
	public void onSuccess(Object dataObj) {
		super.onSuccess( dataObj);	
		 try{
		    // Status replies refresh the page; WeekactiveModel replies confirm a tier claim.
		    if( dataObj instanceof WeekactiveOthersModel ){
		    	WeekactiveOthersModel weekactiveOthersModel =(WeekactiveOthersModel) dataObj;
		    	initJifenQiang( weekactiveOthersModel);
				initAwardList(weekactiveOthersModel);
		    }else if( dataObj instanceof WeekactiveModel){
		    	awardReady = true;
		    	// Marks tier keLingIndex-1 in the header as claimed: not clickable, claimable icon
		    	// hidden, claimed icon shown.
		    	if( keLingIndex > 0){
					((RelativeLayout)taskHeader.getSjLayouts().get(keLingIndex-1)).setClickable(false);
					((ImageView)taskHeader.getKelingViews().get(keLingIndex-1)).setVisibility(View.GONE);
					((ImageView)taskHeader.getYilingViews().get(keLingIndex-1)).setVisibility(View.VISIBLE);
					BonusBean bonusBean = weekactiveDefine.getBonus().get(keLingIndex-1);
		    		if( bonusBean != null ){
		    			String itemName = bonusBean.getItemName();
						 String itemNum = bonusBean.getItemNum()+"";
						// The reward dialog appears only when both item name and count text are
						// non-empty.
						if( FormatUtils.isNotEmpty(itemName) && FormatUtils.isNotEmpty(itemNum)){
							RedPacketDialogs.getInstance().showRedPacketReward(activity, null, itemName, itemNum);
						}
		    		 }
		    		// Claiming tier 5 clears the login model's task flag and broadcasts the
		    		// task-update action.
		    		if( keLingIndex == 5 && loginModel != null ){
		    			loginModel.setTaskFlag(false);
		    			BroadcastSender.sendBroadcast(activity, "com.velvilix.xxlc.update.task");
		    		}
		    	 }
		    }  
		  }catch(Exception ex){
			  Logger.error(lastMessage, "responseResult has error:" + ex.getMessage());
		  }    
	}
	@Override
	public void onFailure(Object dataObj) {
		super.onFailure(dataObj);
		handleError(dataObj);	
		// Resets the claim flag after a failed response.
		if(!awardReady){
			awardReady = true;
		}
	}
	@Override
	public void onInit() {
		Logger.debug(lastMessage, "initView");		
		try{
		    // Banner params are 620 dp tall, converted to pixels for this device.
		    bannerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(activity, 620.0F));
			titleView = (TextView) findView(R.id.titlebar_title);
			progressBar = (ProgressBar) findView(R.id.shangmaodian);
			levelText = (TextView) findView(R.id.shangmaodian_leave);
			taskHeader = (TaskHeaderView) findView(R.id.task_list_header);
			findView(R.id.titlebar_help).setVisibility(View.VISIBLE);
			findView(R.id.titlebar_range).setVisibility(View.GONE);
			taskContainer = (LinearLayout) findView(R.id.scoreTaskList);
			jifenText = (CustomTextView) findView(R.id.exec_get_score_hint);
		    progressLayout = (LinearLayout) findView(R.id.shangmaodian_linearlayout);
		    awardScrollText = (VerticalScrollTextView) findView(R.id.scroll_text);
		    awardLayout = (LinearLayout) findView(R.id.linearlayout_awards);	
		    awardRelativeLayout = (RelativeLayout) findView(R.id.scorewall_Layout);		   
		    awardCountText =(CustomTextView)findView(R.id.textView_Awardnum);		    
			backButton = (ImageView) findView(R.id.titlebar_back_img);
			backButton.setVisibility(View.VISIBLE);
			backButton.setImageResource(R.drawable.fanhuijian);	
		}catch(Exception ex){
			Logger.error(lastMessage, "initView has error:" + ex.getMessage());
		}
		
	}

	/**
	 * 返回
	 */
	@Override
	public void goBack() {
		super.goBack();
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	
	@Override
	public void onReleaseResources() {
		Logger.debug(TaskActivity.class.getSimpleName(), "clear");
		try{
			super.onReleaseResources();
			// Undoes the scheduling and receiver registration done in registerScreenReceiver.
			ServiceScheduler.cancel(activity,BountyService.class, null);
			unregisterReceiver(bountyReceiver);
			titleView = null;	
			backButton=null;
			taskHeader = null;
			progressBar =null;
			progressLayout = null;
			levelText =null;
			jifenText = null;
			taskContainer = null;
			awardLayout=null;
			awardRelativeLayout = null;
			awardCountText = null;
			awardScrollText = null;
			eachScoreJson=null;
			activityDefines = null;
			activePoints =null;
			taskNames =null;
			weekactiveDefine=null;
			weekactive = null;
			bountyReceiver =  null;
		}catch(Exception ex){
			Logger.error(TaskActivity.class.getSimpleName(), "clear has error:" + ex.getMessage());
		}
		
   }


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Back and help are the only ids handled; other clicks do nothing.
		case R.id.titlebar_back:
			goBack();		
			break;
		case R.id.titlebar_help:		
			Bundle bundle = new Bundle();
			bundle.putString("key", "help");
			bundle.putString("page", "shangjinxiangqingye");
			// Opens the web page with key "help" and page "shangjinxiangqingye".
			IntentUtil.startActivityWithBundle(this, bundle, WebViewAct.class);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
			break;
		
		}
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_task);		
		// Views must be bound before initData runs in onResume, because it writes to them.
		onInit();
		registerScreenReceiver();
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume; accountLoaded keeps the tiers and rows from being built twice.
		initData();
	}
	
	@Override
	public void showNetworkErrorDialog() {
		super.showNetworkErrorDialog();
		showErrorToast( ConfigCache.getInstance().translate("time_out_war"));
		// Resets the claim flag after a timeout.
		if(!awardReady){
			awardReady = true;
		}
	}

	@Override
	public void onNetworkUnavailable() {
		super.onNetworkUnavailable();
		showErrorToast(ConfigCache.getInstance().translate("network_error4"));
		// Resets the claim flag when no network is available.
		if(!awardReady){
			awardReady = true;
		}
	}

}
