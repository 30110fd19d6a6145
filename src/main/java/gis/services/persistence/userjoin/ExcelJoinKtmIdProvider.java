package gis.services.persistence.userjoin;

import de.gallanix.gis.gisterm.featurelayer.userjoin.IExcelJoinData;

import gis.shared.util.IDProvider;

import java.net.MalformedURLException;

/**
 * Identifies Excel join data by the ID that ExcelJoinDataPersister returns when it stores the
 * data.
 */
public class ExcelJoinKtmIdProvider implements IDProvider {

  private final IExcelJoinData joinData;
  private String id;

  public ExcelJoinKtmIdProvider(final IExcelJoinData joinData) {
    this.joinData = joinData;
  }

  @Override
  public String getID() {
    // The data is stored on the first call only, and the ID is cached for later calls.
    if (id == null) {
      try {
        id = new ExcelJoinDataPersister().save(joinData);
      }
      catch (final MalformedURLException e) {
        // Wrapped unchecked because getID declares no checked exceptions.
        throw new RuntimeException("Error occured while saving excel user join data.", e);
      }
    }
    return id;
  }

  @Override
  public String getDataProviderClassName() {
    // Names the provider class that can resolve this ID back into join data.
    return ExcelJoinDataProvider.class.getName();
  }

}
