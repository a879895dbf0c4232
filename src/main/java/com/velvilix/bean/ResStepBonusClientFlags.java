/*
 * Carries only a NewbieStepbonusModel besides the ResContent fields; it is null until
 * setNewbieStepbonus runs.
 */
package com.velvilix.bean;

public class ResStepBonusClientFlags extends ResContent {
	private static final long serialVersionUID = 2041954006921290254L;
	
	private NewbieStepbonusModel NewbieStepbonus;

	public NewbieStepbonusModel getNewbieStepbonus() {
		return NewbieStepbonus;
	}

	public void setNewbieStepbonus(NewbieStepbonusModel newbieStepbonus) {
		NewbieStepbonus = newbieStepbonus;
	}

	
	

}
