/*
 * Binds one push-setting row, showing its name and an icon that reflects whether the value is 0.
 * Each bind stores its row's PushStatusBean in adapter.bean.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilix.bean.PushStatusBean;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.R;

class SonPushHolder {

	final SonPushAdapter adapter;
	
	SonPushHolder(SonPushAdapter adapter) {
		this.adapter = adapter;
	}

	// 布局
	View view;
	// 内容
	TextView nameView;
	// 图标
	ImageView iconView;

	public View getView() {
		if(view == null) {
			view = adapter.mInflater.inflate(R.layout.profile_center_push_item_son, null);
		}
		return view;
	}

	/**
	 * This getter and getIconView read the view field directly, so getView must have been called
	 * before them, or they throw.
	 */
	public TextView getNameView() {
		if(nameView == null) {
			nameView = (TextView)view.findViewById(R.id.var_son_push_item_name);
		}
		return nameView;
	}

	/**
	 * @return the iconView
	 */
	public ImageView getIconView() {
		if(iconView == null) {
			iconView = (ImageView)view.findViewById(R.id.var_son_push_item_icon);
		}
		return iconView;
	}

	public void bindData(int position) {
		try {
			// The bean for this position is written to the shared adapter.bean, which afterwards
			// holds the most recently bound row. A failed cast or an out-of-range position is
			// caught and logged.
			adapter.bean = (PushStatusBean)adapter.mData.get(position);
			getNameView().setText(adapter.bean.getName());
		    // Value 0 shows the yes icon; any other value, including null, shows yes2.
		    if("0".equals(adapter.bean.getValue())) {
		    	getIconView().setImageResource(R.drawable.yes);
		    } else {
		    	getIconView().setImageResource(R.drawable.yes2);
		    }
		} catch (Exception e) {
			Logger.error("SonPushAdapter", "setData has error(position:"+position+"):"+e.getMessage());
		}
	}
}
