package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.gisterm.gfx.core.CompositeNearestPointFinder;
import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;
import de.gallanix.gis.gisterm.gfx.core.ISnapItem;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryNearestPointSelectionStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.ArrayUtilities;

/**
 * Helper class to create nearest point finders on predefined specifications. Several applicable finders are combined
 * into a composite nearest point finder.
 * 
 */
public class NearestPointFinderFactory {

	/**
	 * Polygons are included because their rings are lines that can be snapped to.
	 */
	private final static BaseGeometryType[] LINE_SNAPPING_TYPES = { BaseGeometryType.LINE, BaseGeometryType.POLYGON };

	/**
	* @param snapLayer to check for.
	* @return True, if a given snapping item is a line snapping layer.
	*/
	public static boolean isLineSnapLayer(ISnapItem snapLayer) {
		// A null snap layer is never a line snap layer.
		if (snapLayer != null &&
				ArrayUtilities.containsValue(LINE_SNAPPING_TYPES, snapLayer.getGeometryType().getBaseType())) {
			return true;
		}
		return false;
	}

	/**
	 * @return the single or composite nearest point finder or null, if no point finder could be found.
	 */
	public static INearestPointFinder create(
			final ISnappingOptions snappingOptions, ISnapItem snapLayer,
			EditGeometry editGeometry, IEditGeometryStrategy strategy, double scale) {
		final List<INearestPointFinder> pointFinders = new ArrayList<INearestPointFinder>();
		// Finders are collected in this order: line, point, then self snapping.
		if (snappingOptions.isLineSnapping() && isLineSnapLayer(snapLayer)) {
			pointFinders.add(snapLayer.getNearestLinePointFinder(scale));
		}
		if (snappingOptions.isSnapping() && snapLayer != null) {
			pointFinders.add(snapLayer.getNearestPointFinder(scale));
		}
		// Self snapping needs both the option and the strategy, but it works even without a snap
		// layer.
		if (snappingOptions.isSelfSnapping() && strategy.isSelfSnappingEnabled()) {
			pointFinders.add(new EditGeometryNearestPointSelectionStrategy(editGeometry));
		}
		// Returns null when no finder applies. A single finder is returned unwrapped rather than
		// inside a composite.
		if (pointFinders.size() == 0) {
			return null;
		}
		if (pointFinders.size() == 1) {
			return pointFinders.get(0);
		}
		return new CompositeNearestPointFinder(pointFinders.toArray(new INearestPointFinder[pointFinders.size()]));
	}
}
