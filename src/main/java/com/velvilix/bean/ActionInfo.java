package com.velvilix.bean;

import android.view.View;

/**
 * Bundle of data for one action: the bean, the model, the ids, the action type and the view it
 * came from.
 */
public class ActionInfo {
	private FinanceBean fb;
	private FinancingModel fm;
	/**
	 * Both id and actionType are 0 until they are set. No meaning for each value is defined in
	 * this class.
	 */
	private int id;
	private int actionType;
	private String shelfId;
	/**
	 * Holds a reference to a View, and so to its Context. Keeping an ActionInfo past that screen's
	 * life keeps the screen alive too.
	 */
	private View view;

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	/**
	 * @return the fb
	 */
	public FinanceBean getFb() {
		return fb;
	}

	/**
	 * @param fb
	 *            the fb to set
	 */
	public void setFb(FinanceBean fb) {
		this.fb = fb;
	}

	/**
	 * @return the fm
	 */
	public FinancingModel getFm() {
		return fm;
	}

	/**
	 * @param fm
	 *            the fm to set
	 */
	public void setFm(FinancingModel fm) {
		this.fm = fm;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the actionType
	 */
	public int getActionType() {
		return actionType;
	}

	/**
	 * @param actionType
	 *            the actionType to set
	 */
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	/**
	 * @return the shelfId
	 */
	public String getShelfId() {
		return shelfId;
	}

	/**
	 * @param shelfId
	 *            the shelfId to set
	 */
	public void setShelfId(String shelfId) {
		this.shelfId = shelfId;
	}

}
