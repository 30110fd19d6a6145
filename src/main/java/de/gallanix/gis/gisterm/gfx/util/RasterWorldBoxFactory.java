package de.gallanix.gis.gisterm.gfx.util;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.WorldBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RasterWorldBoxFactory {

  private static final Logger logger = Logging.getLogger(RasterWorldBoxFactory.class);

  /**
   * Cuts totalExtent into a grid along every edge of the existing boxes that intersect it, and
   * returns the cells that overlap none of them. Cells are not merged. Example: extent 0..10 both
   * ways with one box x 0..5, y 0..5 gives two cells: x 5..10, y 0..5 and x 0..10, y 5..10.
   */
  public static IWorldBox[] createUncoveredWorldBoxes(
      IWorldBox totalExtent,
      IWorldBox[] existingWorldBoxes) {

    IWorldBox[] relevantWorldBoxes = getIntersectingWorldBoxes(totalExtent, existingWorldBoxes);
    logger.debug("number of already covered relevant tiles: " + relevantWorldBoxes.length); //$NON-NLS-1$

    List<WorldBox> allBoxes = new ArrayList<WorldBox>();
    double[] ySegments = getYSegmentation(relevantWorldBoxes, totalExtent);
    // A zero-height extent yields a single y value and thus no boxes. A zero-width extent does the
    // same for x.
    for (int yIndex = 0; yIndex < ySegments.length - 1; yIndex++) {
      double[] xSegmentation = getXSegmentation(
          relevantWorldBoxes,
          totalExtent,
          ySegments[yIndex],
          ySegments[yIndex + 1]);
      for (int j = 0; j < xSegmentation.length - 1; j++) {
        // ySegments ascend, so the larger bound is passed as the upper y.
        WorldBox newWorldBox = new WorldBox(
            xSegmentation[j],
            ySegments[yIndex + 1],
            xSegmentation[j + 1],
            ySegments[yIndex]);
        // Every box edge inside the extent is a cut, so a cell lies wholly inside or wholly
        // outside each box, and one overlap test decides coverage.
        if (!isCovered(newWorldBox, relevantWorldBoxes)) {
          allBoxes.add(newWorldBox);
        }
      }
    }
    return allBoxes.toArray(new IWorldBox[allBoxes.size()]);
  }

  private static boolean isCovered(WorldBox worldBox, IWorldBox[] worldBoxes) {
    for (int i = 0; i < worldBoxes.length; i++) {
      if (intersects(worldBox, worldBoxes[i])) {
        // don't need this one
        return true;
      }
    }

    return false;
  }

  /**
   * Strict comparisons mean boxes that only share an edge do not overlap.
   */
  private static boolean intersects(WorldBox worldBox, IWorldBox other) {
    return other.getLrx() > worldBox.getUlx() &&
        other.getUlx() < worldBox.getLrx() &&
        other.getLry() < worldBox.getUly() && other.getUly() > worldBox.getLry();
  }

  private static double[] getXSegmentation(
      IWorldBox[] relevantWorldBoxes,
      IWorldBox totalExtent,
      double minY,
      double maxY) {

    // The set drops repeated edges, so no zero-width cells arise.
    Set<Double> xValues = new HashSet<Double>();
    xValues.add(new Double(totalExtent.getLrx()));
    xValues.add(new Double(totalExtent.getUlx()));

    for (int i = 0; i < relevantWorldBoxes.length; i++) {
      double lowerY = relevantWorldBoxes[i].getLry();
      double upperY = relevantWorldBoxes[i].getUly();
      if (lowerY < maxY && upperY > minY) {
        double lowerX = relevantWorldBoxes[i].getUlx();
        double upperX = relevantWorldBoxes[i].getLrx();
        if (lowerX > totalExtent.getUlx()) {
          xValues.add(new Double(lowerX));
        }
        if (upperX < totalExtent.getLrx()) {
          xValues.add(new Double(upperX));
        }
      }
    }

    return toSortedDoubleArray(xValues);
  }

  private static double[] getYSegmentation(IWorldBox[] relevantWorldBoxes, IWorldBox totalExtent) {
    Set<Double> yValues = new HashSet<Double>();
    yValues.add(new Double(totalExtent.getLry()));
    yValues.add(new Double(totalExtent.getUly()));

    for (int i = 0; i < relevantWorldBoxes.length; i++) {
      double lowerY = relevantWorldBoxes[i].getLry();
      if (lowerY > totalExtent.getLry()) {
        yValues.add(new Double(lowerY));
      }
      double upperY = relevantWorldBoxes[i].getUly();
      if (upperY < totalExtent.getUly()) {
        yValues.add(new Double(upperY));
      }
    }

    return toSortedDoubleArray(yValues);
  }

  private static double[] toSortedDoubleArray(Set<Double> doubleValues) {
    double[] doubles = new double[doubleValues.size()];
    int i = 0;
    for (Iterator<Double> iter = doubleValues.iterator(); iter.hasNext();) {
      Double element = iter.next();
      doubles[i++] = element.doubleValue();
    }
    Arrays.sort(doubles);
    return doubles;
  }

  private static IWorldBox[] getIntersectingWorldBoxes(
      IWorldBox intersectionWorldBox,
      IWorldBox[] worldBoxes) {

    List<IWorldBox> intersectingWorldBoxes = new ArrayList<IWorldBox>();

    for (int i = 0; i < worldBoxes.length; i++) {
      if (intersectionWorldBox.intersects(worldBoxes[i])) {
        intersectingWorldBoxes.add(worldBoxes[i]);
      }
    }
    return intersectingWorldBoxes.toArray(new IWorldBox[intersectingWorldBoxes.size()]);
  }

}
