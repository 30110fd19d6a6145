/*
 * Writes and reads a shapefile query result as an "attributeList" element that holds first the
 * atomic attribute descriptions and then the value rows, both handled by
 * AttributePersistenceUtilities. Reading walks the children with one ElementIterator in that same
 * order, uses the types derived from the descriptions to parse the values, and then checks that no
 * further children remain.
 */
package gis.services.persistence.layer.xml.save;

import de.gallanix.cadenza.core.data.persistence.AttributePersistenceUtilities;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementIterator;

import gis.gisterm.management.ShapefileQueryAttributeValueList;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Element;

/**
 * Schreiben von Abfrageergebnissen auf Shapelayer
 * 
 */
public class ShapeFileQueryAttributeValueListPersister {

  public static final String TAG_ATTRIBUTE_LIST = "attributeList";

  public void write(Element parent, ShapefileQueryAttributeValueList attributeValueList) {
    IAtomicAttributeDescription[] attributes = attributeValueList.getAttributes();

    // With no attributes nothing is written, not even an empty "attributeList" element.
    if (attributes.length == 0) {
      return;
    }

    Element attributeListElement = parent.addElement(TAG_ATTRIBUTE_LIST);
    AttributePersistenceUtilities.addAtomicAttributes(attributeListElement, attributes);
    Object[][] attributeValues = attributeValueList.getAttributeValues();
    AttributePersistenceUtilities.addAttributeValues(attributeListElement, attributeValues);
  }

  public ShapefileQueryAttributeValueList read(Element parent) throws XmlParseException {
    Ensure.ensureArgumentEquals("Wrong element name", TAG_ATTRIBUTE_LIST, parent.getName());
    // One shared iterator consumes descriptions and then values in the order write produced them,
    // so swapping the two reads would misparse the element.
    ElementIterator iterator = new ElementIterator(parent);

    IAtomicAttributeDescription[] attributeDescriptions = AttributePersistenceUtilities
        .readAtomicAttributes(iterator);
    AttributeType[] attributeTypes = AttributePersistenceUtilities
        .getAttributeTypes(attributeDescriptions);
    Object[][] values = AttributePersistenceUtilities.readAttributeValues(iterator, attributeTypes);

    iterator.checkForNoMoreElements();
    return new ShapefileQueryAttributeValueList(attributeDescriptions, values);
  }
}
