package de.gallanix.cadenza.core.repository.itemdata;

import de.gallanix.lib.io.XmlParseException;

import org.dom4j.Element;

/**
 * Reads and writes the item data of one item type in the repository tree file.
 */
public interface IItemDataPersister
{
  String getItemType();

  IRepositoryItemData load(Element element) throws XmlParseException;

  void save(Element element, IRepositoryItemData itemData);
}
