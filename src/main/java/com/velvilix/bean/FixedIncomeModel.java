/*
 * Response container that pairs one FixedInfoBean summary with a page of FixedIncomeBean records,
 * a Pager and a list of SafetyModel entries, all behind plain getters and setters.
 */
package com.velvilix.bean;

import java.util.List;

public class FixedIncomeModel extends ResContent {
	private static final long serialVersionUID = 4356349154674102692L;

	private FixedInfoBean info;// 定期固定项
	/**
	 * Records for the current page, stored by reference and null until setList runs.
	 */
	private List<FixedIncomeBean> list;
	private Pager pager;
	private List<SafetyModel> safety;// 安全保障数组

	public FixedInfoBean getInfo() {
		return info;
	}

	public List<FixedIncomeBean> getList() {
		return list;
	}

	public Pager getPager() {
		return pager;
	}

	public List<SafetyModel> getSafety() {
		return safety;
	}

	public void setInfo(FixedInfoBean info) {
		this.info = info;
	}

	public void setList(List<FixedIncomeBean> list) {
		this.list = list;
	}

	public void setPager(Pager pager) {
		this.pager = pager;
	}

	public void setSafety(List<SafetyModel> safety) {
		this.safety = safety;
	}

}
