/*
 * Retry handler for the BaseFragmentActivity network dialog. After dismissing the dialog, it
 * replays the last request when requestUrl, requestName and requestClass are all set. It picks the
 * send method by whether requestCallback and requestParams are null. The replayed send records the
 * same fields again and rechecks the network, so a retry while offline only shows the toast.
 */
package com.velvilix.base.act;

import android.view.View;

class RetryFragmentRequestListener implements View.OnClickListener
{
	final BaseFragmentActivity activity;

	RetryFragmentRequestListener(BaseFragmentActivity activity)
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
		// Example: requestCallback null and requestParams set calls sendRequestWithParams, a form
		// post answered in onResponse.
		if(activity.requestUrl!=null && activity.requestName!=null && activity.requestClass!=null && activity.requestCallback==null && activity.requestParams==null)
		{
		    activity.sendRequest(activity.requestUrl, activity.requestName, activity.requestClass);
		}
		
		else if(activity.requestUrl!=null && activity.requestName!=null && activity.requestClass!=null && activity.requestCallback!=null && activity.requestParams==null)
		{
			activity.sendRequestWithCallback(activity.requestUrl, activity.requestName, activity.requestClass, activity.requestCallback);
		}
		else if(activity.requestUrl!=null && activity.requestName!=null && activity.requestClass!=null && activity.requestCallback==null && activity.requestParams!=null)
		{
			activity.sendRequestWithParams(activity.requestUrl, activity.requestName, activity.requestClass, activity.requestParams);
		}
		else if(activity.requestUrl!=null && activity.requestName!=null && activity.requestClass!=null && activity.requestCallback!=null && activity.requestParams!=null)
		{
			activity.sendRequestWithParamsAndCallback(activity.requestUrl, activity.requestName, activity.requestClass, activity.requestParams,activity.requestCallback);
		}
	}
	
}
