/*
 * Popup action that restarts line capture at an endpoint of the edited geometry and merges the
 * drawn line into it. execute picks a processing callback by geometry type, LineString or
 * MultiLineString. It wraps that callback in a polyline input handler with snapping, installs the
 * handler on the mode and starts it at the device position of the starting point. When drawing
 * finishes, the callback replaces the mode's edit geometry with the merged result.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.AbstractEditGeometryProcessStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.MultiLineEditHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.PolylineDefiningInputHandlerConfigurationFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.merge.LineStringMerger;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingResolver;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.MultiLineEditGeometryStrategy;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ContinueLineAction extends AbstractEditModeAction {

	/**
	 * World point where drawing resumes; execute converts it to device coordinates before starting
	 * the handler.
	 */
	private final Point startingPoint;

	public ContinueLineAction(IEditDisplayMode editMode, Point startingPoint) {
		super(editMode, "Erfassung an diesem Punkt fortsetzen");
		this.startingPoint = startingPoint;
	}

	/**
	 * Offered only while there is an edit geometry and the mode itself is enabled.
	 */
	@Override
	protected void adjustEnabled() {
		final EditGeometry editGeometry = getEditData().getEditGeometry();
		setEnabled(editGeometry != null && getEditMode().isEnabled());
	}

	protected void execute(final Component parentComponent) {
		final IEditDisplayMode mode = getEditMode();
		final Geometry existingGeometry = mode.getModel().getData().getEditGeometry().getAsGeometry();
		AbstractEditGeometryProcessStrategy geometryProcessStrategy = null;
		// The existing geometry is captured once here, so the callback merges into this snapshot
		// rather than re-reading the model.
		if (existingGeometry instanceof MultiLineString) {
			geometryProcessStrategy = new AbstractEditGeometryProcessStrategy(mode.getModel().getInputManager()) {
				@Override
				public void processGeometry(Component parentComponent, Object geometry, java.awt.Point screenPoint) {
					final LineString newGeometry = (LineString) geometry;
					final MultiLineString string = (MultiLineString) existingGeometry;
					// The drawn line extends the part that has an endpoint at its start; if no part
					// does, it is added as a separate part.
					final Coordinate start = newGeometry.getCoordinateN(0);
					final List<LineString> parts = new ArrayList<LineString>();
					boolean merged = false;
					// Only the first non-empty part whose first or last vertex equals the drawn
					// line's start is merged; later matches stay unchanged. Part order is kept.
					// With parts A..B and C..D and a line drawn from C, the second part becomes
					// the merged line and the first is untouched.
					for (int i = 0; i < string.getNumGeometries(); i++) {
						LineString part = (LineString) string.getGeometryN(i);
						if (!merged && !part.isEmpty() && (part.getCoordinateN(0).equals2D(start)
								|| part.getCoordinateN(part.getNumPoints() - 1).equals2D(start))) {
							part = new LineStringMerger(part).merge(newGeometry);
							merged = true;
						}
						parts.add(part);
					}
					// A drawn line that touches no part's endpoint is kept as an extra part
					// instead of being rejected.
					if (!merged) {
						parts.add(newGeometry);
					}
					final MultiLineString mergedGeometry = string.getFactory()
							.createMultiLineString(parts.toArray(new LineString[parts.size()]));
					mode.getModel().getData()
							.setEditGeometry(new MultiPolylineEditGeometry(mergedGeometry));
				}
			};
		}
		// MultiLineString is not a LineString subtype, so at most one of the two branches assigns
		// a strategy. Here the merger throws IllegalArgumentException if the drawn line does not
		// start at either end.
		if (existingGeometry instanceof LineString) {
			geometryProcessStrategy = new AbstractEditGeometryProcessStrategy(mode.getModel().getInputManager()) {
				@Override
				public void processGeometry(Component parentComponent, Object geometry, java.awt.Point screenPoint) {
					final LineString newGeometry = (LineString) geometry;
					final LineString lineString = (LineString) existingGeometry;
					final LineString mergedLineString = new LineStringMerger(lineString).merge(newGeometry);
					mode.getModel().getData().setEditGeometry(new PolylineEditGeometry(mergedLineString));
				}
			};
		}
		// For any other geometry type no strategy exists, and the action does nothing.
		if (geometryProcessStrategy != null) {
			final MultiLineEditHandler handler = new MultiLineEditHandler(mode,
					new PolylineDefiningInputHandlerConfigurationFactory(mode,
							new SnappingCoordinateTransformer(new SnappingResolver(mode)),
							new MultiLineEditGeometryStrategy()).create(geometryProcessStrategy));
			mode.setHandler(handler);
			handler.start(mode.getDisplayDeviceTransformation().transform(startingPoint), parentComponent);
		}
	}

}
