/*
 * Retry handler for a BaseActivity network dialog: it dismisses the dialog, then replays the last
 * request according to which of apiUrl, apiParams, responseClass, callback and postParams are
 * null. apiUrl alone selects sendRequest(apiUrl). With apiUrl, apiParams and responseClass all
 * set, the nulls in callback and postParams pick one of four request methods. Any other mix, such
 * as apiParams without responseClass, replays nothing.
 */
package com.velvilix.base.act;

import android.view.View;

class RetryBaseRequestListener implements View.OnClickListener
{
	final BaseActivity activity;

	RetryBaseRequestListener(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if(activity.networkDialog!=null && activity.networkDialog.isShowing())
		{
			activity.networkDialog.dismiss();
		}
		// Example: callback null and postParams set goes to requestApiWithParams.
		if(activity.apiUrl!=null && activity.apiParams!=null && activity.responseClass!=null && activity.callback==null && activity.postParams==null)
		{
		    activity.requestApi(activity.apiUrl, activity.apiParams, activity.responseClass);
		}
		else if(activity.apiUrl!=null && activity.apiParams==null && activity.responseClass==null && activity.callback==null && activity.postParams==null)
		{
			activity.sendRequest(activity.apiUrl);
		}
		else if(activity.apiUrl!=null && activity.apiParams!=null && activity.responseClass!=null && activity.callback!=null && activity.postParams==null)
		{
			activity.requestApiWithCallback(activity.apiUrl, activity.apiParams, activity.responseClass, activity.callback);
		}
		else if(activity.apiUrl!=null && activity.apiParams!=null && activity.responseClass!=null && activity.callback==null && activity.postParams!=null)
		{
			activity.requestApiWithParams(activity.apiUrl, activity.apiParams, activity.responseClass, activity.postParams);
		}
		else if(activity.apiUrl!=null && activity.apiParams!=null && activity.responseClass!=null && activity.callback!=null && activity.postParams!=null)
		{
			activity.requestApiWithParamsAndCallback(activity.apiUrl, activity.apiParams, activity.responseClass, activity.postParams, activity.callback);
		}
	}
	
}
