/*
 * Declares one accessor through which callers get the query persister implementation.
 */
package gis.gisterm.moduleobject.persistence;

import gis.gisterm.moduleobject.persistence.savequery.IQueryPersister;

public interface IGisPersistenceProvider {

	IQueryPersister getQueryPersister();

}
