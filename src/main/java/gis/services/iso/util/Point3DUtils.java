/*
 * Estimates a raster cell size for a point set from how densely its points fill their bounding
 * box.
 */
package gis.services.iso.util;

import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.services.iso.geometry.Point3DIterator;
import gis.services.iso.geometry.TableModelPoint3DCollection;

public class Point3DUtils {
  
  private static Logger logger = Logging.getLogger(Point3DUtils.class);
  
  /**
   * Calculates a grid cell size from the point density: first a size giving
   * about ten points per cell over the whole bounding box, then refined using
   * only the grid cells that actually contain points.
   */
  public static double calculateOptimalGridSize(
      TableModelPoint3DCollection points) {
    // Null input yields 0.0, and so does a bounding box of zero area further down.
    if (points == null) {
      return 0.0;
    }

    int pointCount = points.getPoint3DCount();
    int usedCells = 0;

    logger.debug("pointCount: " + pointCount);

    double minX = points.getMinX();
    double maxX = points.getMaxX();
    double minY = points.getMinY();
    double maxY = points.getMaxY();

    double gridSizeX = Math.abs(maxX - minX);
    double gridSizeY = Math.abs(maxY - minY);

    // Each cell gets the box area divided by pointCount/10, so cells hold about ten points on
    // average; e.g. a 100 x 100 box with 1000 points gives sqrt(10000/100) = 10.
    double gridCellSize = Math.sqrt((gridSizeX * gridSizeY) / (pointCount / 10.0));
    logger.debug("gridCellSize: " + gridCellSize);
    if (gridCellSize == 0.0) {
      return 0.0;
    }

    // The +1 leaves room for points lying exactly on maxX or maxY, whose index equals the full
    // quotient.
    int gridLengthX = (int) (gridSizeX / gridCellSize) + 1;
    int gridLengthY = (int) (gridSizeY / gridCellSize) + 1;

    logger.debug("gridLengthX: " + gridLengthX);
    logger.debug("gridLengthY: " + gridLengthY);
    
    boolean[][] grid = new boolean[gridLengthX][gridLengthY];
    
    Point3DIterator iterator = points.getPoint3DIterator();
    while (iterator.hasNext()) {
      Point3d point = (Point3d) iterator.next();
      int indexX = (int) ((point.getX() - minX) / gridCellSize);
      int indexY = (int) ((point.getY() - minY) / gridCellSize);
      if (!grid[indexX][indexY]) {
        usedCells++;
        grid[indexX][indexY] = true;
      }
    }

    logger.debug("used cells: " + usedCells + "/" +  gridLengthX * gridLengthY);

    // Scales the total area down to the occupied cells: with size 10, 1000 points and 10 used
    // cells, sqrt(100*10/100) ≈ 3.16, so clustered data gets smaller cells.
    gridCellSize = Math.sqrt((gridCellSize * gridCellSize * usedCells) /  (pointCount / 10.0)); 
    logger.debug("gridCellSize (new): " + gridCellSize);
    return gridCellSize;
  }
}
