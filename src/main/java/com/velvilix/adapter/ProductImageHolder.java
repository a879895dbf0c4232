/*
 * Inflates a product image row once and shows a fixed drawable in it through Universal Image
 * Loader, using the app's shared display options.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;

class ProductImageHolder {
	
	final ProductDetailAdapter adapter;

	ProductImageHolder(final ProductDetailAdapter adapter){
		this.adapter = adapter;
	}
	
    View rootView;

	ImageView imageView;
	
	public View getRootView(){
		if(rootView == null){
			rootView = (View) adapter.mInflater.inflate(R.layout.product_image_step1, null);
		}
		
		return rootView;
	}

	public ImageView getImageView(){
		if(imageView == null){
			imageView = (ImageView)getRootView().findViewById(R.id.product_fragment_image);
		}
		return imageView;
	}
	
	public void loadImage(){
		if (getRootView() != null) {
            if(getImageView() != null){
            	ImageLoader.getInstance().displayImage("drawable://" + R.drawable.img_product_game, getImageView(),
            			ApkAppcation.getDisplayImageOptions());
            }

        }
	}

}
