/*
 * Contract for writing a query into an XML element and rebuilding a map layer from such an
 * element. The two support checks let a caller pick a matching persister before calling save or
 * load.
 */
package gis.gisterm.moduleobject.persistence.savequery;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.lib.io.XmlParseException;

import gis.gisterm.management.IQuery;
import gis.gisterm.map.layer.IMapLayer;

import org.dom4j.Element;

public interface IQueryPersister {

  public boolean isSaveSupported(IQuery query);

  public void save(IQuery query, Element typeElement);

  public IMapLayer load(Element typeElement) throws XmlParseException, ExecutionFailedException;

  public boolean isLoadSupported(Element typeElement);

}
