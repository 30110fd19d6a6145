/*
 * Strategy for drawing markers at a geometry's coordinates in a given border color;
 * implementations may draw nothing.
 */
package de.gallanix.gis.gisterm.gfx.render.layer;

import com.vividsolutions.jts.geom.CoordinateSequence;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Color;

public interface ISupportingPointRenderingStrategy {

	public void paintSupportingPoints(IWorldGraphics g, CoordinateSequence coordinates, Color borderColor);

}
