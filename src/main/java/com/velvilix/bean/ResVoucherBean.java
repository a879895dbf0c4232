/*
 * Voucher page reply: a list of VoucherModel and its Pager on top of ResContent; both references
 * are stored as given.
 */
package com.velvilix.bean;

import java.util.List;

public class ResVoucherBean extends ResContent{

	private static final long serialVersionUID = -634304592546057342L;

		private List<VoucherModel> list;
		private Pager pager;

		public List<VoucherModel> getList() {
			return list;
		}

		public Pager getPager() {
			return pager;
		}

		public void setList(List<VoucherModel> list) {
			this.list = list;
		}

		public void setPager(Pager pager) {
			this.pager = pager;
		}

		
}
