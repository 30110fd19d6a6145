/*
 * Saves a list of measurement graphics as a "measurementObjectList" element with one
 * "measurementObject" child per entry, each filled by MeasurementObjectPersister. Restoring hands
 * each child back to that persister and appends the result to the given list.
 */
package gis.services.persistence.layer.xml.save.measure;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.AbstractMeasurementGraphicsObject;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class MeasurementObjectListPersister {

  private final MeasurementObjectPersister objectPersister = new MeasurementObjectPersister();

  public void serialize(Element parent, final GisGraphicsObjectList objectList) {
    Element listElement = parent.addElement("measurementObjectList");

    for (int index = 0; index < objectList.getGraphicsObjectCount(); index++) {
      Element objectElement = listElement.addElement("measurementObject");
      // Each entry is cast to AbstractMeasurementGraphicsObject, so the list must hold only
      // measurement objects; any other graphics object throws ClassCastException here.
      objectPersister.serialize(objectElement,
          (AbstractMeasurementGraphicsObject) objectList.getGraphicsObject(index));
    }
  }

  public void restore(Element parent, GisGraphicsObjectList objectList) throws XmlParseException {

    Element listElement = parent.element("measurementObjectList");
    Element[] allObjectElements = ElementUtilities.getElements(listElement, "measurementObject");

    for (int index = 0; index < allObjectElements.length; index++) {
      Element objectElement = allObjectElements[index];
      AbstractMeasurementGraphicsObject restoredObject = objectPersister.restore(objectElement);
      // Restored objects are appended, so entries already in the list stay ahead of them.
      objectList.add(restoredObject);
    }
  }
}
