/*
 * Draws a small square marker at each coordinate when enabled, and nothing when disabled.
 */
package de.gallanix.gis.gisterm.gfx.render.layer;

import com.vividsolutions.jts.geom.CoordinateSequence;

import de.gallanix.gis.gisterm.geometry.BasicPoint;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Color;

public class DefaultSupportingPointRenderingStrategy implements ISupportingPointRenderingStrategy {

	private final boolean active;

	public DefaultSupportingPointRenderingStrategy(boolean active) {
		this.active = active;
	}

	@Override
	public void paintSupportingPoints(IWorldGraphics g, CoordinateSequence coordinates, Color borderColor) {
		if (!active) {
			return;
		}
		// With an empty sequence the color is still set but no square is drawn.
		g.setColor(borderColor);
		for (int i = 0; i < coordinates.size(); i++) {
			BasicPoint point = new BasicPoint(coordinates.getX(i), coordinates.getY(i));
			// Each marker is a 5 by 5 filled rectangle with the coordinate as its x, y argument.
			g.fillRect(point.getX(), point.getY(), 5, 5);
		}
	}

}
