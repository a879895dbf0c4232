/*
 * Shows one image from a URL in a zoomable view with a loading and retry overlay. newInstance
 * stores the URL in the arguments, and onCreate reads it back. onCreateView binds the views and
 * attaches a PhotoViewAttacher, and onActivityCreated builds the display options and starts the
 * load. The package-visible view fields are shared with ImageLoadListener and RetryClickListener,
 * which toggle the overlay and call loadImage again.
 */
package com.velvilix.cusview.photo;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.velvilix.util.ConfigCache;
import com.velvilix.xxlc.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * fragment for image detail
 */
public class ImageDetailFragment extends Fragment {
	private String url;
	private ImageView photoView;
	private DisplayImageOptions displayOptions;
	ImageView loadingView;
	AnimationDrawable loadingAnimation;
	RelativeLayout loadingLayout, retryLayout;
	TextView statusText;
	PhotoViewAttacher photoAttacher;

	/**
	 * Use this instead of the constructor, because the URL is kept in the arguments bundle that
	 * the framework restores when it recreates the fragment.
	 */
	public static ImageDetailFragment newInstance(String url) {
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Needs url, photoView and displayOptions to be set, so it must follow onCreateView and
	 * onActivityCreated; each call binds a new listener to this fragment.
	 */
	final void loadImage() {
		ImageLoader.getInstance().displayImage(url, photoView, displayOptions,
				new ImageLoadListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// RGB_565 uses half the bitmap memory of ARGB_8888; images are cached on disk but not in
		// memory, and the view is cleared before each load.
		displayOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.cacheOnDisk(true).cacheInMemory(false).considerExifParams(true)
				.resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		loadImage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// url is null when no arguments were set.
		url = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_image_detail, container,
				false);
		photoView = (ImageView) view.findViewById(R.id.image);
		loadingView = (ImageView) view.findViewById(R.id.imgLoading);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.loadingLayout);
		retryLayout = (RelativeLayout) view.findViewById(R.id.retryLayout);
		statusText = (TextView) view.findViewById(R.id.loadingText);
		statusText.setText(ConfigCache.getInstance().translate("xiaoxia_loging"));

		photoAttacher = new PhotoViewAttacher(photoView);
		photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this)
                );

		return view;
	}

}
