package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import java.awt.Point;

/**
 * Interface to show the snapping preview of points.
 * 
 */
public interface ISnappingPreview {

	/**
	 * Renders the snapping preview for a given screen point.
	 * 
	 * @param screenPoint
	 *          The screen point to be used to compute the snap point.
	 */
	void previewSnappingPoint(Point screenPoint);

}
