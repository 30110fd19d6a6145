/*
 * Supplies a fixed chart data source of 5 rows by 2 columns, whose values and row and column
 * labels are computed from the indices, plus two fixed geo coordinates. It also acts as its own
 * data source source, since createDataSource returns this same instance. The flag passed in is
 * read by the persister to decide whether a saved copy can be loaded again.
 */
package gis.services.debug.modules.chart;

import de.gallanix.cadenza.diag.datasource.AbstractDDataSource;
import de.gallanix.cadenza.diag.datasource.DDataSource;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.cadenza.diag.datasource.DGeoReference;
import de.gallanix.cadenza.diag.persistence.DDataSourceSource;
import de.gallanix.lib.io.SourceException;

public class PersistableDebugDataSource extends AbstractDDataSource implements DGeoReference,
    DDataSourceSource {

  /**
   * Fully qualified class name, which getType reports as the source type.
   */
  public static final String TYPE = PersistableDebugDataSource.class.getName();
  private final boolean restorableWithoutError;

  public PersistableDebugDataSource(boolean restorableWithoutError) {
    this.restorableWithoutError = restorableWithoutError;
  }

  @Override
  public int getDataRowCount() {
    return 5;
  }

  @Override
  public int getDataColumnCount() {
    return 2;
  }

  @Override
  public double getDataValueAt(int rowIndex, int columnIndex) {
    // Example: row 4, column 0 gives sqrt(4) = 2.0, and every cell where row equals column is 0.
    return Math.sqrt(Math.abs(rowIndex - columnIndex));
  }

  @Override
  public Object getRowIndexValue(int rowIndex) {
    return String.valueOf(rowIndex);
  }

  @Override
  public Object getColumnIndexValue(int columnIndex) {
    return String.valueOf(columnIndex);
  }

  @Override
  public int getGeoReferenceType() {
    return 3;
  }

  @Override
  public DGeoCoordinate getGeoCoordinate(int index) {
    // Index 0 gives (3400000, 5200000) and index 1 gives (3500000, 5300000).
    return new DGeoCoordinate(3400000 + (index * 100000), 5400000 + ((index - 2) * 100000));
  }

  @Override
  public int getGeoCoordinateCount() {
    return 2;
  }

  @Override
  public boolean hasGeoReference() {
    return true;
  }

  @Override
  public String getType() {
    return TYPE;
  }

  @Override
  public DDataSource createDataSource() throws SourceException {
    return this;
  }

  public boolean isRestorableWithoutError() {
    return restorableWithoutError;
  }

}
