package com.velvilix.bean;

import java.util.List;

public class ResVoucherBean extends ResContent{

	private static final long serialVersionUID = -634304592546057342L;

		/**
		 * list and pager stay null when absent, so check both before paging.
		 */
		private List<VoucherModel> list;
		private PagerBean pager;

		public List<VoucherModel> getList() {
			return list;
		}

		public PagerBean getPager() {
			return pager;
		}

		public void setList(List<VoucherModel> list) {
			this.list = list;
		}

		public void setPager(PagerBean pager) {
			this.pager = pager;
		}

		
}
