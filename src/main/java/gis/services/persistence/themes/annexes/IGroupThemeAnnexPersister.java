/*
 * Reads and writes the content of one kind of group theme annex; parent is the annex element,
 * which already holds the annexId child.
 */
package gis.services.persistence.themes.annexes;

import de.gallanix.gis.gisterm.map.theme.grouped.IGroupThemeAnnex;
import de.gallanix.lib.io.XmlParseException;

import org.dom4j.Element;

public interface IGroupThemeAnnexPersister {

	public void save(final Element parent, final IGroupThemeAnnex annex);

	public void load(final Element parent, final IGroupThemeAnnex annex) throws XmlParseException;
}
