/*
 * Prepares the first cached advert for display. It adds a scheme to the advert's link URL when it
 * has none, and builds a file URL for its image inside the client files config folder. It stores
 * both URLs in static fields of AdvertAct and starts preloading the image.
 */
package com.velvilix.service;

import android.app.IntentService;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvilix.bean.AdvertImgBean;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.AdvertAct;
import com.velvilix.xxlc.ApkAppcation;

import java.util.ArrayList;

public class AdvertService extends IntentService {

	public AdvertService() {
		super("com.velvilix.service.AdvertService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			ArrayList<AdvertImgBean> adlist = ConfigCache.getInstance().getAdvertList();
			if (adlist != null && adlist.size() != 0) {
				AdvertImgBean adImg = adlist.get(0);
				if ((!adImg.getUrl().startsWith("http://")) && (!adImg.getUrl().startsWith("https://"))) {
					AdvertAct.adLinkUrl = "http://" + adImg.getUrl();
				} else {
					AdvertAct.adLinkUrl = adImg.getUrl();
				}
				AdvertAct.adImageUrl = "file://" + ConfigCache.getClientFilesPath() + "config/" + adImg.getImage();

				// 预加载广告大图
				ImageLoader.getInstance().loadImage(AdvertAct.adImageUrl, ApkAppcation.getDisplayImageOptions(), new AdvertImageListener(this));
			}
		} catch (Exception e) {
			Logger.error("AdvertService", "has error:" + e.getMessage());
		}
	}
}
