/*
 * Orders ImageBean objects in ascending order of their index string parsed as an int. A
 * non-numeric index makes Integer.parseInt throw NumberFormatException.
 */
package com.velvilix.adapter;

import com.velvilix.bean.ImageBean;

import java.util.Comparator;

class ImageIndexComparator implements Comparator{
	
	final ProductDetailAdapter adapter;
	
	ImageIndexComparator(final ProductDetailAdapter adapter){
		this.adapter = adapter;
	}

	public int compareByIndex(ImageBean img1,ImageBean img2){
		// Example: indexes "10" and "9" give 1, because the values are compared as numbers and not
		// as text.
		return Integer.parseInt(img1.getIndex())>Integer.parseInt(img2.getIndex())?1:
		Integer.parseInt(img1.getIndex())==Integer.parseInt(img2.getIndex())?0:-1;
	}

	@Override
	public int compare(Object first, Object second) {
		return compareByIndex((ImageBean)first, (ImageBean)second);
	}
}
