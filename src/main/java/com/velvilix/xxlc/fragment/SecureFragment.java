/*
 * Builds the safety page: inflates its layout, sets the title from the translated "security" text
 * and fills the list through EnsuretAdapter.
 */
package com.velvilix.xxlc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velvilix.adapter.EnsuretAdapter;
import com.velvilix.base.act.BaseFragment;
import com.velvilix.bean.SafetyModel;
import com.velvilix.util.ConfigCache;
import com.velvilix.xxlc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全保障: the platform safety page, the same safety picture the product guarantee tab shows.
 */
public class SecureFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager, not the inflater, adds the returned
		// view to the container.
		View rootView = inflater.inflate(R.layout.secure_fragment, container, false);
		((TextView) rootView.findViewById(R.id.secure_title)).setText(ConfigCache.getInstance().translate("security"));
		// The list always holds exactly one entry, a SafetyModel made with its no-argument
		// constructor; what that row shows is up to EnsuretAdapter.
		List<SafetyModel> safety = new ArrayList<SafetyModel>();
		safety.add(new SafetyModel());
		((ListView) rootView.findViewById(R.id.secure_list)).setAdapter(new EnsuretAdapter(getActivity(), safety));
		return rootView;
	}
}
