/*
 * Supplies an ID for an Excel join by serialising its join data with ExcelJoinDataPersister, and
 * names ExcelJoinDataProvider as the class that reads it back.
 */
package gis.services.persistence.userjoin;

import de.gallanix.cadenza.core.resolve.NullStringResolver;
import de.gallanix.gis.gisterm.featurelayer.userjoin.IExcelJoinData;

import gis.shared.util.IDProvider;

public class ExcelJoinKtmIdProvider implements IDProvider {

  private final IExcelJoinData joinData;
  private String id;

  public ExcelJoinKtmIdProvider(final IExcelJoinData joinData) {
    this.joinData = joinData;
  }

  @Override
  public String getID() {
    // The join data is serialised on the first call only, and the cached string is returned on
    // every later call.
    if (id == null) {
      // Written with the same resolver that ExcelJoinDataProvider reads with.
      id = new ExcelJoinDataPersister(new NullStringResolver()).save(joinData);
    }
    return id;
  }

  @Override
  public String getDataProviderClassName() {
    return ExcelJoinDataProvider.class.getName();
  }

}
