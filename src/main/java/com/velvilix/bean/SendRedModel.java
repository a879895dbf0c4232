package com.velvilix.bean;

import java.util.List;

/**
 * One page of red packet results plus the share title, description, link and picture for sharing a
 * packet.
 */
public class SendRedModel extends ResContent {

	private List<SendRedBean> list;
	
	/**
	 * lastPage is a string while countPages is an int, so the two are checked in different ways
	 * when paging.
	 */
	private String lastPage;
	
	/**
	 * 总页数
	 */
	private int countPages;
	
	/**
	 * 分享标题
	 */
	private String shareVoucherTitle;
	
	/**
	 * 分享描述
	 */
	private String shareVoucherDesc;
	
	/**
	 * 分享url
	 */
	private String shareVoucherUrl;
	
	/**
	 * 链接图片
	 */
	private String shareVoucherPic;
	
	/**
	 * 领取红包数
	 */
	private String  receiveNumForParent;
	
	/**
	 * 已使用红包数
	 */
	private String  usedNumForParent;

	/**
	 * @return the list
	 */
	public List<SendRedBean> getList() {
		return list;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<SendRedBean> list) {
		this.list = list;
	}

	/**
	 * @return the lastPage
	 */
	public String getLastPage() {
		return lastPage;
	}

	/**
	 * @param lastPage the lastPage to set
	 */
	public void setLastPage(String lastPage) {
		this.lastPage = lastPage;
	}

	/**
	 * @return the countPages
	 */
	public int getCountPages() {
		return countPages;
	}

	/**
	 * @param countPages the countPages to set
	 */
	public void setCountPages(int countPages) {
		this.countPages = countPages;
	}

	/**
	 * @return the shareVoucherTitle
	 */
	public String getShareVoucherTitle() {
		return shareVoucherTitle;
	}

	/**
	 * @param shareVoucherTitle the shareVoucherTitle to set
	 */
	public void setShareVoucherTitle(String shareVoucherTitle) {
		this.shareVoucherTitle = shareVoucherTitle;
	}

	/**
	 * @return the shareVoucherDesc
	 */
	public String getShareVoucherDesc() {
		return shareVoucherDesc;
	}

	/**
	 * @param shareVoucherDesc the shareVoucherDesc to set
	 */
	public void setShareVoucherDesc(String shareVoucherDesc) {
		this.shareVoucherDesc = shareVoucherDesc;
	}

	/**
	 * @return the shareVoucherUrl
	 */
	public String getShareVoucherUrl() {
		return shareVoucherUrl;
	}

	/**
	 * @param shareVoucherUrl the shareVoucherUrl to set
	 */
	public void setShareVoucherUrl(String shareVoucherUrl) {
		this.shareVoucherUrl = shareVoucherUrl;
	}

	/**
	 * @return the shareVoucherPic
	 */
	public String getShareVoucherPic() {
		return shareVoucherPic;
	}

	/**
	 * @param shareVoucherPic the shareVoucherPic to set
	 */
	public void setShareVoucherPic(String shareVoucherPic) {
		this.shareVoucherPic = shareVoucherPic;
	}

	/**
	 * @return the receiveNumForParent
	 */
	public String getReceiveNumForParent() {
		return receiveNumForParent;
	}

	/**
	 * @param receiveNumForParent the receiveNumForParent to set
	 */
	public void setReceiveNumForParent(String receiveNumForParent) {
		this.receiveNumForParent = receiveNumForParent;
	}

	/**
	 * @return the usedNumForParent
	 */
	public String getUsedNumForParent() {
		return usedNumForParent;
	}

	/**
	 * @param usedNumForParent the usedNumForParent to set
	 */
	public void setUsedNumForParent(String usedNumForParent) {
		this.usedNumForParent = usedNumForParent;
	}
}
