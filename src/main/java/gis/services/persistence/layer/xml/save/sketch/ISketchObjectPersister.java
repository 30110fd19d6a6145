package gis.services.persistence.layer.xml.save.sketch;

import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.lib.io.XmlParseException;

import org.dom4j.Element;

public interface ISketchObjectPersister {

  /**
   * Deserializes a sketchObject.
   * @param panelElement The panelElement.
   * @param objectElement The objectElement.
   * @return The sketchObject.
   * @throws de.gallanix.lib.io.XmlParseException
   */
  ISketchObject load(Element panelElement, Element objectElement) throws XmlParseException;

}
