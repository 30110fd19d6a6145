/*
 * Parses the XML written by DefaultMapDescriptionWriter: a defaultMapDeclaration root with a
 * defaultMap child whose required mmlName attribute becomes the description's name.
 */
package de.gallanix.gis.gisterm.map.defaultmap.persistence;

import de.gallanix.gis.gisterm.map.defaultmap.DefaultMapDescription;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.io.Reader;

import org.dom4j.Document;
import org.dom4j.Element;

public class DefaultMapDescriptionReader implements IDefaultMapPrsistenceConstants {

  /**
   * Set on each readDefaultMap call and overwritten by the next, so an instance keeps only the
   * last parsed element.
   */
  private Element defaultMapElement;

  public DefaultMapDescriptionReader() {
  }

  public DefaultMapDescription readDefaultMap(Reader reader) throws DisyIOException {
    Document document = DocumentUtilities.read(reader);
    defaultMapElement = DocumentUtilities
        .getRootElement(document, TAG_DEFAULT_MAP_DECLARATION)
        .element(
            TAG_DEFAULT_MAP);

    String mmlName = ElementUtilities.getRequiredStringAttributeValue(defaultMapElement,
        ATTRIBUTE_MML_NAME);

    return new DefaultMapDescription(
        mmlName);
  }

}
