/*
 * No-op supporting point strategy shared as one instance, so callers can turn off marker drawing
 * without null checks.
 */
package de.gallanix.gis.gisterm.gfx.render.layer;

import com.vividsolutions.jts.geom.CoordinateSequence;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Color;

public class NullSupportingPointRenderingStrategy implements ISupportingPointRenderingStrategy {

	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static final NullSupportingPointRenderingStrategy instance = new NullSupportingPointRenderingStrategy();

	public static NullSupportingPointRenderingStrategy getInstance() {
		return instance;
	}

	private NullSupportingPointRenderingStrategy() {
		// singleton
	}

	@Override
	public void paintSupportingPoints(IWorldGraphics g, CoordinateSequence coordinates, Color borderColor) {
		// do nothing
	}

}
