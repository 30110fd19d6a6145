/*
 * Adds a single cancel operation on top of ICancelable for cancellation trays.
 */
package gis.gistermserver;

import net.gallanix.commons.core.progress.ICancelable;

public interface Cancellable extends ICancelable {
	public void cancel();
};
