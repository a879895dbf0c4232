package com.velvilix.bean;

/**
 * One red packet entry. Counts and the claim flag are strings, and unlike the other beans this
 * class declares no serialVersionUID.
 */
public class SendRedBean extends BaseModel {
	/**
	 * 红包id
	 */
	private String voucherId;
	
	/**
	 * 过期说明
	 */
	private String expiredDesc;
	
	/**
	 * 未使用红包数
	 */
	private String unUsedNum;
	
	/**
	 * 领取标记
	 */
	private String flag;
	
	/**
	 * 已使用红包数
	 */
	private String usedNum;

	/**
	 * @return the voucherId
	 */
	public String getVoucherId() {
		return voucherId;
	}

	/**
	 * @param voucherId the voucherId to set
	 */
	public void setVoucherId(String voucherId) {
		this.voucherId = voucherId;
	}

	/**
	 * @return the expiredDesc
	 */
	public String getExpiredDesc() {
		return expiredDesc;
	}

	/**
	 * @param expiredDesc the expiredDesc to set
	 */
	public void setExpiredDesc(String expiredDesc) {
		this.expiredDesc = expiredDesc;
	}

	/**
	 * @return the unUsedNum
	 */
	public String getUnUsedNum() {
		return unUsedNum;
	}

	/**
	 * @param unUsedNum the unUsedNum to set
	 */
	public void setUnUsedNum(String unUsedNum) {
		this.unUsedNum = unUsedNum;
	}

	/**
	 * @return the flag
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * @param flag the flag to set
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * @return the usedNum
	 */
	public String getUsedNum() {
		return usedNum;
	}

	/**
	 * @param usedNum the usedNum to set
	 */
	public void setUsedNum(String usedNum) {
		this.usedNum = usedNum;
	}
}
