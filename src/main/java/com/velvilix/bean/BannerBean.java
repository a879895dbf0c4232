/*
 * Describes one banner: image url and alt text, link url, a next-action string, description, phone
 * number, QQ number and per-platform QQ keys. Its equals treats two banners as equal when their
 * fastjson serializations match, so every serialized property takes part in the comparison.
 */
package com.velvilix.bean;

import com.alibaba.fastjson.JSONObject;

/***********************************************************************************************
 * @className BannerBean
 **********************************************************************************************/
public class BannerBean extends BaseModel {
    // 图片alt
    private String alt;
    // Android QQ key
    private String AndroidQQKey;
    // 描述
    private String desc;
    // 下一步动作
    private String dowhat;
    // IOS QQ key
    private String IOSQQKey;
    // 图片地址
    private String imageurl;
    // 跳转Url
    private String linkurl;
    // 电话号码
    private String phoneNum;
    // QQ号
    private String qq;

    @Override
    public boolean equals(Object o) {
        // Because this cannot be null here, the branch is taken only when o is null, and then
        // returns false.
        if (this == null || o == null) {
            return this == null && o == null;
        } else if (this == o) {
            return true;
        } else if (!(o instanceof BannerBean)) {
            return false;
        } else {
            BannerBean banner = (BannerBean) o;

            // Compare by JSON serialization
            if (!JSONObject.toJSONString(this).equals(JSONObject.toJSONString(banner))) {
                return false;
            }

            return true;
        }
    }

    public String getAlt() {
        return alt;
    }

    public String getAndroidQQKey() {
        return AndroidQQKey;
    }

    public String getDesc() {
        return desc;
    }

    public String getDowhat() {
        return dowhat;
    }

    public String getIOSQQKey() {
        return IOSQQKey;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getQq() {
        return qq;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    /**
     * The field is capitalized, so the lowercase parameter lets this assignment reach the field
     * without this.
     */
    public void setAndroidQQKey(String androidQQKey) {
        AndroidQQKey = androidQQKey;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDowhat(String dowhat) {
        this.dowhat = dowhat;
    }

    public void setIOSQQKey(String iOSQQKey) {
        IOSQQKey = iOSQQKey;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

}
