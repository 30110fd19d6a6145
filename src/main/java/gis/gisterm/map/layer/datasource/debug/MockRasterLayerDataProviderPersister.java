/*
 * Persists mock raster providers without any state. save returns the same placeholder text for any
 * provider, and load ignores the source and returns a new MockRasterLayerDataProvider with default
 * settings.
 */
package gis.gisterm.map.layer.datasource.debug;

import de.gallanix.lib.io.SourceException;

import gis.gisterm.map.layer.datasource.ILayerDataProvider;
import gis.gisterm.map.layer.persistence.ILayerDataProviderPersister;

public class MockRasterLayerDataProviderPersister implements ILayerDataProviderPersister {

  @Override
  public String save(ILayerDataProvider dataProvider) throws SourceException {
    return "empty...";
  }

  @Override
  public ILayerDataProvider load(String source) throws SourceException {
    return new MockRasterLayerDataProvider();
  }
}
