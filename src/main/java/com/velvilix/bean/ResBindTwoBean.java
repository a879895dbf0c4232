/*
 * Reply for the second card-binding step, extending ResContent with the same retAll and returnUrl
 * pair as the first step plus card-bound, newbie-bonus, red-packet and award models. All six
 * fields are plain references with no checks, so any of them may be null when a reply lacks that
 * part.
 */
package com.velvilix.bean;

/**
 * 第二步绑卡
 */
public class ResBindTwoBean extends ResContent{
	private static final long serialVersionUID = 4285436654174706191L;
	private RetAllmodel retAll;
	private String returnUrl;
	private CardBoundModel CardBound;
	private NewbieStepbonusModel NewbieStepbonus;
	private RedPacketModel redPacket;
	private AwardModel award;
	
	public AwardModel getAward() {
		return award;
	}

	public CardBoundModel getCardBound() {
		return CardBound;
	}

	public NewbieStepbonusModel getNewbieStepbonus() {
		return NewbieStepbonus;
	}

	public RedPacketModel getRedPacket() {
		return redPacket;
	}

	public RetAllmodel getRetAll() {
		return retAll;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setAward(AwardModel award) {
		this.award = award;
	}

	public void setCardBound(CardBoundModel cardBound) {
		// Assigns without this. because the field name starts with a capital letter and so does
		// not clash with the parameter cardBound.
		CardBound = cardBound;
	}

	public void setNewbieStepbonus(NewbieStepbonusModel newbieStepbonus) {
		NewbieStepbonus = newbieStepbonus;
	}

	public void setRedPacket(RedPacketModel redPacket) {
		this.redPacket = redPacket;
	}

	public void setRetAll(RetAllmodel retAll) {
		this.retAll = retAll;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	
	

}
