/*
 * Background thread that counts LoadingDialog's shared secondsLeft down once per second. It posts
 * message 1 on each tick and message 2 when the count reaches zero.
 */
package com.velvilix.cusview;

final class CountdownThread extends Thread {

	@Override
	public void run() {
		try {
			while (LoadingDialog.secondsLeft >= 0 && LoadingDialog.counting) {
				if (LoadingDialog.secondsLeft == 0) {
					LoadingDialog.counting = false;
					LoadingDialog.handler.sendEmptyMessage(2);
					break;
				} else {
					LoadingDialog.handler.sendEmptyMessage(1);
					Thread.sleep(1000);
					LoadingDialog.secondsLeft--;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
