/*
 * Holds one explosion box per map point and keeps it across paint passes. The renderer first marks
 * every box not rendered, then fetches or creates a box for each point it draws and flags it
 * rendered, so getAllRenderedBoxes afterwards yields only the boxes of the latest pass. The set
 * also owns the location memorizer shared with the layout code.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExplosionBoxSet {

  /**
   * Insertion order is preserved, so both array getters return boxes in the order they were first
   * created or set.
   */
  private final Map<Point, ExplosionBox> boxesByPoint = new LinkedHashMap<Point, ExplosionBox>();
  private final FeatureLocationMemorizer featureLocationMemorizer = new FeatureLocationMemorizer();

  public void setAllBoxesNotRendered() {
    for (Iterator<ExplosionBox> iterator = boxesByPoint.values().iterator(); iterator.hasNext();) {
      ExplosionBox box = iterator.next();
      box.setRendered(false);
    }
  }

  /**
   * Lazily creates the box for a point on first request, so repeated calls for an equal point
   * return the same instance.
   */
  public ExplosionBox getExplosionBox(Point point) {
    ExplosionBox box = boxesByPoint.get(point);
    if (box == null) {
      box = new ExplosionBox(point);
      boxesByPoint.put(point, box);
    }
    return box;
  }

  public ExplosionBox[] getAllRenderedBoxes() {
    List<ExplosionBox> renderedBoxes = new ArrayList<ExplosionBox>();
    for (ExplosionBox box : boxesByPoint.values()) {
      if (box.isRendered()) {
        renderedBoxes.add(box);
      }
    }
    return renderedBoxes.toArray(new ExplosionBox[renderedBoxes.size()]);
  }

  /**
   * Includes boxes that were not drawn in the last pass.
   */
  public ExplosionBox[] getAllBoxes() {
    Collection<ExplosionBox> renderedBoxes = boxesByPoint.values();
    return renderedBoxes.toArray(new ExplosionBox[renderedBoxes.size()]);
  }

  /**
   * Replaces the whole content; a later box with the same point overwrites an earlier one.
   */
  public void setBoxes(Collection<ExplosionBox> boxes) {
    boxesByPoint.clear();
    for (ExplosionBox box : boxes) {
      boxesByPoint.put(box.getPoint(), box);
    }
  }

  public FeatureLocationMemorizer getFeatureLocationMemorizer() {
    return featureLocationMemorizer;
  }

  /**
   * Only point features can have a box; any other geometry yields false without a map lookup.
   */
  public boolean containsBoxFor(IFeatureProxy feature) {
    Geometry geometry = feature.getGeometry();
    if (!(geometry instanceof Point)) {
      return false;
    }
    Point point = (Point) geometry;
    return boxesByPoint.containsKey(point);
  }
}
