/*
 * Shows one paged list of messages, filtered by a status and a type, inside a pull-to-refresh
 * container that holds an inner paging list. A refresh resets paging and asks for page 1, and
 * load-more asks for the page after nextPage; both go through loadPage. The reply comes back to
 * onSuccess, or to handleError, onTimeout or hideLoading, which stop the spinners and switch
 * between the list, the empty view and the error view. currentPage, nextPage and totalPages are
 * shared by these callbacks, so reply handling depends on currentPage still holding the page of
 * the last request. Read message IDs go to the server at once through markRead, or in one batch to
 * a background service when the fragment stops.
 */
package com.velvilix.xxlc.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.layoutrefresh.PullToRefreshListener;
import com.library.layoutrefresh.PullToRefreshLayout;
import com.library.org.com.cctest.view.XListView;
import com.library.org.com.cctest.view.XListViewListener;
import com.velvilix.adapter.MsgAdaper;
import com.velvilix.adapter.MsgReadListener;
import com.velvilix.base.act.BaseFragment;
import com.velvilix.bean.MsgBean;
import com.velvilix.bean.MsgModel;
import com.velvilix.bean.ResContent;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;
import com.velvilix.service.MsgService;
import com.velvilix.xxlc.MsgAct;
import com.velvilix.xxlc.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsgConentFragment extends BaseFragment 
	implements PullToRefreshListener, XListViewListener, MsgReadListener{
	private final String TAG = "MsgConentFragment";
	/**
	 * Page count from the latest list reply; it stays 0 until a reply arrives, and 0 makes
	 * onLoadMore do nothing.
	 */
	private int totalPages;
	/**
	 * Becomes true on the first list reply; while it is false, a refresh hides the inner list so
	 * the pull layout's area shows instead.
	 */
	private  boolean hasLoaded = false;
	
	private String msgParams;      // 消息参数
	/**
	 * Highest page loaded so far. It starts at 1 and grows only after a non-empty reply for a
	 * later page.
	 */
	private int nextPage=1; 
	private final int pageSize = 10;
	/**
	 * Page of the most recent request. The reply callbacks read it to tell a refresh (1) from a
	 * load-more (2 or more).
	 */
	private int currentPage;	 // 页面号
	private  String readParams;     // 已读请求参数
	private RelativeLayout errorView;
	private RelativeLayout emptyView;
	
	/**
	 * Sent as the status filter; the value 1 also makes the host activity hide its content in
	 * onSuccess and onVisible.
	 */
	private int msgStatus;
	private int msgType;
	private PullToRefreshLayout pullLayout;
	private XListView listView;
	private View rootView;
	private MsgAdaper msgAdapter;
	private List<MsgBean> msgList;
	
	public MsgConentFragment(){
		super();
	}

	@SuppressLint("InflateParams")
	private void initView(LayoutInflater inflater) {
		try{
			// 外层刷新控件
			initPullLayout();
			
			listView = (XListView) rootView.findViewById(R.id.actualListView);
			listView.setHeaderBackgroud(Color.WHITE);
			listView.setFooterBackgroundColor(Color.WHITE);
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(true);
			listView.setOnRefreshListener(this);
			listView.setOnRefreshListener(this);
			msgList =  new ArrayList<MsgBean>();
			msgAdapter = new MsgAdaper(getActivity(), msgList, this);
			listView.setAdapter(msgAdapter);
			
			// Only type 0 loads here at creation. Other types load in onVisible, which calls
			// onRefresh whenever msgType is not 0.
			if(msgType == 0){
				onRefresh();
			}
			
			silent = true;
			// The view ID is a header hint, so the translated normal text replaces whatever the
			// layout holds.
			TextView footerTxt  = (TextView)rootView.findViewById(R.id.txt_xlistview_header_hint);
			footerTxt.setText(ConfigCache.getInstance().translate("xlistview_header_hint_normal"));
		}catch(Exception ex){
			Logger.error(TAG, "initView has error:" + ex.getMessage());
		}
	}

	private void loadPage(int page) 
	{
		Logger.debug(TAG, "initData page:" + page);
		try{
			// A page of -1 means "use nextPage". onRefresh sets nextPage to 1 first, so a
			// refresh always asks for page 1.
			currentPage = (page == -1 ? nextPage : page);
			// Example: page 2, status 0, type 3 gives "&pageId=2&pageSize=10&status=0&type=3".
			msgParams = "&pageId=" + currentPage+ "&pageSize=" + pageSize+ "&status=" + msgStatus + "&type=" + msgType;
			// Expecting MsgModel lets onSuccess tell list replies apart from read replies, which
			// come back as ResContent.
			requestApi(UrlBuilder.buildRegularUrl("/user/myMsg", msgParams),ConfigCache.getInstance().translate("exec_data"), MsgModel.class);
		}catch(Exception ex){
			Logger.error(TAG, "initData has error:" + ex.getMessage());
		}
	}

	public static MsgConentFragment newInstance()
	{
		// No arguments are stored; status and type come from the setters or from saved state.
		MsgConentFragment frag = new MsgConentFragment();
		return frag;
	}
	private void initPullLayout() 
	{
		// Reads from rootView, so it must run after onCreateView has inflated the layout.
		pullLayout = (PullToRefreshLayout) rootView.findViewById(R.id.pullLayout);
		pullLayout.setBackgroundColor(ColorCache.getInstance().parseColor("#e6e6e6"));
		emptyView = (RelativeLayout) rootView.findViewById(R.id.rel_empty_view);
		errorView = (RelativeLayout) rootView.findViewById(R.id.rel_net_error_view);
		pullLayout.setOnRefreshListener(this);
	}

	@Override
	public void onRefresh() {
		// totalPages is reset to 0 so that onLoadMore does nothing until a page-1 response sets the
		// real count.
		totalPages = 0;
		if(hasLoaded == false)
		{
			if(listView != null)
			{
				listView.setVisibility(View.GONE);
			}
			
			if(pullLayout != null)
			{
				pullLayout.setVisibility(View.VISIBLE);
			}
		}	
		// Resetting nextPage before loadPage(-1) is what makes the request ask for page 1.
		nextPage = 1;
		loadPage(-1);
	}

	public void setMsgType(int msgType) 
	{
		Logger.debug(TAG, "setMsgTypeChanged MsgType:" + msgType);
		try{
			// Does nothing when the type is unchanged. Calls made before the views exist throw,
			// and the catch below only logs them.
			if(this.msgType != msgType)
			{
				this.msgType = msgType;
				
				listView.setVisibility(View.GONE);
				pullLayout.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
				onRefresh();
			}
		}catch(Exception ex){
			Logger.error(TAG, "setMsgTypeChanged has error:" + ex.getMessage());
		}
	}

	public void setTypeAndStatus(int status, int msgType) 
	{
		// Stores the filters without loading; initView and later requests read them.
		msgStatus = status;
		this.msgType = msgType;
	}

	@Override
	public void onPullDown(PullToRefreshLayout view) {
		// Unlike onRefresh, this keeps nextPage and totalPages as they are and asks for nextPage.
		loadPage(-1);
	}

	@Override
	public void handleError(Object response) {
		Logger.debug(TAG, "errorResponseResult");
		try{
			super.handleError(response);
			
			// Returns early when the views have not been built yet.
			if(listView == null ||pullLayout == null )return ;
			
			// currentPage is 1 only for a refresh, so this decides whether
			// to stop the header spinner or the footer spinner.
			if(currentPage == 1)
			{
				listView.stopRefresh();
			}
			else
			{
				listView.stopLoadMore();
			}	
			
			// Finishes the outer pull only while it is showing and mid-refresh, so an idle layout
			// is left alone.
			if(pullLayout.getVisibility() == View.VISIBLE && pullLayout.getState() == pullLayout.getREFRESHING())
			{
				pullLayout.refreshFinished(0);
			}
			
			if(response instanceof MsgModel){
				MsgModel error = (MsgModel) response;
				if(FormatUtils.isNotEmpty(error.getMsg())){
					showToast(error.getMsg());
				}
			}
		}catch(Exception ex){
			Logger.error(TAG, "errorResponseResult has error:" + ex.getMessage());
		}
	}

	@Override
	public void markRead(String ids) 
	{
		// Called by the adapter; the IDs are sent to the server right away instead of waiting for
		// onStop.
		readMessages(ids);
	}

	@Override
	public void onPullUp(PullToRefreshLayout view) {
		
	}

	@Override
	public void onLoadMore() 
	{
		// Example: nextPage 1 and totalPages 3 ask for page 2. Since nextPage grows only on
		// success, a failed load leaves it unchanged and the next try asks for the same page.
		if(nextPage <  totalPages)
		{
			loadPage(nextPage +1);
		}
		else
		{
			if(listView != null)
			{
				listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
			}
		}
	}

	@Override
	public void onSuccess(Object response) 
	{
		Logger.debug(TAG, "responseResult");
		try
		{
			if(response instanceof MsgModel)
			{
				if(hasLoaded == false) hasLoaded = true;
				
				MsgModel msgModel = (MsgModel) response;
				// Taken from every reply, so the count of a later page replaces the one from page
				// 1.
				totalPages = msgModel.getCountPage();
				
				// On page 1, whichever header spinner is running gets finished; an empty first
				// page keeps the list hidden.
				if(currentPage == 1)
				{
					if(pullLayout.getVisibility() == View.VISIBLE)
					{
						pullLayout.refreshFinished(0);
					}
					else
					{
						listView.stopRefresh();
					}
					
					if(msgModel.getList() == null || msgModel.getList().size() == 0) 
					{
						listView.setVisibility(View.GONE);
						pullLayout.setVisibility(View.VISIBLE);
						errorView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}
					else
					{
						listView.setVisibility(View.VISIBLE);
						pullLayout.setVisibility(View.GONE);
					}
					
					// Clearing before addData below makes a refresh replace the old rows rather
					// than append to them.
					msgAdapter.clearData();
				}
				else
				{
					listView.stopLoadMore();
				}	
				
				if(msgModel != null && msgModel.getList() != null 
						&& msgModel.getList().size() != 0)
				{
					// Page 1 leaves nextPage at the 1 that onRefresh already set; each later page
					// moves it up by one.
					if(currentPage != 1) nextPage ++;
					
					msgAdapter.addData(msgModel.getList());
				}
				
				// Example: totalPages 2 and page 2 arrives, so nextPage becomes 2 and the footer
				// says no more. With totalPages 1, page 1 leaves nextPage at 1 and shows no more
				// as well. An empty reply with 0 pages shows the normal hint.
				if(nextPage == totalPages)
				{
					listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
				}
				else
				{
					listView.setFooterTxt(ConfigCache.getInstance().translate("xlistview_footer_hint_normal"));
				}
				msgAdapter.notifyDataSetChanged();
				
				// Only the visible fragment tells the host activity whether to show its content.
				// Status 1 always hides it; other statuses show it only when the adapter has rows.
				if(userVisible)
				{
					if(msgStatus == 1)
					{
						((MsgAct)getActivity()).setContentVisible(false);
					}else{
						if(msgAdapter == null || msgAdapter.getCount() == 0){
							((MsgAct)getActivity()).setContentVisible(false);
						}else{
							((MsgAct)getActivity()).setContentVisible(true);
						}
					}
				}
			}
			else if(response instanceof ResContent)
			{
				((MsgAct)getActivity()).refreshRead();
				// A read reply makes the host refresh its read state and broadcasts that the
				// message count changed.
				BroadcastSender.sendBroadcast(getActivity(), "com.velvilix.xxlc.update.msgnum");
			}
			// The base handler runs after the local handling, so its work sees the updated list.
			super.onSuccess(response);
		}
		catch(Exception ex)
		{
			Logger.error(TAG, "responseResult has error:" + ex.getMessage());
		}
	}


	@Override
	public void onVisible() {
		super.onVisible();
		try{
			// Type 0 was already loaded in initView; every other type reloads each time it becomes
			// visible.
			if(msgType != 0)
			onRefresh();
			if(msgStatus == 1)
			{
				((MsgAct)getActivity()).setContentVisible(false);
			}
			else
			{
				// Uses the adapter's current row count, which may still be from before the refresh
				// just started.
				if(msgAdapter == null || msgAdapter.getCount() == 0){
					((MsgAct)getActivity()).setContentVisible(false);
				}else{
					((MsgAct)getActivity()).setContentVisible(true);
				}
			}
		}catch(Exception ex){
			Logger.error(TAG, "onVisible has error:" + ex.getMessage());
		}
	}

	public void readMessages(String msgIdList) 
	{
		// Empty ID strings are only logged; no request is sent.
		if(FormatUtils.isNotEmpty(msgIdList))
		{
			Logger.debug(TAG, "switchStatus msgIdList:" + msgIdList);
			readParams = "&msgId=" + msgIdList;
			requestApi(UrlBuilder.buildRegularUrl("/user/readMsg", readParams),ConfigCache.getInstance().translate("exec_data"), ResContent.class);
		}
		else
		{
			Logger.debug(TAG, "switchStatus msgIdList is empty");
		}
	}
	
	@Override
	public void onTimeout() 
	{
		Logger.debug(TAG, "onNetTimeout");
		super.onTimeout();
		
		if(listView == null ||pullLayout == null )return;
		// Both spinners are stopped because a timeout does not say which request was pending.
		listView.stopLoadMore();
		listView.stopRefresh();
		
		if(pullLayout.getVisibility() == View.VISIBLE && pullLayout.getState() == pullLayout.getREFRESHING())
		{
			pullLayout.refreshFinished(0);
		}

		showToast(ConfigCache.getInstance().translate("time_out_war"));	
	}
	
	@Override
	public void hideLoading() 
	{
		Logger.debug(TAG, "onNetError");
		
		try{
			super.hideLoading();
			if(listView == null ||pullLayout == null )return;
			listView.stopLoadMore();
			listView.stopRefresh();
			if(pullLayout.getVisibility() == View.VISIBLE && pullLayout.getState() == pullLayout.getREFRESHING())
			{
				pullLayout.refreshFinished(0);
			}
			
			// When no rows are shown after a failure, the empty view replaces the list.
			if(msgAdapter.getCount() == 0)
			{
				listView.setVisibility(View.GONE);
				pullLayout.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);
			}
		}catch(Exception ex){
			Logger.error(TAG, "onNetError has error:" + ex.getMessage());
		}
	}

	public void refreshIfFirstType() 
	{
		// Reloads only when status is 1; the companion method below reloads only when it is 0.
		if(msgStatus == 1)
		{
			onRefresh();
		}
	}
	
	
	public void refreshIfSecondType() 
	{
		if(msgStatus == 0)
		{
			onRefresh();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the filters written by onSaveInstanceState, keeping the current values when a
		// key is absent.
		if (savedInstanceState != null) {
			msgStatus = savedInstanceState.getInt("msgStatus", msgStatus);
			msgType = savedInstanceState.getInt("msgType", msgType);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("msgStatus", msgStatus);
		outState.putInt("msgType", msgType);
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) 
	{
		// Inflated without a parent, so root layout attributes that need a parent are not applied.
		rootView = inflater.inflate(R.layout.fragment_msg_content, null);
		initView(inflater);

		return rootView;
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		try{
			// The adapter's msgIdList is a map whose keys are message IDs.
			if(msgAdapter.msgIdList.size() != 0)
			{
				StringBuffer msgIds = new StringBuffer();
				Iterator<String> keys = msgAdapter.msgIdList.keySet().iterator();
		           while( keys.hasNext() ){
		        	  String key = keys.next();
		        	  // Joins the keys with commas in the map's iteration order, e.g. keys "5" and
		        	  // "9" give "5,9".
		        	  if(msgIds.length() == 0)
		        	  {
		        		  msgIds.append(key);
		        	  }
		        	  else
		        	  {
		        		  msgIds.append("," + key);
		        	  }			        	 
		           }
		           
		           // Cleared before the service starts, so the next stop does not send the same
		           // IDs again.
		           msgAdapter.msgIdList.clear();

		           Intent updateIntent = new Intent(getActivity(),MsgService.class);
		           updateIntent.putExtra("msglist", msgIds.toString());
		           getActivity().startService(updateIntent);
			}
		}catch(Exception ex){
			Logger.error(TAG, "onStop has error:" + ex.getMessage());
		}
	}
}
