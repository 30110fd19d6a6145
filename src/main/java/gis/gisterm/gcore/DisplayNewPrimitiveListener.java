/*
 * Callback interface through which listeners receive DisplayNewPrimitiveEvent notifications.
 */
package gis.gisterm.gcore;

import java.util.EventListener;

@Deprecated
public interface DisplayNewPrimitiveListener
	extends EventListener
{
	public void newPrimitiveActionPerformed(DisplayNewPrimitiveEvent e);

}
