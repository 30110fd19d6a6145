/*
 * Answers snapping queries for the edit mode by reading the current nearest-point finder and pixel
 * radius from a configuration on every call and handing them to SnappingUtilities, so
 * configuration changes take effect without recreating the resolver. Both queries do nothing
 * useful when no finder is configured.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;

public class SnappingResolver implements ISnappingResolver {

  private final ISnappingConfiguration configuration;

  /**
   * Builds the default configuration from the edit display mode.
   */
  public SnappingResolver(IEditDisplayMode editDisplayMode) {
    this(new SnappingConfiguration(editDisplayMode));
  }

  public SnappingResolver(ISnappingConfiguration configuration) {
    this.configuration = configuration;
  }

  @Override
  public boolean isTraceOutline() {
    return configuration.isTraceOutline();
  }

  @Override
  public Point getSnapPoint(ITransformation transformation, java.awt.Point screenCoordinate) {
    final INearestPointFinder snapPointFinder = configuration.getNearestPointFinder();
    // No finder means snapping is off, so callers get null rather than the unsnapped screen
    // position.
    if (snapPointFinder == null) {
      return null;
    }
    return SnappingUtilities.getSnappedWorldCoordinate(transformation, screenCoordinate, snapPointFinder, configuration
        .getSnappingRadius());
  }

  @Override
  public Geometry[] getGeometriesNear(java.awt.Point screenCoord, ITransformation transformation) {
    final INearestPointFinder nearestPointFinder = configuration.getNearestPointFinder();
    if (nearestPointFinder == null) {
      // An empty array rather than null, so callers can iterate without a check.
      return new Geometry[0];
    }

    final int radius = configuration.getSnappingRadius();
    // The box spans radius pixels on each side of the cursor, converted to world coordinates.
    final IWorldBox snapBox = SnappingUtilities.createSnappingWorldBox(screenCoord, radius, transformation);
    return nearestPointFinder.getGeometriesWithin(snapBox);
  }

}
