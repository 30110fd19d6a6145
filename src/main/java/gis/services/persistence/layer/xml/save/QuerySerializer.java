/*
 * Writes a query as a "queryType" element by passing it to a query persister obtained from the
 * provider.
 */
package gis.services.persistence.layer.xml.save;

import gis.gisterm.management.Query;
import gis.gisterm.moduleobject.persistence.savequery.IQueryPersister;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Element;

public class QuerySerializer {

  private final IProvider<IQueryPersister> persistenceProvider;

  public QuerySerializer(IProvider<IQueryPersister> persistenceProvider) {
    Ensure.ensureArgumentNotNull(persistenceProvider);
    this.persistenceProvider = persistenceProvider;
  }

  /**
   * The persister is fetched from the provider on each call. Its support check for the query comes
   * before "queryType" is added, and the check message names the query's class.
   */
  public Element saveQuery(Element parent, Query query) {
    IQueryPersister queryPersister = persistenceProvider.getObject();
    Ensure.ensureTrue(
        "No persister found for query type: " + query.getClass().getName(),
        queryPersister.isSaveSupported(query));
    Element queryType = parent.addElement("queryType");
    queryPersister.save(query, queryType);
    return queryType;
  }
}
