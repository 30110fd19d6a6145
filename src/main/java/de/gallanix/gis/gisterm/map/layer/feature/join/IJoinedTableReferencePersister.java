/*
 * Writes a joined table's reference into an XML element and reads one back as a factory that can
 * rebuild the table. A flag reports whether persistence is enabled.
 */
package de.gallanix.gis.gisterm.map.layer.feature.join;

import de.gallanix.lib.io.DisyIOException;

import org.dom4j.Element;

public interface IJoinedTableReferencePersister {

  public IJoinedTableFactory load(Element element) throws DisyIOException;

  public void save(Element element, IJoinedTable table);

  public boolean isPersistanceEnabled();
}
