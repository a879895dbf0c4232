/*
 * Stores an activity definition as seven strings: Key, Title, Url, Instruction, Unit, Now and
 * UnitPinyin. It is filled either through the seven-argument constructor or through the individual
 * setters.
 */
package com.velvilix.bean;

public class ActivityDefineBean extends BaseModel {

    /**
     * Fixed version id, so serialized instances stay readable as long as fields stay compatible.
     */
    private static final long serialVersionUID = -6076765711192143376L;

    /**
     * Parameters share these capitalized names, so the setters must use this; without it each
     * setter would assign the parameter to itself.
     */
    private String Key;
    private String Title;
    private String Url;
    private String Instruction;
    private String Unit;
    private String Now;
    private String UnitPinyin;

    /**
     * Leaves all seven fields null.
     */
    public ActivityDefineBean() {

    }

    /**
     * Arguments follow the field declaration order and are stored without checks, so nulls pass
     * through.
     */
    public ActivityDefineBean(String Key, String Title, String Url, String Instruction,
            String Unit, String Now, String UnitPinyin) {
        this.Key = Key;
        this.Title = Title;
        this.Url = Url;
        this.Instruction = Instruction;
        this.Unit = Unit;
        this.Now = Now;
        this.UnitPinyin = UnitPinyin;
    }

    public String getInstruction() {
        return Instruction;
    }

    public String getKey() {
        return Key;
    }

    public String getNow() {
        return Now;
    }

    public String getTitle() {
        return Title;
    }

    public String getUnit() {
        return Unit;
    }

    public String getUnitPinyin() {
        return UnitPinyin;
    }

    public String getUrl() {
        return Url;
    }

    public void setInstruction(String Instruction) {
        this.Instruction = Instruction;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public void setNow(String Now) {
        this.Now = Now;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public void setUnitPinyin(String UnitPinyin) {
        this.UnitPinyin = UnitPinyin;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

}
