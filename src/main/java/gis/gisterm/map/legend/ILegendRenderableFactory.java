/*
 * Creates a legend renderable from the given legend map properties.
 */
package gis.gisterm.map.legend;

import gis.gisterm.gcore.ILegendRenderable;

public interface ILegendRenderableFactory {

	public ILegendRenderable createLegendRenderable(ILegendMapProperties mapProperties);

}
