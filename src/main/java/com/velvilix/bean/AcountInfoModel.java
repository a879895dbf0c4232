/*
 * Response wrapper extending ResContent that pairs the account summary bean in data with four
 * other nested parts: client flags, newbie step bonus, weekly activity and its definition. It only
 * stores and returns these objects and creates or checks none of them, so any of them may be null.
 */
package com.velvilix.bean;

/*************************************
 * @className AcountInfoModel
 * @desc 获取个人信息封装类
 ************************************/
public class AcountInfoModel extends ResContent {

    /**
     * Fixed version id; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 2852690808767785607L;
    /**
     * @return the data
     */
    public AcountInfoBean getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(AcountInfoBean data) {
        this.data = data;
    }

    private AcountInfoBean data;
    /**
     * Each field shares its type's name, and the lowercase setter parameters let the assignments
     * reach the fields without this.
     */
    private ClientFlgs ClientFlgs;
    private NewbieStepbonusModel NewbieStepbonus;
    private WeekactiveBean Weekactive;
    private WeekactiveDefineBean WeekactiveDefine;

    public ClientFlgs getClientFlgs() {
        return ClientFlgs;
    }

    public NewbieStepbonusModel getNewbieStepbonus() {
        return NewbieStepbonus;
    }

    public WeekactiveBean getWeekactive() {
        return Weekactive;
    }

    public WeekactiveDefineBean getWeekactiveDefine() {
        return WeekactiveDefine;
    }

    public void setClientFlgs(ClientFlgs clientFlgs) {
        ClientFlgs = clientFlgs;
    }

    public void setNewbieStepbonus(NewbieStepbonusModel newbieStepbonus) {
        NewbieStepbonus = newbieStepbonus;
    }

    public void setWeekactive(WeekactiveBean weekactive) {
        Weekactive = weekactive;
    }

    public void setWeekactiveDefine(WeekactiveDefineBean weekactiveDefine) {
        WeekactiveDefine = weekactiveDefine;
    }

}
