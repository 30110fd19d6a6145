/*
 * Holds a user-chosen Srs and reports whether a customized Srs is supported.
 */
package gis.gisterm.map.layer.datasource.vector;

import de.gallanix.gis.core.srs.Srs;

public interface ICustomizedSrsContainer {
	public void setCustomizedSrs(Srs customizedSrs);

	public Srs getCustomizedSrs();

	public boolean isCustomizedSrsSupported();

}
