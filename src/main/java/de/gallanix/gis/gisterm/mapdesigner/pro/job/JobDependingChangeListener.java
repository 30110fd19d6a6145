/*
 * Runs a wrapped change listener as a job, so notifications that arrive while the job is running
 * are ignored.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.job;

import net.gallanix.commons.core.model.listener.IChangeListener;

public class JobDependingChangeListener implements IChangeListener {

	private final IJobHandler jobHandler;
	private final IChangeListener changeListener;

	public JobDependingChangeListener(final IJobHandler jobHandler, final IChangeListener changeListener) {
		this.jobHandler = jobHandler;
		this.changeListener = changeListener;
	}

	@Override
	public void stateChanged() {

		// The notification is dropped, not queued, so nested or repeated changes during a running
		// job never reach the listener.
		if (jobHandler.isRunning()) {
			return;
		}

		jobHandler.start();
		try {
			changeListener.stateChanged();
		}
		finally {
			// The job is finished even when the listener throws, so later notifications are not
			// blocked for good.
			jobHandler.finish();
		}
	}
}
