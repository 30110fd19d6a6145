/*
 * Collects query persisters into a single aggregate and hands out that same aggregate as its
 * provided object, so persisters added after getObject was called are still seen through it.
 */
package gis.gisterm.moduleobject.persistence;

import gis.gisterm.moduleobject.persistence.savequery.IQueryPersister;

import net.gallanix.commons.core.provider.IProvider;

public class GisPersistenceRegistry implements IProvider<IQueryPersister>, IGisPersistenceRegistry {

  private final AggregatedQueryPersister aggregatedQueryPersister = new AggregatedQueryPersister();

  @Override
  public void addQueryPersister(IQueryPersister persister) {
    aggregatedQueryPersister.addDataPersister(persister);
  }

  @Override
  public IQueryPersister getObject() {
    return aggregatedQueryPersister;
  }

}
