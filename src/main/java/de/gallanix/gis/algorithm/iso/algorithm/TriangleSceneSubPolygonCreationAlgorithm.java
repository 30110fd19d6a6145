/*
 * For each triangle of a scene and each iso level, this code builds at most one polygon from the
 * triangle's subedges at that level and attaches it to the triangle and to those subedges. The
 * subedges at a level are sorted into numbered cases by their count and by how many pairs of them
 * touch, and each case has its own method that orders their end points into a ring. The polygon is
 * then run through PolygonOptimizationAlgorithm, checked against the level's interval and turned
 * to positive orientation before it is stored.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.debug.DebugPrinter;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.PointList;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.SubEdge3d;
import de.gallanix.gis.algorithm.iso.primitives.SubEdgeSet;
import de.gallanix.gis.algorithm.iso.primitives.Triangle3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.primitives.TriangleSet;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

/**
 * This class creates polygons for each given Scene. The call
 * {@link #perform(de.gallanix.gis.algorithm.iso.primitives.TriangleScene)} will do all calculations.
 */
public class TriangleSceneSubPolygonCreationAlgorithm {

  /**
   * Written to only for debug output, when a subedge combination is unknown or a polygon is
   * rejected.
   */
  private static final Logger logger =
      Logging.getLogger(TriangleSceneSubPolygonCreationAlgorithm.class);

  /**
   * Creates the polygons for each Triangle of the given Scene
   * 
   * @param scene scene for which to calculate Polygons, may not be null.
   */
  public void perform(TriangleScene scene) {
    // The whole level array goes to each triangle, so every triangle is tested against every
    // level.
    TriangleSet triangles = scene.getTriangles();
    for (int i = 0; i < triangles.size(); i++) {
      createIsoPolygons(triangles.get(i), scene.getLevels());
    }
  }

  /**
   * Creates Polygons for the given Triangle
   * 
   * @param triangle3d Triangle for which to calculate polygons, may not be null.
   * @param isoLevels levels to use for the polygon creation, may not be null.
   */
  private void createIsoPolygons(Triangle3d triangle3d, IsoLevel[] isoLevels) {
    // The triangle's subedges are fetched once and then filtered again for each level index.
    SubEdgeSet subEdges = triangle3d.getSubEdges();
    for (int i = 0; i < isoLevels.length; i++) {
      createIsoPolygons(triangle3d, isoLevels, subEdges, i);
    }
  }

  /**
   * Creates Polygons for the given Triangle and SubEdgeSet
   * 
   * @param triangle3d Triangle for which to calculate polygons, may not be null.
   * @param levels levels to use for the polygon creation, may not be null.
   * @param subEdges the subedges to work on, may not be null.
   * @param levelIndex the index of the level for which to create the polygons.
   */
  private void createIsoPolygons(Triangle3d triangle3d, IsoLevel[] levels, SubEdgeSet subEdges,
      int levelIndex) {
    Polygon3d polygon = null;
    // Only the subedges tagged with this level index take part; zero or one of them means the
    // level yields no polygon in this triangle.
    SubEdgeSet currentSubEdges = subEdges.getEdgesHavingLevel(levelIndex);
    if (currentSubEdges.size() == 0) {
      return;
    }

    if (currentSubEdges.size() == 1) {
      // a single subedge at this level yields no polygon
      return;
    }

    if (currentSubEdges.size() == 2) {
      // Two touching subedges (A-B, B-C) are handled as case 2; two disjoint ones (A-B, C-D) are
      // handled as case 5, a quadrilateral.
      if (currentSubEdges.get(0).sharesOnePointWith(currentSubEdges.get(1))) {
        // case 2
        polygon = createPolygonCase2(levelIndex, currentSubEdges);
      } else {
        // case 5
        polygon = createPolygonCase5(levelIndex, currentSubEdges);
      }
    } else if (currentSubEdges.size() == 3) {
      // the number of shared points among the three subedges selects the case
      int sharedPoints = countSharedPoints(currentSubEdges);
      // countSharedPoints counts touching pairs: 3 means every pair touches and the subedges form
      // a closed loop, 2 means a chain of three, and 1 means one touching pair plus a separate
      // subedge.
      if (sharedPoints == 3) {
        // case 1
        polygon = createPolygonCase1(levelIndex, currentSubEdges);
      } else if (sharedPoints == 2) {
        // case 3
        polygon = createPolygonCase3(levelIndex, currentSubEdges);
      } else if (sharedPoints == 1) {
        // case 4
        polygon = createPolygonCase4(levelIndex, currentSubEdges);
      } else {
        // case unknown
        logger.debug("/ Unknown combination of SubEdges: ");
        // All three subedges are printed, so the combination that failed can be seen in the debug
        // log before the exception.
        DebugPrinter.print(currentSubEdges.get(0), levels);
        DebugPrinter.print(currentSubEdges.get(1), levels);
        DebugPrinter.print(currentSubEdges.get(2), levels);
        logger.debug("\\_______________________________");
        throw new RuntimeException("Unknown combination of subedges:" + ", sharedPoints="
            + sharedPoints);
      }
    } else {
      // More than three subedges at one level in a single triangle is treated as an error rather
      // than being skipped.
      throw new RuntimeException("Unknown number of subedges at same level in one triangle: "
          + currentSubEdges.size() + " SubEdges at level " + levelIndex + "!");
    }
    if (polygon != null) {
      // The point-count test below runs on the polygon as left by the optimizer, not on the raw
      // ring from the case method.
      PolygonOptimizationAlgorithm polyOpt = new PolygonOptimizationAlgorithm();
      polyOpt.perform(polygon);
      // Polygons with two or fewer points, or with points outside the level's interval, are
      // dropped and attached nowhere; the short-circuit also guarantees isLevelValid sees at least
      // three points.
      if (polygon.getPointCount() > 2 && isLevelValid(polygon, levels)) {
        // Orientation is made positive before storing, so every stored polygon has the same
        // winding.
        if (!polygon.isOrientationPositive()) {
          polygon.invertOrientation();
        }
        triangle3d.addPolygon(polygon);
        // Every subedge of this level gets the same polygon instance that was added to the
        // triangle.
        for (int subIdx = 0; subIdx < currentSubEdges.size(); subIdx++) {
          currentSubEdges.get(subIdx).addPolygon(polygon);
        }
      }
    }
  }

  /**
   * checks whether the polygon belongs to the given level or not.
   * 
   * @param polygon3d polygon to verify, may not be null.
   * @param levels levels to use for verification, may not be null.
   * @return true if the polygon is valid
   */
  private boolean isLevelValid(Polygon3d polygon3d, IsoLevel[] levels) {
    // This relies on each case method having set the level index; the index selects the interval
    // to test against.
    DoubleInterval interval = levels[polygon3d.getLevelIndex()].getInterval();

    for (int i = 0; i < polygon3d.getPoints().size(); i++) {
      double z = polygon3d.getPoints().get(i).getZ();
      // Both bounds are inclusive here: with interval [10, 20], z = 20 passes and z = 20.5 rejects
      // the polygon.
      if (interval.getLowerBoundary() > z || interval.getUpperBoundary() < z) {
        logger.debug("rejected polygon: " + polygon3d);
        return false;
      }
    }

    // A flat polygon is also tested with the interval's own contains rule, so one lying exactly on
    // a boundary survives only if contains accepts that boundary value.
    if (isHorizontal(polygon3d)) {
      if (!interval.contains(polygon3d.getPoints().get(0).getZ())) {
        return false;
      }
    }
    return true;
  }

  /**
   * checks whether the given polygon is horizontal (all points have the same zValue) or not. In
   * other words: checks whether the given polygon is in a horizontal plane.
   * 
   * @param polygon3d polygon to check.
   * @return true if the polygon is horizontal
   */
  private boolean isHorizontal(Polygon3d polygon3d) {
    // Uses exact double equality; reading point 0 is safe because the caller has already required
    // more than two points.
    double z = polygon3d.getPoints().get(0).getZ();
    for (int i = 1; i < polygon3d.getPoints().size(); i++) {
      if (z != polygon3d.getPoints().get(i).getZ()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Case 2: addIfNotExists drops the shared end point, so A-B with B-C gives the triangle A, B, C.
   */
  private Polygon3d createPolygonCase2(int currentLevelIndex, SubEdgeSet currentSubEdges) {
    PointList points = new PointList();
    points.addIfNotExists(currentSubEdges.get(0).getPoint1());
    points.addIfNotExists(currentSubEdges.get(0).getPoint2());
    points.addIfNotExists(currentSubEdges.get(1).getPoint1());
    points.addIfNotExists(currentSubEdges.get(1).getPoint2());
    Polygon3d polygon3d = new Polygon3d(points);
    polygon3d.setLevelIndex(currentLevelIndex);
    return polygon3d;
  }

  /**
   * Case 5: the two disjoint subedges A-B and C-D can be joined as A, B, C, D or as A, B, D, C,
   * and the ring with the smaller getCircumfence is kept; on a tie the first one is kept.
   */
  private Polygon3d createPolygonCase5(int levelIndex, SubEdgeSet subEdges) {
    PointList points1 = new PointList();
    points1.add(subEdges.get(0).getPoint1());
    points1.add(subEdges.get(0).getPoint2());
    points1.add(subEdges.get(1).getPoint1());
    points1.add(subEdges.get(1).getPoint2());
    Polygon3d polygon3d1 = new Polygon3d(points1);

    PointList points2 = new PointList();
    points2.add(subEdges.get(0).getPoint1());
    points2.add(subEdges.get(0).getPoint2());
    points2.add(subEdges.get(1).getPoint2());
    points2.add(subEdges.get(1).getPoint1());
    Polygon3d polygon3d2 = new Polygon3d(points2);

    Polygon3d polygon3d;
    double circumfence1 = polygon3d1.getCircumfence();
    double circumfence2 = polygon3d2.getCircumfence();
    if (circumfence2 < circumfence1) {
      polygon3d = polygon3d2;
    } else {
      polygon3d = polygon3d1;
    }
    polygon3d.setLevelIndex(levelIndex);
    return polygon3d;
  }

  /**
   * Case 4: the two subedges that share a point become connectedEdge1 and connectedEdge2, and the
   * third is the outer edge; the checks go round the three pairs in turn.
   */
  private Polygon3d createPolygonCase4(int levelIndex, SubEdgeSet subEdges) {
    SubEdge3d outerEdge, connectedEdge1, connectedEdge2;
    if (subEdges.get(0).sharesOnePointWith(subEdges.get(1))) {
      outerEdge = subEdges.get(2);
      connectedEdge1 = subEdges.get(1);
      connectedEdge2 = subEdges.get(0);
    } else if (subEdges.get(1).sharesOnePointWith(subEdges.get(2))) {
      outerEdge = subEdges.get(0);
      connectedEdge1 = subEdges.get(1);
      connectedEdge2 = subEdges.get(2);
    } else if (subEdges.get(2).sharesOnePointWith(subEdges.get(0))) {
      outerEdge = subEdges.get(1);
      connectedEdge1 = subEdges.get(0);
      connectedEdge2 = subEdges.get(2);
    } else {
      // The caller only gets here with one touching pair, so this branch is reached only if
      // sharesOnePointWith disagrees with countSharedPoints.
      throw new RuntimeException();
    }
    Point3d outerPoint1 = outerEdge.getPoint1();
    Point3d outerPoint2 = outerEdge.getPoint2();
    Point3d innerPoint1, innerPoint2, connectingPoint;
    // The connecting point is the end of connectedEdge1 that also lies on connectedEdge2.
    if (connectedEdge1.getPoint1().equals(connectedEdge2.getPoint1())
        || connectedEdge1.getPoint1().equals(connectedEdge2.getPoint2())) {
      connectingPoint = connectedEdge1.getPoint1();
    } else {
      connectingPoint = connectedEdge1.getPoint2();
    }
    // The inner points are the far ends of the two connected edges, on either side of the
    // connecting point.
    if (connectedEdge1.getPoint1().equals(connectingPoint)) {
      innerPoint1 = connectedEdge1.getPoint2();
    } else {
      innerPoint1 = connectedEdge1.getPoint1();
    }
    if (connectedEdge2.getPoint1().equals(connectingPoint)) {
      innerPoint2 = connectedEdge2.getPoint2();
    } else {
      innerPoint2 = connectedEdge2.getPoint1();
    }

    // The ring walks inner1, connecting, inner2 and then the outer edge in one of two directions;
    // as in case 5, the direction with the smaller getCircumfence wins.
    PointList points1 = new PointList();
    points1.add(innerPoint1);
    points1.add(connectingPoint);
    points1.add(innerPoint2);
    points1.add(outerPoint1);
    points1.add(outerPoint2);
    Polygon3d polygon3d1 = new Polygon3d(points1);

    PointList points2 = new PointList();
    points2.add(innerPoint1);
    points2.add(connectingPoint);
    points2.add(innerPoint2);
    points2.add(outerPoint2);
    points2.add(outerPoint1);
    Polygon3d polygon3d2 = new Polygon3d(points2);

    Polygon3d polygon3d;
    double circumfence1 = polygon3d1.getCircumfence();
    double circumfence2 = polygon3d2.getCircumfence();
    if (circumfence2 < circumfence1) {
      polygon3d = polygon3d2;
    } else {
      polygon3d = polygon3d1;
    }
    polygon3d.setLevelIndex(levelIndex);
    return polygon3d;
  }

  /**
   * Case 3: the middle subedge of the chain, the one touching both others, becomes connectingEdge.
   * The first test picks index 1, the second picks index 0, and otherwise index 2 is assumed.
   */
  private Polygon3d createPolygonCase3(int levelIndex, SubEdgeSet currentSubEdges) {
    SubEdge3d connectingEdge, outerEdge1, outerEdge2;
    if ((currentSubEdges.get(0)).sharesOnePointWith(currentSubEdges.get(1))
        && (currentSubEdges.get(1)).sharesOnePointWith(currentSubEdges.get(2))) {
      outerEdge1 = currentSubEdges.get(0);
      connectingEdge = currentSubEdges.get(1);
      outerEdge2 = currentSubEdges.get(2);
    } else if ((currentSubEdges.get(1)).sharesOnePointWith(currentSubEdges.get(0))
        && (currentSubEdges.get(0)).sharesOnePointWith(currentSubEdges.get(2))) {
      outerEdge1 = currentSubEdges.get(1);
      connectingEdge = currentSubEdges.get(0);
      outerEdge2 = currentSubEdges.get(2);
    } else {
      outerEdge1 = currentSubEdges.get(0);
      connectingEdge = currentSubEdges.get(2);
      outerEdge2 = currentSubEdges.get(1);
    }
    PointList points1 = new PointList();
    // The ring goes from sharedPoint1 to the far end of the outer edge at that point, then to the
    // far end of the outer edge at sharedPoint2, then to sharedPoint2. For example, P-Q, Q-R and
    // R-S give Q, P, S, R.
    Point3d sharedPoint1 = connectingEdge.getPoint1();
    Point3d sharedPoint2 = connectingEdge.getPoint2();
    points1.add(sharedPoint1);
    if (outerEdge1.getPoint1().equals(sharedPoint1)) {
      points1.add(outerEdge1.getPoint2());
    } else if (outerEdge1.getPoint2().equals(sharedPoint1)) {
      points1.add(outerEdge1.getPoint1());
    } else if (outerEdge2.getPoint1().equals(sharedPoint1)) {
      points1.add(outerEdge2.getPoint2());
    } else if (outerEdge2.getPoint2().equals(sharedPoint1)) {
      points1.add(outerEdge2.getPoint1());
    } else {
      // Reached when neither outer edge ends at this shared point, so no ring can be formed.
      throw new RuntimeException("polygon construction failed");
    }
    if (outerEdge1.getPoint1().equals(sharedPoint2)) {
      points1.add(outerEdge1.getPoint2());
    } else if (outerEdge1.getPoint2().equals(sharedPoint2)) {
      points1.add(outerEdge1.getPoint1());
    } else if (outerEdge2.getPoint1().equals(sharedPoint2)) {
      points1.add(outerEdge2.getPoint2());
    } else if (outerEdge2.getPoint2().equals(sharedPoint2)) {
      points1.add(outerEdge2.getPoint1());
    } else {
      throw new RuntimeException("polygon construction failed");
    }
    points1.add(sharedPoint2);
    Polygon3d polygon3d = new Polygon3d(points1);
    polygon3d.setLevelIndex(levelIndex);
    return polygon3d;
  }

  /**
   * Case 1: the three subedges close a loop, and dropping duplicate ends leaves each corner once,
   * so A-B, B-C, C-A give A, B, C.
   */
  private Polygon3d createPolygonCase1(int levelIndex, SubEdgeSet subEdges) {
    PointList points1 = new PointList();
    points1.addIfNotExists(subEdges.get(0).getPoint1());
    points1.addIfNotExists(subEdges.get(0).getPoint2());
    points1.addIfNotExists(subEdges.get(1).getPoint1());
    points1.addIfNotExists(subEdges.get(1).getPoint2());
    points1.addIfNotExists(subEdges.get(2).getPoint1());
    points1.addIfNotExists(subEdges.get(2).getPoint2());
    Polygon3d polygon3d = new Polygon3d(points1);
    polygon3d.setLevelIndex(levelIndex);
    return polygon3d;
  }

  /**
   * Counts unordered pairs i < j that share a point; with three subedges the result ranges from 0
   * to 3.
   */
  private static int countSharedPoints(SubEdgeSet subEdges) {
    int count = 0;
    for (int i = 0; i < subEdges.size(); i++) {
      for (int j = i + 1; j < subEdges.size(); j++) {
        if ((subEdges.get(i)).sharesOnePointWith(subEdges.get(j))) {
          count++;
        }
      }
    }
    return count;
  }

}
