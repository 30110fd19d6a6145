/*
 * Lets the geometry being edited act as a snap target. It finds the nearest supporting point of
 * that geometry near a location, and reports the geometry as the only one in an area when it
 * crosses that area. EditOptions uses it alone or combined with a snap layer finder.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.selection.DefaultFeatureLayerObjectSelectionStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;

import net.gallanix.commons.core.progress.ICancelable;

public class EditGeometryNearestPointSelectionStrategy implements INearestPointFinder {

  private final EditGeometry editGeometry;

  public EditGeometryNearestPointSelectionStrategy(EditGeometry geometry) {
    this.editGeometry = geometry;
  }

  @Override
  public Point getNearestSupportingPoint(
      Point location,
      IWorldBox areaOfInterest,
      ICancelable progressMonitor) throws InterruptedException {
    // With no edit geometry there is nothing to snap to, so this returns null instead of failing.
    if (editGeometry == null) {
      return null;
    }
    return DefaultFeatureLayerObjectSelectionStrategy.getNearestPoint(
        location,
        areaOfInterest,
        editGeometry.getAsGeometry(),
        progressMonitor);
  }

  @Override
  public Geometry[] getGeometriesWithin(IWorldBox areaOfInterst) {
    Geometry geometry = editGeometry == null ? null : editGeometry.getAsGeometry();
    // The area box is turned into a geometry so it can be tested against the edit geometry. A null
    // edit geometry, or a null result from getAsGeometry, also gives the empty result.
    if (geometry != null && GeometryUtilities.crosses(geometry, WorldBoxUtilities.asGeometry(areaOfInterst))) {
      return new Geometry[] { geometry };
    }
    else {
      // Returns an empty array rather than null, so callers can loop over the result without a
      // null check.
      return new Geometry[0];
    }
  }
}
