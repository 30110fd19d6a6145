/*
 * Base for XML serializers that writes boolean values into dom4j element attributes in the text
 * form PrimitiveAttributes produces, and inherits the feature-layer test from AbstractXmlWorker.
 */
package gis.services.persistence.util;

import de.gallanix.lib.xml.PrimitiveAttributes;

import gis.services.mml.IMapPersistenceConstants;

import org.dom4j.Element;

public class AbstractSerializer extends AbstractXmlWorker implements IMapPersistenceConstants {
  protected AbstractSerializer() {
    super();
  }

  protected void setAttribute(Element root, String attribName, boolean value) {
    root.addAttribute(attribName, PrimitiveAttributes.getBooleanValue(value));
  }
}
