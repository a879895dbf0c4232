/*
 * Shows one of two paged red-packet lists, chosen by listType: 1 fills a ReceiptAdapter with
 * received packets, and 2 fills an EmitAdapter with sent ones. Both request pages through
 * loadRedPackets. onSuccess branches on the reply class and shares the paging state: currentPage,
 * nextPage, totalPages and lastPageToken. Type 1 loads as soon as its view is built, while type 2
 * waits until it first becomes visible. A row click opens a detail screen for type 1, or for type
 * 2 a share sheet built from the latest sent-list reply, so setListType has to be called before
 * the view is created.
 */
package com.velvilix.xxlc.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;

import com.library.org.com.cctest.view.XListView;
import com.library.org.com.cctest.view.XListViewListener;
import com.velvilix.adapter.EmitAdapter;
import com.velvilix.adapter.PositionListener;
import com.velvilix.adapter.ReceiptAdapter;
import com.velvilix.base.act.BaseFragment;
import com.velvilix.bean.RedBean;
import com.velvilix.bean.RedModel;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.SendRedBean;
import com.velvilix.bean.SendRedModel;
import com.velvilix.config.ApiPaths;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.EventTracker;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;
import com.velvilix.util.ColorCache;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.RedPacketsDetailAct;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RedPacketsFragment extends BaseFragment 
	implements XListViewListener, PositionListener,View.OnClickListener
{
	private final String TAG = "RedPacketsFragment";
	private View rootView;
	private XListView listView;
    private ReceiptAdapter receiptAdapter;
    private EmitAdapter emitAdapter;
	private List<RedBean> redList;
	private int nextPage=1; 
	private final int pageSize = 10; 
	private int currentPage;
	private int totalPages;
	/**
	 * Value taken from the latest list reply and sent back URL-encoded with later pages; a refresh
	 * drops it.
	 */
	private String lastPageToken;
	private int listType;
	private List<SendRedBean> sendRedList;
	/**
	 * Latest sent-list reply; it supplies the share title, text, image and URL, and sharing does
	 * nothing while it is null.
	 */
	private SendRedModel sendRedModel;
	private String lastPageParams;      // 分页参数
	
	public RedPacketsFragment()
	{
		super();
	}

	private void initView(LayoutInflater inflater) 
	{
		Logger.debug(TAG, "initView");
		try{
			listView = (XListView) rootView.findViewById(R.id.actualListView);
			listView.setHeaderBackgroud(Color.WHITE);
			listView.getmFooterView().setBackgroundColor(ColorCache.getInstance().parseColor("#e6e6e6"));
			// Load-more stays off until the first list reply turns it on in onSuccess.
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(true);
			listView.setOnRefreshListener(this);
			// Any listType other than 1 or 2 creates no adapter and starts no request.
			switch(listType)
			{
				case 1:
					redList =  new ArrayList<RedBean>();
					 receiptAdapter = new ReceiptAdapter(getActivity(), redList, this,this);
					 listView.setAdapter(receiptAdapter);
					onRefresh();
					silent = true;
					break;
				case 2:
					sendRedList =  new ArrayList<SendRedBean>();
					// The row selector is set only for the sent list.
					listView.setSelector(R.drawable.list_selector);
					 emitAdapter = new EmitAdapter(getActivity(), sendRedList, this);
					 listView.setAdapter(emitAdapter);
					break;
			}
		}catch(Exception ex){
			Logger.error(TAG, "initView has error:" + ex.getMessage());
		}
	}
	
	private void showShare(String handleParam)
	{
		Logger.debug(TAG, "showShare");
		try{
			// Does nothing until a sent-list reply has filled sendRedModel.
			if(sendRedModel != null)
			{
				ShareSDK.initSDK(ApkAppcation.getInstance());
				 OnekeyShare oks = new OnekeyShare();
			        oks.disableSSOWhenAuthorize();
			        // Three platforms are hidden from the share menu.
			        oks.addHiddenPlatform(SinaWeibo.NAME);
					oks.addHiddenPlatform(ShortMessage.NAME);
					oks.addHiddenPlatform(QQ.NAME);
			        oks.setTitle(sendRedModel.getShareVoucherTitle());
					oks.setText(sendRedModel.getShareVoucherDesc());
					oks.setImageUrl(sendRedModel.getShareVoucherPic());
					// handleParam arrives already URL-encoded from onLeftClick and is added to the
					// end of the share URL.
					oks.setUrl(sendRedModel.getShareVoucherUrl() + handleParam);
			        oks.show(ApkAppcation.getInstance());
			}
		      
		}catch(Exception ex){
			Logger.error(TAG, "showShare has error:" + ex.getMessage());
		}
	} 

	private void loadRedPackets(int page) 
	{
		
		Logger.debug(TAG, "gedRed page:" + page);
		try{
			currentPage = (page == -1 ? nextPage : page);
			// A refresh (-1) clears the token, so page 1 is asked for without it, while an
			// explicit page keeps the token from the last reply.
			lastPageToken = (page == -1 ? null :lastPageToken);
			lastPageParams = "&pageId=" + currentPage+ "&pageSize=" + pageSize ;
			
			// Example: page 2 with token "abc" gives "&pageId=2&pageSize=10&lastPage=abc".
			if(FormatUtils.isNotEmpty(lastPageToken))
			{
				try {
					lastPageParams +=  "&lastPage=" + URLEncoder.encode(lastPageToken,"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} 
			}

			// The reply class chosen here decides which branch of onSuccess handles the result.
			switch(listType)
			{
				case 1:
					requestApi(UrlBuilder.buildRegularUrl("/user/redPacket",lastPageParams),ConfigCache.getInstance().translate("exec_data"), RedModel.class);
					break;
				case 2:
					requestApi(UrlBuilder.buildRegularUrl(ApiPaths.parentVoucherListPath,lastPageParams),ConfigCache.getInstance().translate("exec_data"), SendRedModel.class);
					break;
			}
		}catch(Exception ex){
			Logger.error(TAG, "gedRed has error:" + ex.getMessage());
		}
	}

	public static RedPacketsFragment  newInstance() 
	{
		RedPacketsFragment  frag = new RedPacketsFragment ();
		return frag;
	}
	
	private void markAllRead() 
	{
		// Sends no parameters and no loading text; its ResContent reply only triggers the
		// broadcast in onSuccess.
		requestApi(UrlBuilder.buildRegularUrl(ApiPaths.readRedPacketPath,""), "", ResContent.class);
	}
	
	@Override
	public void onRefresh() 
	{
		// Zeroing totalPages blocks onLoadMore until the page-1 reply sets the real count.
		totalPages = 0;
		nextPage = 1;
		loadRedPackets(-1);
	}

	@Override
	public void onLoadMore() 
	{
		// Asks for the page after nextPage; nextPage itself moves only when that page arrives with
		// rows.
		if(nextPage <  totalPages)
		{
			loadRedPackets(nextPage +1);
		}
		else
		{
			if(listView != null)
			{
				listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
			}
		}
	}

	public void setListType(int type) {
		listType = type;
	}
	
	@Override
	public void handleError(Object response) 
	{
		Logger.debug(TAG, "errorResponseResult");
		try{
			super.handleError(response);
			if(listView == null )return ;
			// Page 1 means a refresh failed, so the header spinner stops; otherwise the footer
			// spinner stops.
			if(currentPage == 1)
			{
				listView.stopRefresh();
			}
			else
			{
				listView.stopLoadMore();
			}
			
			if(response instanceof RedModel || response instanceof SendRedBean)
			{
				RedModel error = (RedModel) response;
				if(FormatUtils.isNotEmpty(error.getMsg())){
					showToast(error.getMsg());
				}
			}
		}catch(Exception ex){
			Logger.error(TAG, "errorResponseResult has error:" + ex.getMessage());
		}
	}

	@Override
	public void onSuccess(Object response) 
	{
		Logger.debug(TAG, "responseResult");
		try 
		{
			// Unlike the message list, the base handler runs first here.
			super.onSuccess(response);
			if(response instanceof RedModel)
			{
				// Returns when the received-list adapter or the list is gone, for example after
				// onDestroyView.
				if(receiptAdapter == null || listView == null)return;
				if(listType == 1)
				{
					// Each received-list reply, load-more pages included, sends another
					// mark-all-read request.
					markAllRead();
				}
				
				RedModel redModel = (RedModel) response;
				lastPageToken = redModel.getLastPage();
				totalPages = redModel.getCountPages();
				
				
				if(currentPage == 1)
				{
					// The summary amounts at the top are only updated from page 1.
					receiptAdapter.setTopData(redModel.getUnuseAmount(),redModel.getUsedAmount());

					listView.stopRefresh();
					receiptAdapter.clearData();
				}
				else
				{
					listView.stopLoadMore();
				}	
				
				// Load-more is turned on after any reply, and an empty first page turns it off
				// again below.
				listView.setPullLoadEnable(true);
				
				if(redModel != null && redModel.getList() != null 
						&& redModel.getList().size() != 0)
				{
					if(currentPage != 1) nextPage ++;
					
					receiptAdapter.addData(redModel.getList());
				}
				else
				{
					if(currentPage == 1)
					{
						 // Show type 3 is set for an empty first page; hideLoading sets 2 after a
						 // failed first page.
						 receiptAdapter.setShowType(3);
						 listView.setPullLoadEnable(false);
					}
				}
				
				// Example: totalPages 3 and page 3 arrives, so nextPage becomes 3 and the footer
				// shows no more.
				if(nextPage == totalPages)
				{
					listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
				}
				else
				{
					listView.setFooterTxt(ConfigCache.getInstance().translate("xlistview_footer_hint_normal"));
				}
				
			   receiptAdapter.notifyDataSetChanged();
				
			}
			
			else if(response instanceof SendRedModel)
			{
				if(emitAdapter == null || listView == null)return;
				SendRedModel redModel = (SendRedModel) response;
				lastPageToken = redModel.getLastPage();
				totalPages = redModel.getCountPages();
				// Kept so that showShare can build the share sheet from it later.
				sendRedModel = redModel;
				
				if(currentPage == 1)
				{
					emitAdapter.setTopData(redModel.getUsedNumForParent(),redModel.getReceiveNumForParent());
					listView.stopRefresh();
					emitAdapter.clearData();
				}
				else
				{
					listView.stopLoadMore();
				}	
				
				listView.setPullLoadEnable(true);
				if(redModel != null && redModel.getList() != null 
						&& redModel.getList().size() != 0)
				{
					if(currentPage != 1) nextPage ++;
					emitAdapter.addData(redModel.getList());
				}
				else
				{
					// For the sent list an empty first page sets show type 3 but leaves load-more
					// on.
					if(currentPage == 1)
					{
						emitAdapter.setShowType(3);
					}
				}
				
				if(nextPage == totalPages)
				{
					listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
				}
				else
				{
					listView.setFooterTxt(ConfigCache.getInstance().translate("xlistview_footer_hint_normal"));
				}
				
			   emitAdapter.notifyDataSetChanged();
					
			}
			
			else if(response instanceof ResContent)
			{
				// Reached only by the mark-all-read reply; the broadcast tells other parts that
				// red packets were read.
				BroadcastSender.sendBroadcast(getActivity(), "com.velvilix.xxlc.read.red.success");
			}

		} catch (Exception ex) {
			Logger.error(TAG, "responseResult has error:" + ex.getMessage());
		}
	}

	@Override
	public void onVisible() 
	{
		super.onVisible();
		// The sent list loads only the first time it becomes visible; silent guards against later
		// reloads. The received list set it in initView.
		if(listType == 2)
		{
			if(!silent)
			{
				onRefresh();
				silent = true;
			}
		}
	}
	
	@Override
	public void onTimeout() 
	{
		Logger.debug(TAG, "onNetTimeout");
		try{
			super.onTimeout();
			if(listView != null)
			{
				listView.stopLoadMore();
				listView.stopRefresh();
			}
			showToast(ConfigCache.getInstance().translate("time_out_war"));
		}catch(Exception ex){
			Logger.error(TAG, "onNetTimeout has error:" + ex.getMessage());
		}
	}
	
	@Override
	public void hideLoading() 
	{
		Logger.debug(TAG, "onNetError");
		try{
			super.hideLoading();
			if(listView != null)
			{
				 listView.stopLoadMore();
		         listView.stopRefresh();
			}
			
			// Only a failed first page switches the adapter to show type 2; rows already loaded by
			// later pages are kept.
			if(currentPage == 1)
			{
				if(listType == 1 )
				{
					if(receiptAdapter != null)
					{
						receiptAdapter.setShowType(2);
						receiptAdapter.notifyDataSetChanged();
					}
				}
				else
				{
					if(emitAdapter != null)
					{
						emitAdapter.setShowType(2);
						emitAdapter.notifyDataSetChanged();
					}
				}
			}
		}catch(Exception ex){
			Logger.error(TAG, "onNetError has error:" + ex.getMessage());
		}	
	}

	@Override
	public void onLeftClick(int position)
	{
		Logger.debug(TAG, "LeftClick position:" + position);
		try{
			if(listType == 1)
			{
				Bundle bundle = BundleFactory.newBundle();
				bundle.putInt("type", listType);
				// The adapter index is position minus one, so position 1 opens item 0.
				bundle.putSerializable("params", receiptAdapter.getItem(position - 1));
				IntentUtil.startActivityWithBundle(getActivity(),bundle, RedPacketsDetailAct.class);
				getActivity().overridePendingTransition(R.anim.push_left_in,	R.anim.push_left_out);
			}
			else
			{
				// The tracking event is sent only when the row has a voucher ID.
				if(emitAdapter != null && emitAdapter.getItem(position - 1) != null && emitAdapter.getItem(position - 1).getVoucherId() != null)
				{
					EventTracker.getInstance().sendRedPacketSend(getActivity(), emitAdapter.getItem(position - 1).getVoucherId());
				}
				
				String handleParam = "";
				try {
					// Example: voucher ID 7 gives "?id=7", encoded as "%3Fid%3D7" before it is
					// added to the share URL. If encoding fails, the parameter stays empty.
					handleParam =URLEncoder.encode("?id=" +emitAdapter.getItem(position - 1).getVoucherId(),"utf-8");
				} catch (UnsupportedEncodingException e) {
				}
				showShare(handleParam);
			}
		}catch(Exception ex){
			Logger.error(TAG, "LeftClick has error:" + ex.getMessage());
		}	
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) 
	{
		rootView = inflater.inflate(R.layout.fragment_redpackets, container, false);
		initView(inflater);
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.tv_right:
				try{
					EventTracker.getInstance().sendEventPlain(getActivity(), "Personalcenter_redpacketuse");
					
					// The broadcast goes out first; the finishing task follows 100 ms later on a
					// Handler of the current thread.
					BroadcastSender.sendBroadcast(getActivity(), "com.velvilix.xxlc.use.red");
					(new Handler()).postDelayed(new RedPacketsFinishTask(this), 100);
				}catch(Exception ex){
					Logger.error(TAG, "right_fragmet has error:" + ex.getMessage());
				}
			   break;
			default:
				break;
		}
	}
	
	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		// Drops view and adapter references, so replies that arrive later hit the null checks in
		// onSuccess and return early.
		lastPageParams = null;
		rootView = null;
		listView = null;
		receiptAdapter = null;
		emitAdapter = null;
		if(redList != null)
		{
			redList.clear();
			redList = null;
		}
		if(sendRedList != null)
		{
			 sendRedList.clear();
			 sendRedList = null;
		}
	}
}
