/*
 * Feeds a ViewPager with one ImageDetailFragment per ImageBean, created on demand by
 * FragmentStatePagerAdapter and built only from the bean's full-size URL.
 */
package com.velvilix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velvilix.bean.ImageBean;
import com.velvilix.cusview.photo.ImageDetailFragment;
import com.velvilix.util.FormatUtils;

import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

	public List<ImageBean> images;

	public ImagePagerAdapter(FragmentManager fm, List<ImageBean> images) {
		super(fm);
		this.images = images;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return images == null ? 0 : images.size();
	}

	@Override
	public Fragment getItem(int position) {
		String url = "";

		// A null bean or an empty full URL leaves url as the empty string.
		if (images.get(position) != null && FormatUtils.isNotEmpty(images.get(position).getUrlFull()))
			url = images.get(position).getUrlFull();

		return ImageDetailFragment.newInstance(url);
	}

}
