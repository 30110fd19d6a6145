/*
 * Holds one process-wide registry that maps source type names to layer data provider persisters.
 * The instance is created lazily on the first getInstance call. The synchronized getter keeps
 * concurrent first calls from building two instances.
 */
package gis.gisterm.map.layer.persistence;

import de.gallanix.cadenza.core.SourceRegistry;

public class GisLayerDataProviderSourceRegistry extends SourceRegistry {

  private static GisLayerDataProviderSourceRegistry instance;

  public static synchronized GisLayerDataProviderSourceRegistry getInstance() {
    if (instance == null) {
      instance = new GisLayerDataProviderSourceRegistry();
    }
    return instance;
  }

  public void register(String sourceType, ILayerDataProviderPersister persister) {
    super.register(sourceType, persister);
  }

  public ILayerDataProviderPersister getPersister(String type) {
    return (ILayerDataProviderPersister) get(type);
  }
}
