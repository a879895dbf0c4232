/*
 * Binds one message row, filling in the title, the formatted creation time and the content. It
 * also queues unread message ids on the adapter so they can be marked read in batches. Ids with
 * status "0" are added once to the adapter's msgIdList. When its size passes MsgAdaper.msgSize,
 * the queued ids are joined with commas and sent through msglistener.markRead, and the list is
 * cleared.
 */
package com.velvilix.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.velvilix.xxlc.R;
import com.velvilix.bean.MsgBean;
import com.velvilix.util.DateUtil;
import com.velvilix.util.Logger;

class MsgHolder {
	final MsgAdaper adapter;
	
	MsgHolder(MsgAdaper adapter) {
		this.adapter = adapter;
	}
	
	//初始化数据部分标记起始
	View rootView;
	@SuppressLint("InflateParams")
	public View getRootView(){
		if(rootView == null){
			rootView = adapter.mInflater.inflate(2130903156, null);
		}
		return rootView;
	}
	//初始化数据部分标记结束
	
	public void bindData(MsgBean bean) {
		try {
			//阅读消息
			if("0".equals(bean.getStatus()) && !adapter.msgIdList.containsKey(bean.getMsgId())){
				adapter.msgIdList.put(bean.getMsgId(), "");
				if(adapter.msgIdList.size() > MsgAdaper.msgSize) {
					StringBuffer sb = new StringBuffer();
					// Ids are joined in the key set's iteration order, for example "a,b,c". Ids
					// queued while the size is still at or below the threshold stay in the list.
					for(String keyString:adapter.msgIdList.keySet()) {
						if(sb.length() == 0 ) {
							sb.append(keyString);
						}else {
							sb.append("," + keyString);
						}
					}
					adapter.msglistener.markRead(sb.toString());
					adapter.msgIdList.clear();
				}
			}
			
			//初始化界面
			getTitleText().setText(bean.getTitle());
			getTimeText().setText(DateUtil.formatDate(bean.getCreateTime(), 0));
			getContentText().setText(bean.getContent());
		} catch (Exception e) {
			Logger.error("MsgAdaper", "setData has error:"+e.getMessage());
		}
		
	}
	
	TextView titleText;
	public TextView getTitleText(){
		if(titleText == null){
			titleText = (TextView)getRootView().findViewById(R.id.msg_title_tv);
		}
		return titleText;
	}
	
	TextView timeText;
	public TextView getTimeText(){
		if(timeText == null){
			timeText = (TextView)getRootView().findViewById(R.id.time_tv);
		}
		return timeText;
	}
	
	TextView contentText;
	public TextView getContentText(){
		if(contentText == null){
			contentText = (TextView)getRootView().findViewById(R.id.content_tv);
		}
		return contentText;
	}
	
}
