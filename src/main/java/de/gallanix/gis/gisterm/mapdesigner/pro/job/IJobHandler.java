/*
 * Lets callers ask whether a job is running and mark when it starts and finishes.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.job;

public interface IJobHandler {

	public boolean isRunning();

	public void start();

	public void finish();
}
