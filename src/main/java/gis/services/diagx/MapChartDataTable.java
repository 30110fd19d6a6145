package gis.services.diagx;

import de.gallanix.cadenza.diag.datasource.AbstractDDataSource;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.cadenza.diag.datasource.DGeoReference;

/**
 * The data of a map chart held in memory: one row per place on the map (its coordinate and name)
 * and one column per charted attribute. It is its own geo reference, one coordinate per row.
 */
public class MapChartDataTable extends AbstractDDataSource implements DGeoReference {

  private final String[] rowNames;
  private final String[] columnNames;
  private final double[][] values;
  private final DGeoCoordinate[] coordinates;

  public MapChartDataTable(String[] rowNames, String[] columnNames, double[][] values,
      DGeoCoordinate[] coordinates) {
    this.rowNames = rowNames;
    this.columnNames = columnNames;
    this.values = values;
    this.coordinates = coordinates;
  }

  @Override
  public int getDataRowCount() {
    return rowNames.length;
  }

  @Override
  public int getDataColumnCount() {
    return columnNames.length;
  }

  @Override
  public double getDataValueAt(int rowIndex, int columnIndex) {
    return values[rowIndex][columnIndex];
  }

  @Override
  public Object getRowIndexValue(int rowIndex) {
    return rowNames[rowIndex];
  }

  @Override
  public Object getColumnIndexValue(int columnIndex) {
    return columnNames[columnIndex];
  }

  @Override
  public int getGeoReferenceType() {
    return TYPE_ROWS;
  }

  @Override
  public int getGeoCoordinateCount() {
    return coordinates.length;
  }

  @Override
  public DGeoCoordinate getGeoCoordinate(int index) {
    return coordinates[index];
  }

  @Override
  public boolean hasGeoReference() {
    return coordinates.length > 0;
  }
}
