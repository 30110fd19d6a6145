/*
 * Removes triangles that lie along the outside of a triangulation or span gaps in it, using either
 * a raster test or a plain side-length limit. The raster variant marks grid cells that contain
 * points. It treats as border cells those on the grid edge and those lacking a full ring of
 * occupied neighbours. It then drops triangles whose three corners all sit in border cells and
 * that have a side crossing more than two cells. Both variants edit the given list in place and
 * unlink each removed triangle before dropping it.
 */
package gis.services.iso.util;

import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.services.iso.geometry.Point3DIterator;
import gis.services.iso.geometry.TableModelPoint3DCollection;
import gis.services.iso.geometry.Triangle3D;

import java.util.Iterator;
import java.util.List;

public class Triangle3DFilter {

  private static Logger logger = Logging.getLogger(Triangle3DFilter.class);

  /**
   * The density-based cell size from Point3DUtils is used as the raster resolution.
   */
  public static void removeHoleAndEdgeTrianglesUsingDefaultRaster(
      List<Triangle3D> triangles,
      TableModelPoint3DCollection points) {
    removeHoleAndEdgeTrianglesUsingRaster(
        triangles,
        points,
        Point3DUtils.calculateOptimalGridSize(points));
  }

  public static void removeHoleAndEdgeTrianglesUsingRaster(
      List<Triangle3D> triangles,
      TableModelPoint3DCollection points,
      double interpolationRadius) {
    // Cells are square, and the interpolation radius is used directly as the cell size.
    double gridCellSizeX = interpolationRadius;
    double gridCellSizeY = gridCellSizeX;
    int removedTriangles = 0;

    double minX = points.getMinX();
    double minY = points.getMinY();
    double maxX = points.getMaxX();
    double maxY = points.getMaxY();

    logger.debug("gridCellSizeX: "+ gridCellSizeX);
    logger.debug("gridCellSizeY: "+ gridCellSizeY);
    
    // Same +1 as in Point3DUtils, so points on the max edge still land inside the grid; e.g. width
    // 25 and cell size 10 give 3 columns.
    int gridLengthX = (int) Math.abs((maxX - minX) / gridCellSizeX) + 1;
    int gridLengthY = (int) Math.abs((maxY - minY) / gridCellSizeY) + 1;

    logger.debug("gridLengthX: "+ gridLengthX);
    logger.debug("gridLengthY: "+ gridLengthY);
    
    boolean[][] pointGrid = new boolean[gridLengthX][gridLengthY];
    boolean[][] borderGrid = new boolean[gridLengthX][gridLengthY];

    // The outermost ring of cells is always treated as border.
    for (int i = 0; i < gridLengthX; i++) {
      for (int j = 0; j < gridLengthY; j++) {
        pointGrid[i][j] = false;
        if (i == 0 || i == gridLengthX - 1 || j == 0 || j == gridLengthY - 1) {
          borderGrid[i][j] = true;
        } else {
          borderGrid[i][j] = false;
        }
      }
    }

    Point3DIterator pointIterator = points.getPoint3DIterator();
    while (pointIterator.hasNext()) {
      Point3d point = (Point3d) pointIterator.next();
      // Null points are skipped; any other point must lie within the collection's min/max bounds,
      // or its index falls outside the grid.
      if (point != null) {
        int indexX = (int) ((point.getX() - minX) / gridCellSizeX);
        int indexY = (int) ((point.getY() - minY) / gridCellSizeY);
        pointGrid[indexX][indexY] = true;
      }
    }
    // an inner cell is a border cell unless all eight surrounding cells contain points
    for (int i = 1; i < gridLengthX - 1; i++) {
      for (int j = 1; j < gridLengthY - 1; j++) {
        int neighbours = 0;
        if (pointGrid[i - 1][j - 1]) {
          neighbours++;
        }
        if (pointGrid[i - 1][j]) {
          neighbours++;
        }
        if (pointGrid[i - 1][j + 1]) {
          neighbours++;
        }

        if (pointGrid[i][j - 1]) {
          neighbours++;
        }
        if (pointGrid[i][j + 1]) {
          neighbours++;
        }

        if (pointGrid[i + 1][j - 1]) {
          neighbours++;
        }
        if (pointGrid[i + 1][j]) {
          neighbours++;
        }
        if (pointGrid[i + 1][j + 1]) {
          neighbours++;
        }

        if (neighbours < 8) {
          borderGrid[i][j] = true;
        }
      }
    }

    Iterator<Triangle3D> triangleIterator = triangles.iterator();

    while (triangleIterator.hasNext()) {
      Triangle3D triangle = triangleIterator.next();
      if (triangle != null) {

        boolean outerTriangle = false;
        int borderPoints = 0;
        for (int i = 0; i < 3; i++) {
          int indexX1 = (int) ((triangle.getPoint3D(i % 3).getX() - minX) / gridCellSizeX);
          int indexX2 = (int) ((triangle.getPoint3D((i + 1) % 3).getX() - minX) / gridCellSizeX);

          int indexY1 = (int) ((triangle.getPoint3D(i % 3).getY() - minY) / gridCellSizeY);
          int indexY2 = (int) ((triangle.getPoint3D((i + 1) % 3).getY() - minY) / gridCellSizeY);

          int differenceX = Math.abs(indexX1 - indexX2);
          int differenceY = Math.abs(indexY1 - indexY2);
          // A side counts only if both its ends lie in border cells, so three such sides mean
          // every corner is in a border cell.
          if (borderGrid[indexX1][indexY1] && borderGrid[indexX2][indexY2]) {
            borderPoints++;
            // Cell distance is measured as dx plus dy: a side from cell (0,0) to cell (2,1) scores
            // 3, which marks the triangle as outer.
            if (differenceX + differenceY > 2) {
              outerTriangle = true;
            }
          }
        }
        if (outerTriangle && (borderPoints == 3)) {
          removedTriangles++;
          // Neighbour unlinking runs before removal through the iterator, the only way to delete
          // from the list while iterating it.
          triangle.removeFromNeighbours();
          triangle.removeNeighbours();
          triangleIterator.remove();
        }
      }
    }
    logger.debug("removedTriangles: "+removedTriangles);    
  }

  /**
   * Drops any triangle with a side longer than interpolationRadius, measuring length in x/y only.
   */
  public static void removeHoleAndEdgeTrianglesUsingSideLength(
      List<Triangle3D> triangles,
      double interpolationRadius) {
    Iterator<Triangle3D> triangleIterator = triangles.iterator();
    while (triangleIterator.hasNext()) {
      Triangle3D triangle = triangleIterator.next();
      if (triangle != null) {
        if (hasSideLongerThan(triangle, interpolationRadius)) {
          triangle.removeFromNeighbours();
          triangle.removeNeighbours();
          triangleIterator.remove();
        }
      }
    }
  }

  /**
   * Returns true at the first side whose planar length exceeds the limit, while a side exactly
   * equal to it passes; e.g. corners (0,0) and (3,4) are 5 apart, so they fail with limit 4.9 but
   * pass with 5.
   */
  private static boolean hasSideLongerThan(Triangle3D triangle, double gisMaxRadius) {
    for (int i = 0; i < 3; i++) {
      Point3d p1 = triangle.getPoint3D(i);
      Point3d p2 = triangle.getPoint3D((i + 1) % 3);

      double dx = p1.getX() - p2.getX();
      double dy = p1.getY() - p2.getY();

      double length = Math.sqrt(dx * dx + dy * dy);
      if (length > gisMaxRadius) {
        return true;
      }
    }
    return false;
  }
}
