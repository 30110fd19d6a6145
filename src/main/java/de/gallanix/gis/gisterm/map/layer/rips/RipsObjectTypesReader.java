/*
 * Parses XML from the reader, with ripsObjectTypes as the root tag, into a RipsObjectTypes map.
 * Each ripsObjectTypeMapping child supplies integer ffc and oac attributes and a string objectType
 * attribute, and together these become one entry.
 */
package de.gallanix.gis.gisterm.map.layer.rips;

import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;
import de.gallanix.lib.xml.dom4j.ElementIterator;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.io.Reader;

import org.dom4j.Document;
import org.dom4j.Element;

public class RipsObjectTypesReader {

  private static final String TAG_RIPS_OBJECT_TYPE_MAPPING = "ripsObjectTypeMapping";
  private static final String TAG_RIPS_OBJECT_TYPES = "ripsObjectTypes";
  private static final String ATTRIBUTE_FFC = "ffc";
  private static final String ATTRIBUTE_OAC = "oac";
  private static final String ATTRIBUTE_OBJECT_TYPE = "objectType";

  public RipsObjectTypes read(Reader reader) throws DisyIOException {
    final Document document = DocumentUtilities.read(reader);
    final Element rootElement = DocumentUtilities.getRootElement(document, TAG_RIPS_OBJECT_TYPES);
    RipsObjectTypes ripsObjectTypes = new RipsObjectTypes();
    ElementIterator elementIterator = new ElementIterator(rootElement);

    Element[] mappingElements = elementIterator.nextElements(TAG_RIPS_OBJECT_TYPE_MAPPING, false);
    for (final Element element : mappingElements) {
      int ffc = ElementUtilities.getRequiredIntAttributeValue(element, ATTRIBUTE_FFC);
      int oac = ElementUtilities.getRequiredIntAttributeValue(element, ATTRIBUTE_OAC);
      String objectTypeName = ElementUtilities.getRequiredStringAttributeValue(element, ATTRIBUTE_OBJECT_TYPE);
      // When two elements share the same ffc and oac, the object type of the later element wins.
      ripsObjectTypes.add(new FfcOac(ffc, oac), objectTypeName);
    }
    elementIterator.checkForNoMoreElements();
    return ripsObjectTypes;
  }
}
