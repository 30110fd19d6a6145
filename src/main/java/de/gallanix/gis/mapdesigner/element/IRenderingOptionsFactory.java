/*
 * Creates a map rendering options object on request.
 */
package de.gallanix.gis.mapdesigner.element;

import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;

public interface IRenderingOptionsFactory {

	public MapRenderingOptions createRenderingOptions();
}
