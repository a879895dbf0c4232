/*
 * Invite reply carrying a page of invited users in list with pageId and countPages, an
 * InviteDescModel, and one more InviteListModel in data, on top of ResContent.
 */
package com.velvilix.bean;

import java.util.List;

/**
 *  邀请返回信息
 */
public class ResInviteListBean extends ResContent {
	private static final long serialVersionUID = 2120182972310203319L;
	/**
	 * pageId and countPages are ints that read 0 when left unset; nothing checks pageId against
	 * countPages.
	 */
	private int pageId;
	private int countPages;
	private List<InviteListModel> list; //已经邀请
	private InviteDescModel inviteDesc;  // 邀请详情
	private InviteListModel  data;
	
	public int getCountPages() {
		return countPages;
	}
	
	public InviteListModel getData() {
		return data;
	}
	
	public InviteDescModel getInviteDesc() {
		return inviteDesc;
	}
	
	public List<InviteListModel> getList() {
		return list;
	}
	
	public int getPageId() {
		return pageId;
	}
	
	public void setCountPages(int countPages) {
		this.countPages = countPages;
	}
	
	public void setData(InviteListModel data) {
		this.data = data;
	}
	
	public void setInviteDesc(InviteDescModel inviteDesc) {
		this.inviteDesc = inviteDesc;
	}
	
	
	public void setList(List<InviteListModel> list) {
		this.list = list;
	}
	
	public void setPageId(int pageId) {
		this.pageId = pageId;

}}
