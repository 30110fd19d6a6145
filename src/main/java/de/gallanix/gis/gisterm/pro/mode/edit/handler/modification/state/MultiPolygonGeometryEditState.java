/*
 * Edit state for a multi-polygon geometry picked at a world point. Nearest-line queries look at
 * every ring of the polygons and return the one closest to the stored point. applyGeometry passes
 * the original geometry, then the replacement if there is one, to the container. The fields and
 * the order of the two container calls match the multi-line edit state.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditState;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry.IOriginalGeometry;

public final class MultiPolygonGeometryEditState implements IGeometryEditState {
	private final Point worldPoint;
	private final EditGeometry geometry;
	private final IGeometryContainer geometryContainer;
	private final IOriginalGeometry originalGeometry;
	
	public MultiPolygonGeometryEditState(
			IGeometryContainer geometryContainer, IOriginalGeometry originalGeometry,
			Point worldPoint, EditGeometry geometry) {
		this.geometryContainer = geometryContainer;
		this.originalGeometry = originalGeometry;
		this.worldPoint = worldPoint;
		this.geometry = geometry;
	}

	@Override
  public LineString getLineString() {
    return getNearestLineString();
  }

  @Override
	public LineString getNearestLineString() {

		// The cast requires the edit geometry to be a MultiPolygonEditGeometry; any other kind
		// throws ClassCastException.
		MultiPolygonEditGeometry multiGeometry = (MultiPolygonEditGeometry) geometry;
		LineString[] lineStrings = JtsGeometryUtilities.getAllRings(multiGeometry.getAsGeometry());
		return (LineString) JtsGeometryUtilities.getNearestGeometry(lineStrings, worldPoint);
	}

	@Override
	public Geometry getGeometry() {
		return geometry.getAsGeometry();
	}

	@Override
	public final void applyGeometry(EditGeometry editGeometry) {
		Geometry original = originalGeometry.getGeometry(this);
		// A line-string original, such as a single ring, is turned into a polygon before it
		// reaches the container, so the container gets an area rather than a bare line.
		if (original instanceof LineString) {
      original = JtsGeometryUtilities.createPolygon((LineString) original);
    }
		this.geometryContainer.xOr(original);
		if (editGeometry != null) {
			this.geometryContainer.xOr(editGeometry.getAsGeometry());
		}
	}

}
