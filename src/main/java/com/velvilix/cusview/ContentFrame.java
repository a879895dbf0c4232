/*
 * A support-library Fragment that inflates content_frame and holds an IndexedString given to
 * newInstance. The bean lives only in a field, so a fragment the framework re-creates through the
 * empty constructor has a null bean.
 */
package com.velvilix.cusview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvilix.bean.IndexedString;
import com.velvilix.xxlc.R;

@SuppressLint("ValidFragment")
public class ContentFrame extends Fragment {
	private IndexedString bean;
	
	/**
	 * The framework re-creates fragments through the no-argument constructor. Build it only
	 * through newInstance.
	 */
	public ContentFrame() {
	}
	public ContentFrame(IndexedString bean) {
		this.bean=bean;
	}
	public static ContentFrame newInstance(IndexedString bean) {
		return new ContentFrame(bean);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent the root's layout_ attributes have nothing to resolve against, so
		// they are dropped rather than applied from container.
		View localView = inflater.inflate(R.layout.content_frame, null);
		return localView;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
