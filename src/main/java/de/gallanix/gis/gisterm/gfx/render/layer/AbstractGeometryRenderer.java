/*
 * Base for geometry renderers that lets subclasses reset the stroke to a solid line of width 1.
 */
package de.gallanix.gis.gisterm.gfx.render.layer;

import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.IGeometryRenderer;

import gis.gisterm.gcore.IWorldGraphics;

public abstract class AbstractGeometryRenderer implements IGeometryRenderer {

	protected final void resetStroke(IWorldGraphics g) {
		g.setStroke(LineStyle.SOLID, 1);
	}

}
