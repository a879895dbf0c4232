/*
 * Click handler that closes the given BaseActivity's network dialog when that dialog exists and is
 * showing, and does nothing otherwise.
 */
package com.velvilix.base.act;

import android.view.View;

class DismissBaseDialogListener implements View.OnClickListener
{
	final BaseActivity activity;

	DismissBaseDialogListener(BaseActivity activity)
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
	}
	
}
