/*
 * Writes a map panel's sketch objects into a single list element under a panel element, and reads
 * them back into a given object list. Each object becomes one child element, and a shared
 * SketchObjectPersister handles each one's type, geometry and properties in both directions.
 * Elements are written and read in list order, so objects come back in the order they were saved.
 */
package gis.services.persistence.layer.xml.save.sketch;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

/**
 * Persists list of sketch objects.
 */
public class SketchObjectListPersister implements ISpecialDataXmlConstants {

  /**
   * One per-object persister, reused for every element in both directions; the list loops add only
   * the per-object wrapper elements.
   */
  private final SketchObjectPersister objectPersister = new SketchObjectPersister();

  /**
   * Serializes a GisGraphicsObjectList.
   * @param panelElement The panelElement.
   * @param objectList The objectList.
   */
  public void serialize(Element panelElement, GisGraphicsObjectList objectList) {
    // A new list element is added on every call, so serializing twice into the same panel element
    // leaves two lists, and restore reads only the first.
    Element listElement = panelElement.addElement(TAG_SKETCH_OBJECT_LIST);
    for (int index = 0; index < objectList.getGraphicsObjectCount(); index++) {
      Element objectElement = listElement.addElement(TAG_SKETCH_OBJECT);
      // Every graphics object in the list must be an ISketchObject, or this cast throws
      // ClassCastException; for example, a list of three sketch objects yields three sketchObject
      // children, indexed 0 to 2.
      objectPersister.serialize(objectElement, (ISketchObject)objectList.getGraphicsObject(index));
    }
  }

  /**
   * Deserializes a GisGraphicsObjectList.
   * @param panelElement The panelElement.
   * @param objectList The objectList.
   * @throws de.gallanix.lib.io.XmlParseException
   */
  public void restore(Element panelElement, GisGraphicsObjectList objectList, IStringResolver resourceResolver) throws XmlParseException {
    // Looks up the first sketchObjectList child by tag, mirroring the single element that
    // serialize adds.
    Element listElement = panelElement.element(TAG_SKETCH_OBJECT_LIST);
    Element[] allObjectElements = ElementUtilities.getElements(listElement, TAG_SKETCH_OBJECT);
    for (int index = 0; index < allObjectElements.length; index++) {
      Element objectElement = allObjectElements[index];
      ISketchObject restoredObject = objectPersister.restore(objectElement, resourceResolver);
      // Restored objects are appended to whatever objectList already holds; nothing is cleared
      // first, and a parse failure part way leaves the earlier objects added.
      objectList.add(restoredObject);
    }
  }
}
