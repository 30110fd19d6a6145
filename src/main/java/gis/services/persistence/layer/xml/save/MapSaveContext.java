/*
 * Bundles what layer serializers share while saving one map. The persistence configuration
 * supplies query persisters and special-layer handlers, and one TableSetSerializer built at
 * construction serves all table output. Error messages are forwarded to the given ErrorAggregator,
 * and the world box is the only mutable state.
 */
package gis.services.persistence.layer.xml.save;

import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.persistence.ISpecialLayerPersistenceHandler;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.moduleobject.persistence.savequery.IQueryPersister;
import gis.services.persistence.table.TableSetSerializer;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;

public class MapSaveContext implements IMapSaveContext {
  private final IMapPersistenceConfiguration configuration;
  private final TableSetSerializer tableModelStorage;
  private final ErrorAggregator errorAggregator;
  /**
   * Null until setWorldBox is called; the setter replaces it without any check.
   */
  private IWorldBox worldBox;

  public MapSaveContext(IMapPersistenceConfiguration configuration,
      ErrorAggregator errorAggregator) {
    // Only the configuration is checked; it is needed at once to build the TableSetSerializer from
    // its join persister registry.
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
    this.tableModelStorage = new TableSetSerializer(configuration.getJoinPersisterRegistry());
    this.errorAggregator = errorAggregator;
  }

  @Override
  public IProvider<IQueryPersister> getPersistenceProvider() {
    return configuration.getQueryPersisterProvider();
  }

  @Override
  public void setWorldBox(IWorldBox worldBox) {
    this.worldBox = worldBox;
  }

  @Override
  public IWorldBox getWorldBox() {
    return worldBox;
  }

  @Override
  public TableSetSerializer getTableSetSerializer() {
    return tableModelStorage;
  }

  @Override
  public void appendErrorMessage(String message) {
    errorAggregator.append(message);
  }

  @Override
  public IRegistry<ISpecialLayerPersistenceHandler> getSpecialLayerHandler() {
    return configuration.getSpecialHandlerRegistry();
  }
}
