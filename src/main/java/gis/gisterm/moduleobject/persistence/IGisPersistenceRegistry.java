/*
 * Lets code register a query persister without seeing how persisters are combined.
 */
package gis.gisterm.moduleobject.persistence;

import gis.gisterm.moduleobject.persistence.savequery.IQueryPersister;

public interface IGisPersistenceRegistry {

  public void addQueryPersister(IQueryPersister persister);

}
