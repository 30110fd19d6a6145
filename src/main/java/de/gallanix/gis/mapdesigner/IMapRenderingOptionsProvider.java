/*
 * Gives read and write access to the map rendering options held by an implementer.
 */
package de.gallanix.gis.mapdesigner;

import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;

public interface IMapRenderingOptionsProvider {

	public MapRenderingOptions getRenderingOptions();

	public void setRenderingOptions(MapRenderingOptions mapRenderingOptions);

}
