/*
 * Runnable for the auth result screen that calls ActivityStack's finishExceptName with the tab
 * host activity's class name.
 */
package com.velvilix.xxlc;

import com.velvilix.util.ActivityStack;

class AuthResultGoHomeTask implements Runnable{
	final AuthResultAct owner;

	AuthResultGoHomeTask(AuthResultAct authResultAct) {
		this.owner=authResultAct;
	}

	@Override
	public void run() {
		ActivityStack.getInstance().finishExceptName("com.velvilix.xxlc.TabHostAct");
	}
	
}
