/*
 * Serves a fixed table of three named station rows by four quarter columns as chart test data, and
 * acts as its own data source source, so createDataSource returns the instance itself. Persistence
 * stores only the type name: save always writes TYPE, and load accepts exactly that text and
 * creates a fresh instance. registerForDynamicPersistence must run before a stored chart using
 * this source is restored.
 */
package de.gallanix.cadenza.diag.test.datasource;

import de.gallanix.cadenza.diag.datasource.AbstractDDataSource;
import de.gallanix.cadenza.diag.datasource.DDataSource;
import de.gallanix.cadenza.diag.persistence.DDataSourceSource;
import de.gallanix.cadenza.diag.persistence.DDataSourceSourcePersister;
import de.gallanix.cadenza.diag.persistence.DDataSourceSourceRegistry;
import de.gallanix.lib.io.SourceException;

/**
 * A fixed test table of monthly measurements at three stations; it is its own source and can be
 * stored by type alone.
 */
public class ImisDDataSource extends AbstractDDataSource implements DDataSourceSource
{
  public static final String TYPE = ImisDDataSource.class.getName();

  /**
   * Row labels, in the same order as the rows of VALUES.
   */
  private static final String[] STATIONS = { "Nord", "Mitte", "S\u00fcd" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  /**
   * Three rows of four values each; the column count is read from row 0, so every row needs that
   * length.
   */
  private static final double[][] VALUES = { { 12.1, 14.3, 18.0, 21.7 }, { 9.8, 11.2, 15.5, 19.9 },
      { 15.0, 17.4, 20.2, 24.6 } };

  /** Makes stored charts of this source restorable. */
  public static void registerForDynamicPersistence()
  {
    DDataSourceSourceRegistry registry = DDataSourceSourceRegistry.getInstance();
    // A type that is already registered keeps its first persister, so repeated calls add nothing.
    if (!registry.isRegistered(TYPE))
    {
      registry.register(TYPE, new DDataSourceSourcePersister()
      {
        @Override
        public DDataSourceSource load(String text) throws SourceException
        {
          // Any text other than this class's type name is rejected with a SourceException.
          if (!TYPE.equals(text))
          {
            throw new SourceException("Unknown data source " + text); //$NON-NLS-1$
          }
          return new ImisDDataSource();
        }

        @Override
        public String save(DDataSourceSource source)
        {
          return TYPE;
        }
      });
    }
  }

  @Override
  public String getType()
  {
    return TYPE;
  }

  @Override
  public DDataSource createDataSource()
  {
    return this;
  }

  @Override
  public int getDataRowCount()
  {
    return VALUES.length;
  }

  @Override
  public int getDataColumnCount()
  {
    return VALUES[0].length;
  }

  @Override
  public double getDataValueAt(int rowIndex, int columnIndex)
  {
    return VALUES[rowIndex][columnIndex];
  }

  @Override
  public Object getRowIndexValue(int rowIndex)
  {
    return STATIONS[rowIndex];
  }

  @Override
  public Object getColumnIndexValue(int columnIndex)
  {
    // Column labels are built rather than stored: index 0 gives "Quartal 1" and index 3 gives
    // "Quartal 4".
    return "Quartal " + (columnIndex + 1); //$NON-NLS-1$
  }
}
