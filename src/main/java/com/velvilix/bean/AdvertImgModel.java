/*
 * Wraps a list of AdvertImgBean entries. The getter returns the stored list itself, so changes
 * made through it are shared.
 */
package com.velvilix.bean;

import java.util.List;

/***********************************************************************************************
 * @className AdvertImgModel
 * @desc 存放广告图片的实体类
 **********************************************************************************************/
public class AdvertImgModel extends BaseModel {

    /**
     * Stays null until setImages is called.
     */
    private List<AdvertImgBean> images;

    public List<AdvertImgBean> getImages() {
        return images;
    }

    public void setImages(List<AdvertImgBean> images) {
        this.images = images;
    }

}
