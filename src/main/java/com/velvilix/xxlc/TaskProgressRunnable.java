/*
 * Advances the progress bar by one per run while it is below currentProgress, then calls
 * startProgressAnimation again; it stops once the bar reaches the target or is null.
 */
package com.velvilix.xxlc;

class TaskProgressRunnable implements Runnable {

	final TaskActivity taskAct;

	TaskProgressRunnable(TaskActivity act) {
		this.taskAct = act;
	}

	@Override
	public void run() {
		if (taskAct.progressBar != null
				&& taskAct.progressBar.getProgress() < taskAct.currentProgress) {
			taskAct.progressBar.setProgress(taskAct.progressBar.getProgress()
					+ 1);

			taskAct.startProgressAnimation();
		}
	}

}
