package gis.services.iso.geometry;

import de.gallanix.gis.algorithm.iso.primitives.Point3d;

import gis.services.iso.surfaces.IsoSurfaceTableModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * A collection of points that is read in from a TableModel. Any non-numeric values will be
 * replaced with NaN.
 */
public class TableModelPoint3DCollection {

  private final List points;
  private double minX;
  private double maxX;
  private double minY;
  private double maxY;
  private double minZ;
  private double maxZ;

  /**
   * @param isoTableModel the isoTableModel to read the Point3d data from.
   */
  public TableModelPoint3DCollection(final IsoSurfaceTableModel isoTableModel) {
    this(isoTableModel.getTableModel(), isoTableModel.getEastColumnIndex(), isoTableModel
        .getNorthColumnIndex(), isoTableModel.getValueColumnIndex());
  }

  /**
   * Creates a new collection of Point3d out of the provided tableModel container.
   * 
   * @param model the table model to read the point data from.
   * @param eastColumnIndex the column index of the model representing the x-values.
   * @param northColumnIndex the column index of the model representing the y-values.
   * @param valueColumnIndex the column index of the model representing the z-values.
   */
  public TableModelPoint3DCollection(
      final TableModel model,
      final int eastColumnIndex,
      final int northColumnIndex,
      final int valueColumnIndex) {
    // Capacity is taken from the row count, since every row becomes exactly one point.
    points = new ArrayList(model.getRowCount());
    // read value of first row as initialization for min/max
    if (model.getRowCount() > 0) {
      // The first row seeds the x and y bounds. With no rows, every bound stays 0.0.
      minX = maxX = getDoubleValueAt(model, 0, eastColumnIndex);
      minY = maxY = getDoubleValueAt(model, 0, northColumnIndex);
    }

    for (int row = 0; row < model.getRowCount(); row++) {
      final Point3d point = new Point3d(getDoubleValueAt(model, row, eastColumnIndex),
          getDoubleValueAt(model, row, northColumnIndex), getDoubleValueAt(model, row,
              valueColumnIndex));
      // NaN coordinates never replace a bound once one is set, because every comparison with NaN
      // is false.
      addToMinMax(point);
      points.add(point);
    }
  }

  public double getMinX() {
    return minX;
  }

  public double getMinY() {
    return minY;
  }

  public double getMaxX() {
    return maxX;
  }

  public double getMaxY() {
    return maxY;
  }

  private static double getDoubleValueAt(
      final TableModel tableModel,
      final int rowIndex,
      final int columnIndex) {
    double returnValue = Double.NaN;
    try {
      // A failed cast, a null cell or a bad index all raise exceptions that end here, so the point
      // gets NaN instead of the constructor failing.
      final Number currentValue = (Number) tableModel.getValueAt(rowIndex, columnIndex);
      returnValue = currentValue.doubleValue();
    } catch (final Exception e) {
      // non-numeric or missing values stay NaN
    }
    return returnValue;
  }

  private void addToMinMax(final Point3d point3d) {
    final double x = point3d.getX();
    final double y = point3d.getY();
    final double z = point3d.getZ();
    minX = x < minX || Double.isNaN(minX) ? x : minX;
    minY = y < minY || Double.isNaN(minY) ? y : minY;
    minZ = z < minZ ? z : minZ;
    maxX = x > maxX || Double.isNaN(maxX) ? x : maxX;
    maxY = y > maxY || Double.isNaN(maxY) ? y : maxY;
    maxZ = z > maxZ ? z : maxZ;
  }

  public Point3d getPoint3D(final int index) {
    // Indices outside 0 to getPoint3DCount() - 1 throw from List.get.
    return (Point3d) points.get(index);
  }

  public int getPoint3DCount() {
    return points.size();
  }

  public Point3DIterator getPoint3DIterator() {
    // The iterator works on its own copy, so remove() on it never changes this collection.
    return new Point3DIterator(points);
  }
}
