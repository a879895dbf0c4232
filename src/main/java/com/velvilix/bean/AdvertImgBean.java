package com.velvilix.bean;

/**
 * One ad.json image entry: the image file name and the link it opens.
 */
public class AdvertImgBean extends BaseModel {
	private String image;
	private String url;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
