/*
 * Holds the reward granted for one check-in day, a daily check-in red packet and a voucher, both
 * kept as strings and read and written through plain accessors.
 */
package com.velvilix.bean;

/**
 * 签到---红包
 */
public class BonusModel extends BaseModel {

	private static final long serialVersionUID = -8461293248555386064L;

	/**
	 * 每日签到红包
	 */
	private String RedPacketForCheckin;
	/**
	 * 代金券
	 */
	private String Voucher;
	
	public BonusModel(){
		
	}

	public String getRedPacketForCheckin() {
		return RedPacketForCheckin;
	}

	public String getVoucher() {
		return Voucher;
	}

	public void setRedPacketForCheckin(String redPacketForCheckin) {
		RedPacketForCheckin = redPacketForCheckin;
	}

	public void setVoucher(String voucher) {
		Voucher = voucher;
	}

}
