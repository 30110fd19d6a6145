/*
 * Converts the item data of a url resource root to and from XML. load reads the text of the
 * required prefix child element into a UrlResourceRootReferenceData, and save writes that prefix
 * back as a child element of the same name. The item type string is the same one that
 * UrlResourceRootRawNodeGenerator uses.
 */
package de.gallanix.gis.gisterm.repository.urlresourceroots;

import de.gallanix.cadenza.core.repository.itemdata.IItemDataPersister;
import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class UrlResourceRootItemDataPersister implements IItemDataPersister {

  private static final String ELEMENT_PREFIX = "prefix";

  public IRepositoryItemData load(Element element) throws XmlParseException {
    String prefix = ElementUtilities.getRequiredTextElementValue(element, ELEMENT_PREFIX);
    return new UrlResourceRootReferenceData(prefix);
  }

  public void save(Element element, IRepositoryItemData itemData) {
    // Item data of any other class fails here with a ClassCastException.
    UrlResourceRootReferenceData data = (UrlResourceRootReferenceData) itemData;
    element.addElement(ELEMENT_PREFIX).addText(data.getPrefix());
  }

  public String getItemType() {
    return "UrlResourceRoot";
  }

}
