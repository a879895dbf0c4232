package com.velvilix.xxlc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.library.org.com.cctest.view.XListViewListener;

/**
 * Shared by both shelves: "stop.refresh1" (TabHost back in the foreground, or a bid-remind push)
 * reloads the first page, which also restarts polling.
 */
class ShelfRefreshReceiver extends BroadcastReceiver{
    final XListViewListener fragment;
    
    ShelfRefreshReceiver(XListViewListener fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent){
	// Every broadcast calls onRefresh; the intent's action and extras are not read.
	fragment.onRefresh();
    }
}
