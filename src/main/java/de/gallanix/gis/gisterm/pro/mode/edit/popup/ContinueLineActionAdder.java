/*
 * Decides whether a popup menu gets a ContinueLineAction for a clicked screen point, using the
 * mode's edit geometry and a SnappingResolver. addOptionalAction runs the checks and adds the
 * action at the snapped point. The remaining public helpers compute a nearest point on the edit
 * geometry and the edit geometries within the snapping radius; addOptionalAction does not call
 * them.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;

import de.gallanix.gis.gisterm.map.layer.selection.DefaultFeatureLayerObjectSelectionStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryNearestPointSelectionStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingResolver;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingUtilities;

import java.awt.Point;

import javax.swing.JPopupMenu;

/**
 * Adds an edit action to the editing popup menu to continue an edit.
 * 
 */
public class ContinueLineActionAdder {

	private final IEditDisplayMode mode;
	private final Point screenPoint;

	public ContinueLineActionAdder(IEditDisplayMode mode, Point screenPoint) {
		this.mode = mode;
		this.screenPoint = screenPoint;
	}

	/**
	 * Adds a ContinueLineAction only if all checks pass. The edit geometry must be a line or
	 * multiline, exactly one geometry must lie near the point, and the snap point must be an
	 * endpoint of a part. Each failed check returns early and leaves the menu unchanged.
	 */
	public void addOptionalAction(JPopupMenu menu) {
		final EditGeometry editGeometry = mode.getModel().getData().getEditGeometry();
		if (editGeometry == null) {
			return;
		}
		final Geometry geometry = editGeometry.getAsGeometry();
			if (!(geometry instanceof MultiLineString) && !(geometry instanceof LineString)) {
		return;
	}
		final SnappingResolver snappingResolver = new SnappingResolver(mode);
		final Geometry[] geometries = snappingResolver
				.getGeometriesNear(screenPoint, mode.getDisplayDeviceTransformation());
		// With no geometry, or several, near the point, the target is missing or ambiguous, so no
		// entry is offered.
		if (geometries.length != 1) {
			return;
		}
		final com.vividsolutions.jts.geom.Point editStartingPoint = snappingResolver.getSnapPoint(
				mode.getDisplayDeviceTransformation(), screenPoint);
		if (editStartingPoint == null) {
			return;
		}
		if (isEditStartingPointStartOrEndPoint(geometry, editStartingPoint)) {
		menu.add(new ContinueLineAction(mode, editStartingPoint));
	}
	}

	/**
	 * Returns true if the point equals the first or last vertex of any part. Coordinate.equals
	 * compares only x and y, so the snap point must hit a vertex exactly. A part with no
	 * coordinates would throw an index exception.
	 */
	public boolean isEditStartingPointStartOrEndPoint(
			final Geometry editGeometry,
			final com.vividsolutions.jts.geom.Point editStartingPoint) {
		for (int i = 0; i < editGeometry.getNumGeometries(); i++) {
			final Coordinate[] editGeometryCoordinates = editGeometry.getGeometryN(i).getCoordinates();
			if (editGeometryCoordinates[0].equals(editStartingPoint.getCoordinate())
					|| editGeometryCoordinates[editGeometryCoordinates.length - 1].equals(editStartingPoint
							.getCoordinate())) {
		return true;
	}
		}
		return false;
	}

	/**
	 * Converts the screen point to world coordinates. For a single line it returns the nearest
	 * point on it. For a multiline it keeps the nearer of the running result and each part's
	 * nearest point, starting from null. Other geometry types return null.
	 */
	public com.vividsolutions.jts.geom.Point getEditStartingPoint(
			final Geometry editGeometry) {
		com.vividsolutions.jts.geom.Point editStartingPoint = null;
		final com.vividsolutions.jts.geom.Point worldPoint = mode.getDisplayDeviceTransformation().retransform(
				screenPoint);
		if (editGeometry instanceof MultiLineString) {
			final MultiLineString multiLineString = (MultiLineString) editGeometry;
			for (int i = 0; i < multiLineString.getNumGeometries(); i++) {
				final com.vividsolutions.jts.geom.Point nearestChildPoint = DefaultFeatureLayerObjectSelectionStrategy
						.getNearestPoint(worldPoint, (LineString) multiLineString.getGeometryN(i));
				editStartingPoint = DefaultFeatureLayerObjectSelectionStrategy.getNearerPoint(worldPoint,
						editStartingPoint, nearestChildPoint);
			}
		}
		if (editGeometry instanceof LineString) {
			final LineString lineString = (LineString) editGeometry;
			return DefaultFeatureLayerObjectSelectionStrategy.getNearestPoint(worldPoint, lineString);
		}
		return editStartingPoint;
	}

	/**
	 * Builds a world box around the screen point, sized by the model's snapping radius, and
	 * returns the parts of the edit geometry inside it.
	 */
	public Geometry[] getEditGeometriesWithinSnappingRadius() {
		final EditGeometryNearestPointSelectionStrategy pointSelectionStrategy = new EditGeometryNearestPointSelectionStrategy(
				mode.getModel().getData().getEditGeometry());
		return pointSelectionStrategy.getGeometriesWithin(SnappingUtilities
				.createSnappingWorldBox(screenPoint, mode.getModel().getOptions().getSnappingRadius(),
						mode.getDisplayDeviceTransformation()));
	}

}
