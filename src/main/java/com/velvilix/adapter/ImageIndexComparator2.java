/*
 * Sorts ImageBean objects in ascending order of their numeric index string.
 */
package com.velvilix.adapter;

import com.velvilix.bean.ImageBean;

import java.util.Comparator;

class ImageIndexComparator2 implements Comparator {

	final WebAdapter adapter;
	
	ImageIndexComparator2(WebAdapter adapter) {
		this.adapter = adapter;
	}
	
	public int compareIndex(ImageBean o1, ImageBean o2) {
		// Both indexes are parsed as ints, so a non-numeric or null index throws
		// NumberFormatException out of the sort.
		int i1 = Integer.parseInt(o1.getIndex());
		int i2 = Integer.parseInt(o2.getIndex());
		return i1 > i2 ? 1 : i1 == i2 ? 0: -1;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareIndex((ImageBean)o1, (ImageBean)o2);
	}
}
