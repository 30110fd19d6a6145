package de.gallanix.cadenza.diag.test.datasource;

import de.gallanix.cadenza.diag.datasource.DDataSource;
import de.gallanix.cadenza.diag.persistence.DDataSourceSource;

/**
 * A stored test data source whose size is read from the static fields each time the data are
 * created, so that a restored chart can get data of another shape.
 */
public class SizeChangingPersistedMockDataSourceSource implements DDataSourceSource
{
  public static final String TYPE = SizeChangingPersistedMockDataSourceSource.class.getName();

  public static int rowCount = 3;
  public static int columnCount = 6;

  @Override
  public String getType()
  {
    return TYPE;
  }

  @Override
  public DDataSource createDataSource()
  {
    return new RandomDDataSource(new RandomizationProperties(rowCount, columnCount, false));
  }
}
