/*
 * Holds the shared state of one map save. It carries a world box that can be set and read while
 * saving and the table set serializer. It also collects appended error messages and gives access
 * to the query persister provider and the registry of special layer persistence handlers.
 */
package gis.services.persistence.layer.xml.save;

import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.persistence.ISpecialLayerPersistenceHandler;

import gis.gisterm.moduleobject.persistence.savequery.IQueryPersister;
import gis.services.persistence.table.TableSetSerializer;

import net.gallanix.commons.core.provider.IProvider;

public interface IMapSaveContext {

  public abstract void setWorldBox(IWorldBox worldBox);

  public abstract IWorldBox getWorldBox();

  public abstract TableSetSerializer getTableSetSerializer();

  public abstract void appendErrorMessage(String errorMessage);

  public abstract IProvider<IQueryPersister> getPersistenceProvider();

  public abstract IRegistry<ISpecialLayerPersistenceHandler> getSpecialLayerHandler();

}
