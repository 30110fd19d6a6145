/*
 * Adapts GisSystemSessionManager.openGisSystemSession(ConnectRequest, IProgressMonitor) to a
 * progress runnable, so it can run under a progress dialog or directly; the result is kept in a
 * field that the caller reads after run.
 */
package gis.gisterm.session;

import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.management.ConnectRequest;

import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;

public class OpenGisSystemSessionRunnable implements INonInterruptableRunnableWithProgress {
	private GisSystemInterface gisInterface;
	private final ConnectRequest connectRequest;
	private final GisSystemSessionManager manager;

	public OpenGisSystemSessionRunnable(ConnectRequest connectRequest, GisSystemSessionManager manager) {
		this.connectRequest = connectRequest;
		this.manager = manager;
	}

	/**
	 * The monitor is finished on success and on connection failure; the failure is wrapped as
	 * InvocationTargetException, the form the dialog caller unwraps.
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException {
		try {
			gisInterface = manager.openGisSystemSession(connectRequest, monitor);
			monitor.done();
		}
		catch (ConnectionFailedException cfe) {
			gisInterface = null;
			monitor.done();
			throw new InvocationTargetException(cfe);
		}
	}

	public GisSystemInterface getGisSystemInterface() {
		return gisInterface;
	}
}
