/*
 * Orders feature layers by a fixed priority for their geometry type, so that polygons sort before
 * lines and lines before points. FeatureLayerList.sortByGeometryType uses it.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.util;

import de.gallanix.gis.core.geometry.GeometryType;

import gis.gisterm.map.FeatureLayer;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

public class MapGenerationFeatureLayerComparator implements Comparator<FeatureLayer> {

  /**
   * Lower numbers sort first; getPriority gives 0 to any geometry type missing from this map, so
   * such layers sort ahead of polygons.
   */
  private static final Map<GeometryType, Integer> PRIORITY_BY_GEOMETRY_TYPE = new HashMap<GeometryType, Integer>() {
    {
      put(GeometryType.POLYGON, new Integer(1));
      put(GeometryType.LINE, new Integer(2));
      put(GeometryType.POINT, new Integer(3));
    }
  };

  @Override
  public int compare(FeatureLayer o1, FeatureLayer o2) {
    Ensure.ensureArgumentNotNull(o1);
    Ensure.ensureArgumentNotNull(o2);
    // Priorities lie between 0 and 3, so the subtraction cannot overflow; POLYGON (1) against
    // POINT (3) gives -2, which puts the polygon layer first.
    return getPriority(o1.getGeometryType()) - getPriority(o2.getGeometryType());
  }

  private static int getPriority(GeometryType geometryType) {
    Integer priority = PRIORITY_BY_GEOMETRY_TYPE.get(geometryType);
    return priority == null ? 0 : priority.intValue();
  }
}
