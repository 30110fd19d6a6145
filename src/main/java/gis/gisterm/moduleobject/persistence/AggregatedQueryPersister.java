/*
 * Combines registered query persisters into one. Save asks every persister that accepts the query
 * to write into the same element, while load hands the element to the first persister that accepts
 * it. The two support checks are true when at least one registered persister accepts. Persisters
 * are consulted in the order they were added, so that order decides which one wins on load.
 */
package gis.gisterm.moduleobject.persistence;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.lib.io.XmlParseException;

import gis.gisterm.management.IQuery;
import gis.gisterm.map.layer.IMapLayer;
import gis.gisterm.moduleobject.persistence.savequery.IQueryPersister;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Element;

public class AggregatedQueryPersister implements IQueryPersister {

  /**
   * Kept in insertion order; an ArrayList keeps duplicates, so a persister added twice is asked
   * twice.
   */
  private final List<IQueryPersister> allPersisters = new ArrayList<IQueryPersister>();

  public void addDataPersister(IQueryPersister persister) {
    allPersisters.add(persister);
  }

  @Override
  public void save(IQuery query, Element typeElement) {
    // Requires that at least one persister accepts the query before anything is written; with no
    // registered persisters this check cannot pass.
    Ensure.ensureTrue("No persister found for query " + query, isSaveSupported(query));
    for (int index = 0; index < allPersisters.size(); index++) {
      IQueryPersister queryPersister = allPersisters.get(index);
      // Every accepting persister writes, not only the first, so two matching persisters would
      // both add their elements under typeElement.
      if (queryPersister.isSaveSupported(query)) {
        queryPersister.save(query, typeElement);
      }
    }
  }

  @Override
  public IMapLayer load(Element typeElement) throws XmlParseException, ExecutionFailedException {
    for (int index = 0; index < allPersisters.size(); index++) {
      final IQueryPersister queryPersister = allPersisters.get(index);
      // First match wins; later persisters that would also accept the element are never asked.
      if (queryPersister.isLoadSupported(typeElement)) {
        return queryPersister.load(typeElement);
      }
    }
    // This is reached only when no persister matched. An element with no children is reported
    // by its own name.
    final List<?> children = typeElement.elements();
    // Example: for a type element whose first child is serverQuery, the message names serverQuery;
    // for an empty type element it names the type element itself.
    final String queryName = children.isEmpty() ? typeElement.getName() : ((Element) children.get(0)).getName();
    throw new XmlParseException("No Persister found for query: " + queryName);
  }

  @Override
  public boolean isLoadSupported(Element typeElement) {
    for (int index = 0; index < allPersisters.size(); index++) {
      if (allPersisters.get(index).isLoadSupported(typeElement)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isSaveSupported(IQuery query) {
    for (int index = 0; index < allPersisters.size(); index++) {
      if (allPersisters.get(index).isSaveSupported(query)) {
        return true;
      }
    }
    return false;
  }
}
