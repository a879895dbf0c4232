/*
 * Shows the invite-friends page as a pull-to-refresh XListView. The first request fetches the
 * invite description together with page one, and later pages come from the invite list path by
 * pageId. On page one, onSuccess rebuilds the adapter with a summary row first, holding the invite
 * code, counts and rebate amounts, followed by the friends; replies for later pages append their
 * rows. currentPage, the next page to request, and totalPages from the page-one reply decide when
 * load more is turned off and the no-more footer shown. Share clicks from the adapter open a
 * SharePopupWindow with the invite description and dim the window.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.org.com.cctest.view.XListView;
import com.library.org.com.cctest.view.XListViewListener;
import com.velvilix.adapter.InviteFriendsAdapter;
import com.velvilix.adapter.ShareClickListener;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.InviteDescModel;
import com.velvilix.bean.InviteListModel;
import com.velvilix.bean.ResInviteListBean;
import com.velvilix.config.ApiPaths;
import com.velvilix.cusview.SharePopupWindow;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友页面
 */
public class InviteFriendsAct extends BaseActivity implements
		XListViewListener, ShareClickListener {
    
    /**邀请好友列表*/
    private XListView listView;
    /**title控件*/
    private TextView titleText;
    /**邀请好友数据适配器*/
    InviteFriendsAdapter adapter;
    /**帮助图像*/
    private ImageView helpButton;
    
	/**邀请好友数据bean*/
	private ResInviteListBean inviteListResult ;
	/**
	 * Taken from the page-one reply, with its url extended by the invite code; null until that
	 * reply arrives, and passed to the share popup.
	 */
	private InviteDescModel inviteDesc ;
	//分享弹窗
	private SharePopupWindow shareDialog = null;
	
    /**当前显示页面码*/
	private int currentPage = 1;
	/**总页码*/
	private int totalPages = 0;
	//设置窗口透明度
	 void setWindowAlpha(int flag)
	    {
	        WindowManager.LayoutParams lp = getWindow().getAttributes();
	        // Flag 1 dims the window to 0.7 while the share popup is open, 0 restores full
	        // opacity; any other value re-applies the attributes unchanged.
	        if(flag == 1){
	        	lp.alpha = 0.7f; // 更改app主窗口透明度
	        }else if(flag == 0){
	        	 lp.alpha = 1f;
	        }
	        getWindow().setAttributes(lp);
	    }
	   
	
	/**
	 * 读取邀请数据.
	 *
	 * @param data            加载提示文字
	 */
	final void loadInviteData(String data) {
		// Offline, the error layout is shown and no request is sent; the page-one handling in
		// onSuccess reads the invite description from this reply.
		if (!checkNetwork()) {
			// 显示错误
			setDataStatus(1);
		} else {
			// 请求数据
			requestApi(UrlBuilder.buildRegularUrl(ApiPaths.invitePath, "__preRender__=getInviteDesc"),data,ResInviteListBean.class);
			
		}
	}
	
    /**
     * 设置空页面文字.
     */
	private void showEmptyViews() {
		((TextView) findView(R.id.no_content)).setText(ConfigCache.getInstance().translate("no_content"));
		((TextView) findViewById(R.id.no_wifi)).setText(ConfigCache.getInstance().translate("no_wifi"));
		
	}
	/**
	 * 加载数据准备
	 */
	private void loadInitialData() {
		loadInviteData(ConfigCache.getInstance().translate("exec_data"));
	}
    /**
     * 无更多数据.
     */
	private void showNoMoreFooter() {
		Logger.debug(lastMessage, "setNoDataTxt");
		try {
			// A count of 1 means only the summary row added on page one, with no invited friends,
			// so -1 is passed instead of the no_more text.
			if (adapter != null && adapter.getCount() == 1) {//邀请好友数量为1
				listView.setFooterTxt(-1);
			}else{
				listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "setNoDataTxt has error:" + e.getMessage());
		}
	}
    /**
     * 停止刷新.
     */
	private void stopRefresh() {
		if (listView != null) {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}
	/**
	 * 更新加载更多状态.
	 */
	private void updatePullLoadState(){
		// Disables load more once currentPage has passed totalPages; enabling it is left to
		// onSuccess.
		if (currentPage > totalPages) {
			// E.g. 3 pages: after the page-3 reply currentPage is 4, which is greater than 3, so
			// load more is turned off.
			listView.setPullLoadEnable(false);
		}
	}
	/**
	 * 无更多数据.
	 */
	private void showNoMoreIfLastPage() {
		if (currentPage > totalPages) {
			showNoMoreFooter();
		}
	}
    /**
     * 下一页.
     */
	private void requestNextPage() {
		// Later pages use the list path with the current page number; their replies go through the
		// currentPage > 1 branch of onSuccess.
		requestApi(UrlBuilder.buildRegularUrl(ApiPaths.inviteListPath,
				"pageId=" + currentPage),
				"",
				ResInviteListBean.class);
	}
    /**
     * 下拉刷新.
     */
	@Override
	public void onRefresh() {
		// Load more is re-enabled and the page reset to 1, so the reply is handled as page one and
		// clears the old rows.
		listView.setPullLoadEnable(true);
		currentPage = 1;
		loadInviteData("");
	}
	/**
	 * 页面数据填充.
	 *
	 * @param dataStatus   显示状态
	 */
	public void setDataStatus(int dataStatus) {
		Logger.debug(lastMessage, "setDataEx dataStatus:" + dataStatus);
		try {
			switch (dataStatus) {
			case 1:
				// Status 1 shows the network error layout and hides the list, status 2 shows the
				// no-content layout, and status 3 hides the error background; each layout gets its
				// click listener here.
				findViewById(R.id.error_background).setVisibility(View.VISIBLE);
				findViewById(R.id.network_state_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.no_network_state_layout).setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				findViewById(R.id.network_state_layout).setOnClickListener(new InviteFriendsRefreshClickListener(this));
				break;
			case 2:
				findViewById(R.id.error_background).setVisibility(View.VISIBLE);
				findViewById(R.id.network_state_layout).setVisibility(View.GONE);
				findViewById(R.id.no_network_state_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.no_network_state_layout).setOnClickListener(new InviteFriendsHideClickListener(this));
				break;
			case 3:
				findViewById(R.id.error_background).setVisibility(View.GONE);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "setDataEx has error:" + e.getMessage());
		}
	}

	/**
	 * Type 1 opens the share popup at the bottom of R.id.main and dims the window; any other type
	 * selects the first tab, blocks the calling thread for 500 ms and then goes back.
	 */
	@Override
	public void onShareClick(View v,int shareType) {
		if(shareType==1){
			shareDialog = new SharePopupWindow(0,this,inviteDesc);
			shareDialog.setShareListener(new InviteFriendsCallback(this));
			
			shareDialog.showAtLocation(findView(R.id.main), Gravity.BOTTOM|Gravity.CENTER, 0, 0);
			setWindowAlpha(1);
		}else {
			TabHostAct.selectTab(0);
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			goBack();
		}
	}

	/**
     * 加载下一页.
     */
	@Override
	public void onLoadMore() {

		// currentPage only moves in onSuccess, so a load more sent before the reply arrives asks
		// for the same pageId again.
		if (currentPage <= totalPages) {
			requestNextPage();
		}else{
			showNoMoreFooter();
			
		}
		
	}
	
	/**
	 * 数据处理事件.
	 *
	 * @param data            接口返回数据对象
	 */
	@Override
	public void onSuccess(Object data) {
		
		Logger.debug(lastMessage, "responseResult");
		try {
			super.onSuccess(data);
			// Shown again because setDataStatus(1) hides the list when offline.
			if (listView.getVisibility() == View.GONE) {
				listView.setVisibility(View.VISIBLE);
			}
			if (adapter != null && listView != null) {
				if (data instanceof ResInviteListBean) {
					inviteListResult = (ResInviteListBean) data ;
					if(currentPage == 1){
					
					if(adapter != null){
						adapter.clearData();
						inviteDesc = inviteListResult.getInviteDesc();
						// Changes the description in place: url "u" with code "C1" becomes
						// "u.html?inviteCode=C1".
						inviteDesc.setUrl(inviteDesc.getUrl()+".html?inviteCode="+inviteListResult.getData().getInviteCode());
						InviteListModel data2 = new InviteListModel();
						data2.setType(1);
						data2.setYmd("1111");
						data2.setIsInvite(inviteListResult.getData().getIsInvite());
						// When isInvite is 0, the translated invite_war text is shown in place of
						// the code.
						if (inviteListResult.getData().getIsInvite()==0) {
							data2.setInviteCode(ConfigCache.getInstance().translate("invite_war"));
						}else{
							data2.setInviteCode(inviteListResult.getData().getInviteCode());
						}
						
						data2.setInvitedUserNum(inviteListResult.getData().getInvitedUserNum());
						data2.setRebateAmount(inviteListResult.getData().getRebateAmount());
						data2.setRebatingAmount(inviteListResult.getData().getRebatingAmount());
						if(inviteListResult.getData()!=null && inviteListResult.getData().getList()!=null){
							// The summary row goes to index 0 of the reply's list, so it is the
							// adapter's first row.
							inviteListResult.getData().getList().add(0, data2);
							adapter.addData(inviteListResult.getData().getList());
						}else{
							List list = new ArrayList(1);
							list.add(data2);
							adapter.addData(list);
						}
						// The refresh footer is added only if the list has none yet.
						if(listView.getFooterViewsCount() == 0){
							listView.setFooterRefresh();
						}
						adapter.notifyDataSetChanged();
						currentPage++;
						// updatePullLoadState sees the new page and count, but the list-size check
						// below sets the final load-more state for page one: a non-empty list
						// re-enables it even when countPages is 1, and onLoadMore then only shows
						// the footer.
						totalPages = inviteListResult.getData().getCountPages();//总页数
						updatePullLoadState();
						//更新加载更多状态
						if(inviteListResult.getData()!=null&&inviteListResult.getData().getList()!=null&&inviteListResult.getData().getList().size()>0){
							listView.setPullLoadEnable(true);
						}else{
							listView.setPullLoadEnable(false);
						}
					}
				}else if(currentPage > 1){
					if (adapter != null) {
						// The counter moves before the rows are added, so updatePullLoadState
						// already compares the page after this one.
						currentPage++;
						updatePullLoadState();
						adapter.addData(inviteListResult.getList());
						adapter.notifyDataSetChanged();
					}
				}
					// Runs for both branches and ends the pull indicators; an exception earlier in
					// the block skips it and is only logged.
					showNoMoreIfLastPage();
					stopRefresh();
				}
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "responseResult has error:" + e.getMessage());
		}
	}
	
	@Override
	public void onExpandChanged() {

		adapter.notifyDataSetInvalidated();
	}
	
	
	/**
	 * 失败处理事件.
	 *
	 * @param data    接口返回数据对象
	 */
	@Override
	public void onFailure(Object data) {
		super.onFailure(data);
		// Ends both pull indicators so a failed refresh or load does not keep spinning.
		stopRefresh();
		handleError(data);
	}
	
	/**
	 * 页面控件初始化.
	 */
	@Override
	public void onInit() {
		Logger.debug(lastMessage, "initView");
		try {
			findView(R.id.header_right).setVisibility(View.VISIBLE);
			findView(R.id.header_right_text).setVisibility(View.GONE);
			helpButton = (ImageView) findView(R.id.img_headright);
			helpButton.setImageResource(R.drawable.help);
			helpButton.setVisibility(View.VISIBLE);
			
			titleText =  (TextView)findView(R.id.title_headtitle);
			titleText.setText(ConfigCache.getInstance().translate("invite_good_friends"));
			
			listView = (XListView) findView(R.id.details_list_ex);
		    //开启下拉刷新
			listView.setPullRefreshEnable(true);
			//初始化不可加载更多
			listView.setPullLoadEnable(false);
			// Load more stays off until the page-one reply decides it.
			listView.initHeader();
			//绑定数据源
			adapter = new InviteFriendsAdapter(this, null,this);
			//列表适配器
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			
			listView.setOnRefreshListener(this);

			showEmptyViews();
		} catch (Exception e) {
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}
	}
	
	/**
	 * 释放资源.
	 */
	@Override
	public void onReleaseResources() {
		super.onReleaseResources();
		if(shareDialog != null){
			shareDialog.dismiss();
		}
		// The popup is dismissed before the references are cleared; getListView returns null from
		// then on.
		shareDialog = null;
		titleText = null;
		listView = null;
		adapter = null;
		helpButton = null;
		inviteListResult =  null;
		inviteDesc = null;
	}

	/**
	 * 事件响应处理.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.header_back) {
			goBack();
		} else if (R.id.header_right == v.getId()){
			Bundle historyBase = BundleFactory.newBundle();
			historyBase.putString("key", "help");
			historyBase.putString("page", "gengduo_yaoqingren");
			IntentUtil.startActivityWithBundle(this, historyBase, WebViewAct.class);
			this.overridePendingTransition(R.anim.slide_in_right,R.anim.activity_none);
		}
	}

	/**
	 * 加载布局.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_invite_friends);
		
		// 设置PageKey
		setPageKey("invite_friend_page");
		
		setPushInfo("More_invite_enter", "More_invite_exit", null);
		
		// Views and adapter must exist before the first reply, because onSuccess does nothing
		// without them.
		onInit();//初始化页面控件
		loadInitialData();//数据读取
	}
	

	/**
	 * 无网络.
	 */
	@Override
	public void onNetworkUnavailable() {
		super.onNetworkUnavailable();
		// Hides the loading indicator after the base handling; showNetworkErrorDialog does the
		// same.
		this.hideLoading();
	}

	/**
	 * 网络错误.
	 */
	@Override
	public void showNetworkErrorDialog() {
		super.showNetworkErrorDialog();
		this.hideLoading();

	
	}
	
	/**
	 * 获取xlistview数据.
	 */
	public XListView getListView() {
		// Null before onInit and after onReleaseResources.
		return listView;
	}
}
