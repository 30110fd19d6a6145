/*
 * Provides two helpers over a table's coordinate columns, both reading each row's east and north
 * values as Numbers and skipping rows where either is null. containsDuplicateCoordinates collects
 * coordinates in a HashSet and stops at the first repeat. createAggregatedTableModel dispatches on
 * the aggregation type through a visitor. It returns either the input table unchanged or an
 * averaging view built by grouping row indices per coordinate.
 */
package de.gallanix.gis.gisterm.service.iso;

import de.gallanix.lib.common.model.table.EnsureTableModelIndices;

import gis.services.iso.surfaces.options.IIsoAggregationTypeVisitor;
import gis.services.iso.surfaces.options.IsoAggregationType;

import java.util.HashSet;
import java.util.Set;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.collection.MultipleValueHashMap;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.lang.ArrayUtils;

public class IsoTableModelUtilities {

  public static boolean containsDuplicateCoordinates(TableModel tableModel, int eastColumnIndex,
      int northColumnIndex) {
    Ensure.ensureArgumentNotNull(tableModel);
    EnsureTableModelIndices.ensureCoordinateColumnIndices(tableModel, eastColumnIndex,
        northColumnIndex);

    // For example, rows (1,2), (3,4), (1,2) return true while reading row 2; rows with a null
    // coordinate never count as duplicates.
    Set<GeoCoordinate> collectedCoordinates = new HashSet<GeoCoordinate>();
    for (int rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++) {
      GeoCoordinate coordinate = getCoordinate(tableModel, rowIndex, eastColumnIndex,
          northColumnIndex);
      if (coordinate != null) {
        if (collectedCoordinates.contains(coordinate)) {
          return true;
        }
        else {
          collectedCoordinates.add(coordinate);
        }
      }
    }
    return false;
  }

  private static GeoCoordinate getCoordinate(TableModel tableModel, int rowIndex,
      int eastColumnIndex, int northColumnIndex) {
    // A non-Number value in a coordinate column makes this cast throw a ClassCastException.
    Number eastCoordinate = (Number)tableModel.getValueAt(rowIndex, eastColumnIndex);
    Number northCoordinate = (Number)tableModel.getValueAt(rowIndex, northColumnIndex);
    if (eastCoordinate != null && northCoordinate != null) {
      return new GeoCoordinate(eastCoordinate, northCoordinate);
    }
    return null;
  }

  public static TableModel createAggregatedTableModel(TableModel tableModel,
      IsoAggregationType aggregationType, int eastColumnIndex, int northColumnIndex,
      int aggregationColumnIndex) {
    Ensure.ensureArgumentNotNull(tableModel);
    Ensure.ensureArgumentNotNull(aggregationType);
    EnsureTableModelIndices.ensureCoordinateColumnIndices(tableModel, eastColumnIndex,
        northColumnIndex);
    EnsureTableModelIndices.ensureColumnIndexValid(tableModel, aggregationColumnIndex);

    // A one-element array lets the anonymous visitor hand its result back, since it cannot assign
    // a local variable; if accept calls neither visit method, null is returned.
    final TableModel[] returnValue = new TableModel[1];
    aggregationType.accept(new IIsoAggregationTypeVisitor() {
      public void visitNone(IsoAggregationType visitedType) {
        returnValue[0] = tableModel;
      }

      public void visitAverage(IsoAggregationType visitedType) {
        returnValue[0] = createAverageAggregatedTableModel(tableModel, eastColumnIndex,
            northColumnIndex, aggregationColumnIndex);
      }
    });
    return returnValue[0];
  }

  private static TableModel createAverageAggregatedTableModel(TableModel tableModel,
      int eastColumnIndex, int northColumnIndex, int aggregationColumnIndex) {
    MultipleValueHashMap<GeoCoordinate, Integer> rowsByCoordinate = new MultipleValueHashMap<GeoCoordinate, Integer>();
    for (int rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++) {
      GeoCoordinate coordinate = getCoordinate(tableModel, rowIndex, eastColumnIndex,
          northColumnIndex);
      if (coordinate != null) {
        // Rows with a null coordinate are never added, so they do not appear in the averaged model
        // at all.
        rowsByCoordinate.add(coordinate, new Integer(rowIndex));
      }
    }
    // The aggregated rows come in the map's key order, which the code does not tie to the original
    // row order.
    GeoCoordinate[] coordinates = rowsByCoordinate.keySet().toArray(
        new GeoCoordinate[rowsByCoordinate.keySet().size()]);
    int[][] aggregatedRowIndices = new int[coordinates.length][];
    for (int i = 0; i < coordinates.length; i++) {
      // The first index in each group is the row whose non-aggregated columns the averaging model
      // shows for that group.
      Integer[] indices = rowsByCoordinate.getArray(coordinates[i], Integer.class);
      int[] primitiveIndices = ArrayUtils.toPrimitive(indices);
      aggregatedRowIndices[i] = primitiveIndices;
    }
    // Every group holds at least one row index, so the averaging model can always read element 0
    // of a group.
    return new AverageAggregatedTableModel(tableModel, aggregatedRowIndices, aggregationColumnIndex);
  }
}
