/*
 * Supplies a display event handler and lets callers register change listeners on the provider.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;

import net.gallanix.commons.core.model.listener.IChangeListener;

public interface IHandlerProvider {

	public IDisplayEventHandler getHandler();

	public void addChangeListener(IChangeListener changeListener);

}
