/*
 * Converts a sketch palette to and from dom4j XML: a sketchPalette element holds one
 * paletteItemList, and each paletteItem child in that list carries type and printName attributes
 * and a properties child. Reading runs from either readPalette overload through
 * readPaletteFromRoot into readItem once per item. Writing runs from either writePalette overload
 * through writePaletteToRoot into writeItem, so both directions share the tag and attribute
 * constants and must stay symmetric. The graphics properties of each item are delegated to
 * GraphicsPropertyPersister, which reads them according to the item's object type. Apart from
 * these constants the class holds no state.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.palette.persistence;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.gis.gisterm.map.layer.sketch.object.SketchObjectType;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPalette;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPaletteItem;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;
import de.gallanix.lib.xml.dom4j.ElementIterator;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.services.persistence.layer.xml.save.core.GraphicsPropertyPersister;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class SketchPalettePersister {

  /**
   * These tag and attribute names make up the stored format, so renaming one stops documents
   * written with the old name from reading back.
   */
  private static final String TAG_SKETCH_PALETTE = "sketchPalette";
  private static final String TAG_PALETTE_ITEM_LIST = "paletteItemList";
  private static final String TAG_PALETTE_ITEM = "paletteItem";
  private static final String TAG_PROPERTIES = "properties";

  private static final String ATTRIBUTE_TYPE = "type";
  private static final String ATTRIBUTE_PRINT_NAME = "printName";

  // xml -----------------------------------------------------------------------------------------

  public SketchPalette readPalette(Document document, IStringResolver resourceResolver)
      throws XmlParseException {
    Element rootElement = DocumentUtilities.getRootElement(document, TAG_SKETCH_PALETTE);
    return readPaletteFromRoot(rootElement, resourceResolver);
  }

  public SketchPalette readPalette(Element parent, IStringResolver resourceResolver)
      throws XmlParseException {
    // Unlike the Document overload, a missing sketchPalette child is not an error here; the caller
    // gets an empty palette instead.
    Element element = parent.element(TAG_SKETCH_PALETTE);
    if (element == null) {
      return new SketchPalette();
    }
    return readPaletteFromRoot(element, resourceResolver);
  }

  private SketchPalette readPaletteFromRoot(Element rootElement, IStringResolver resourceResolver)
      throws XmlParseException {
    SketchPalette palette = new SketchPalette();
    ElementIterator elementIterator = new ElementIterator(rootElement);
    Element itemListElement = elementIterator.nextElement(TAG_PALETTE_ITEM_LIST, true);
    ElementIterator itemListIterator = new ElementIterator(itemListElement);
    Element[] itemElements = itemListIterator.nextElements(TAG_PALETTE_ITEM, false);
    // Items are added in document order, which is the order writePaletteToRoot emits them from
    // getItems, so a write followed by a read keeps the palette order.
    for (int itemIndex = 0; itemIndex < itemElements.length; itemIndex++) {
      palette.add(readItem(itemElements[itemIndex], resourceResolver));
    }
    // Both checks run only after every item has been consumed, the inner list first and then the
    // root.
    itemListIterator.checkForNoMoreElements();
    elementIterator.checkForNoMoreElements();
    return palette;
  }

  private SketchPaletteItem readItem(Element itemElement, IStringResolver resourceResolver)
      throws XmlParseException {
    // The type name is resolved to a SketchObjectType before the properties are read, because
    // GraphicsPropertyPersister needs that type to interpret the properties element.
    String objectTypeName = ElementUtilities.getRequiredStringAttributeValue(itemElement,
        ATTRIBUTE_TYPE);
    SketchObjectType objectType = SketchObjectType.getByName(objectTypeName);
    String printName = ElementUtilities.getRequiredStringAttributeValue(itemElement,
        ATTRIBUTE_PRINT_NAME);
    ElementIterator elementIterator = new ElementIterator(itemElement);
    Element propertiesElement = elementIterator.nextElement(TAG_PROPERTIES, true);
    // A new GraphicsPropertyPersister is created for each item, and the resource resolver is
    // passed on to it unchanged.
    ISketchGraphicsProperties graphicsProperties = new GraphicsPropertyPersister()
        .readGraphicsProperties(propertiesElement, objectType, resourceResolver);
    elementIterator.checkForNoMoreElements();
    // The constructor takes type, properties and then printName, which is not the order the XML
    // holds them in.
    return new SketchPaletteItem(objectType, graphicsProperties, printName);
  }

  /**
   * Creates a new document whose root is the sketchPalette element; this is the counterpart of the
   * Document overload of readPalette.
   */
  public Document writePalette(SketchPalette palette) {
    Document document = DocumentHelper.createDocument();
    Element rootElement = document.addElement(TAG_SKETCH_PALETTE);
    writePaletteToRoot(palette, rootElement);
    return document;
  }

  /**
   * Appends the palette under parent, where readPalette(Element, ...) later looks it up by the
   * same tag.
   */
  public void writePalette(SketchPalette palette, Element parent) {
    Element paletteElement = parent.addElement(TAG_SKETCH_PALETTE);
    writePaletteToRoot(palette, paletteElement);
  }

  private void writePaletteToRoot(SketchPalette palette, Element rootElement) {
    // The list element is written even when the palette has no items, so the reader always finds
    // it.
    Element itemListElement = rootElement.addElement(TAG_PALETTE_ITEM_LIST);
    SketchPaletteItem[] paletteItems = palette.getItems();
    for (int itemIndex = 0; itemIndex < paletteItems.length; itemIndex++) {
      writeItem(itemListElement, paletteItems[itemIndex]);
    }
  }

  private void writeItem(Element parent, SketchPaletteItem item) {
    Element itemElement = parent.addElement(TAG_PALETTE_ITEM);
    // The type is stored by getName, the same string that SketchObjectType.getByName resolves on
    // reading.
    itemElement.addAttribute(ATTRIBUTE_TYPE, item.getType().getName());
    itemElement.addAttribute(ATTRIBUTE_PRINT_NAME, item.getPrintName());
    Element propertiesElement = itemElement.addElement(TAG_PROPERTIES);
    new GraphicsPropertyPersister().writeGraphicsProperties(propertiesElement, item.getProperties());
  }
}
