/*
 * Collects outer rings and holes read from a shapefile and assembles them into one polygon or a
 * multipolygon. With several outer rings, each ring takes the holes it contains out of the shared
 * hole list, so each hole goes to at most one polygon. Holes left unassigned are logged and added
 * as polygons of their own. Since createPolygons consumes the hole list, it is meant to be called
 * once, after all rings are added.
 */
package gis.gisterm.map.shape;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.geometry.GeometryUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.ArrayUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.collections.Transformer;

public class ShapePolygonBuilder {
  private final static Logger logger = Logging.getLogger(ShapePolygonBuilder.class);

  /**
   * Kept as an array list for indexed access, while holes are a linked list because claimed holes
   * are removed during iteration.
   */
  private final List outerRings = new ArrayList();
  private final List holes = new LinkedList();

  public void addOuterRing(LinearRing outerRing) {
    Ensure.ensureArgumentNotNull(outerRing);
    outerRings.add(outerRing);
  }

  public void addHole(LinearRing hole) {
    Ensure.ensureArgumentNotNull(hole);
    holes.add(hole);
  }

  public Geometry createPolygons() {
    // With a single outer ring, every hole is attached to it without any containment check.
    if (outerRings.size() == 1) {
      LinearRing[] holeRings = (LinearRing[]) holes.toArray(new LinearRing[holes.size()]);
      return new BasicPolygon((LinearRing) outerRings.get(0), holeRings);
    }

    // With zero outer rings this array is empty, so the result is made only from leftover holes,
    // or is an empty multipolygon when there are no holes.
    Polygon[] polygons = new Polygon[outerRings.size()];
    for (int i = 0; i < polygons.length; i++) {
      polygons[i] = createPolygon((LinearRing) outerRings.get(i));
    }

    // Non-empty here means at least one hole lay inside no outer ring, because createPolygon
    // removed each hole it claimed.
    if (holes.size() != 0) {
      // Holes without an enclosing polygon are added as separate polygons.
      logger.error("Error in shapefile: No polygon for at least one hole found near coordinate " +
          ((LinearRing) holes.get(0)).getCoordinateN(0) + ". - Trying to repair in order to load shapefile anyway.");
      return appendRemainingHolesAsPolygons(polygons);
    }

    return new BasicMultiPolygon(polygons);
  }

  private Geometry appendRemainingHolesAsPolygons(Polygon[] polygons) {
    // Each leftover hole ring becomes the shell of a polygon without holes.
    Polygon[] additionalPolygons = ArrayUtilities.transform(holes.toArray(new LinearRing[holes.size()]),
             Polygon.class, new Transformer() {
      @Override
      public Object transform(Object input) {
        return new BasicPolygon((LinearRing)input);
      }
    });
    final Polygon[] allPolygons = ArrayUtilities.concat(polygons, additionalPolygons);
    return new BasicMultiPolygon(allPolygons);
  }

  /**
   * Checks the holes in list order and removes each one contained in this ring, so a hole lying
   * inside two rings goes to the one processed first.
   */
  private Polygon createPolygon(LinearRing outerRing) {
    BasicPolygon polygon = new BasicPolygon(outerRing);
    List boundaries = new ArrayList();
    for (Iterator iterator = holes.iterator(); iterator.hasNext();) {
      LinearRing hole = (LinearRing) iterator.next();
      if (polygon.contains(hole)) {
        boundaries.add(hole);
        iterator.remove();
      }
    }

    LinearRing[] holeRings = (LinearRing[]) boundaries.toArray(new LinearRing[boundaries.size()]);
    return new Polygon(outerRing, holeRings, GeometryUtilities.getDefaultFactory());
  }
}
