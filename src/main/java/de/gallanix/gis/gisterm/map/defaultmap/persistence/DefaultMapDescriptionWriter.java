/*
 * Builds a defaultMapDeclaration document with one defaultMap child carrying the mmlName attribute
 * and saves it to the given writer, producing the structure DefaultMapDescriptionReader expects.
 */
package de.gallanix.gis.gisterm.map.defaultmap.persistence;

import de.gallanix.gis.gisterm.map.defaultmap.DefaultMapDescription;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import java.io.IOException;
import java.io.Writer;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;

public class DefaultMapDescriptionWriter implements IDefaultMapPrsistenceConstants {

  public DefaultMapDescriptionWriter() {
  }

  public void writeDefaultMap(DefaultMapDescription defaultMapDescription,
      Writer writer) throws IOException {
    Document document = DocumentFactory.getInstance().createDocument();
    // Element names come from the shared constants, so reader and writer agree on the structure.
    Element defaultMapDeclarationElement = document.addElement(TAG_DEFAULT_MAP_DECLARATION);
    Element defaultMapElement = defaultMapDeclarationElement
        .addElement(TAG_DEFAULT_MAP);
    defaultMapElement.addAttribute(ATTRIBUTE_MML_NAME,
        defaultMapDescription.getDefaultMmlName());
    DocumentUtilities.save(document, writer);
  }

}
