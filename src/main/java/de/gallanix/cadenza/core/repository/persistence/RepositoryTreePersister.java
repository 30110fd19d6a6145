/*
 * Turns a repository tree file into a tree of folder and item descriptions, and writes such a tree
 * back into that file. Reading walks the XML elements recursively and builds the folders depth
 * first. Writing walks the folders with a visitor and produces matching elements. The registry
 * supplies one persister per item type for the optional data child. Read and write handle that
 * child under the same condition, so data survives a round trip only for types that have a
 * registered persister.
 */
package de.gallanix.cadenza.core.repository.persistence;

import de.gallanix.cadenza.core.repository.IFolderItem;
import de.gallanix.cadenza.core.repository.IFolderItemVisitor;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.IRepositoryTreeDescription;
import de.gallanix.cadenza.core.repository.RepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.RepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.RepositoryTreeDescription;
import de.gallanix.cadenza.core.repository.itemdata.IItemDataPersister;
import de.gallanix.cadenza.core.repository.itemdata.RepositoryItemDataPersisterRegistry;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.lib.io.XmlParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * Reads and writes a repository tree file: nested <code>folder</code> elements (name, printName)
 * and <code>item</code> elements (type, name, printName, description) whose <code>data</code>
 * child is written by the item data persister of the type.
 */
public class RepositoryTreePersister
{
  /**
   * Used only when writing. On reading, the root element's name is not checked, and only its
   * children are read.
   */
  private static final String ROOT = "repositoryTree"; //$NON-NLS-1$
  private static final String FOLDER = "folder"; //$NON-NLS-1$
  private static final String ITEM = "item"; //$NON-NLS-1$
  private static final String DATA = "data"; //$NON-NLS-1$

  /**
   * Each item read from the file gets a key in this repository together with its name attribute.
   */
  private final RepositoryReference repository;
  private final RepositoryItemDataPersisterRegistry persisters;

  public RepositoryTreePersister(final RepositoryReference repository, final RepositoryItemDataPersisterRegistry persisters)
  {
    this.repository = repository;
    this.persisters = persisters;
  }

  public IRepositoryTreeDescription read(final InputStream stream) throws IOException
  {
    try
    {
      final Document document = new SAXReader().read(stream);
      // The root folder has an empty name and a null print name. Only its contents come from the
      // file.
      final RepositoryFolderDescription root = new RepositoryFolderDescription("", null); //$NON-NLS-1$
      readFolder(document.getRootElement(), root);
      return new RepositoryTreeDescription(root);
    }
    catch (final DocumentException e)
    {
      // Both parse errors and item data errors are turned into IOException, with the cause kept,
      // so callers handle a single exception type.
      throw new IOException("Unable to parse repository tree", e); //$NON-NLS-1$
    }
    catch (final XmlParseException e)
    {
      throw new IOException("Illegal item data in repository tree", e); //$NON-NLS-1$
    }
  }

  /**
   * Children are handled in document order, so items keep their file order. Elements other than
   * folder and item are skipped. A subfolder is filled completely before it is added to its
   * parent.
   */
  private void readFolder(final Element element, final IRepositoryFolderDescription folder) throws XmlParseException
  {
    for (final Element child : element.elements())
    {
      if (FOLDER.equals(child.getName()))
      {
        final RepositoryFolderDescription subFolder = new RepositoryFolderDescription(
            child.attributeValue("name"), child.attributeValue("printName")); //$NON-NLS-1$ //$NON-NLS-2$
        readFolder(child, subFolder);
        folder.addItem(subFolder);
      }
      else if (ITEM.equals(child.getName()))
      {
        // A missing attribute yields null, so the type, name, print name and description of an
        // item may each be null.
        final String type = child.attributeValue("type"); //$NON-NLS-1$
        final IItemDataPersister persister = persisters.getPersister(type);
        final Element dataElement = child.element(DATA);
        folder.addItem(new RepositoryItemDescription(
            type,
            new RepositoryItemKey(repository, child.attributeValue("name")), //$NON-NLS-1$
            child.attributeValue("printName"), //$NON-NLS-1$
            child.attributeValue("description"), //$NON-NLS-1$
            persister == null || dataElement == null ? null : persister.load(dataElement)));
      }
    }
  }

  public void write(final IRepositoryTreeDescription tree, final OutputStream stream) throws IOException
  {
    // A new document is built every time, so the written file holds only what the tree contains
    // now.
    final Document document = DocumentHelper.createDocument();
    writeFolder(document.addElement(ROOT), tree.getRootFolder());
    final XMLWriter writer = new XMLWriter(stream, OutputFormat.createPrettyPrint());
    writer.write(document);
    // The writer is flushed but not closed, so the stream stays open and remains the caller's to
    // close.
    writer.flush();
  }

  private void writeFolder(final Element element, final IRepositoryFolderDescription folder)
  {
    for (final IFolderItem item : folder.getItems())
    {
      // The visitor dispatches on the kind of entry. A folder recurses with its own element as the
      // parent, and an item becomes a leaf element.
      item.accept(new IFolderItemVisitor()
      {
        public void visit(final IRepositoryFolderDescription folderDesc)
        {
          final Element folderElement = element.addElement(FOLDER);
          // In dom4j, adding an attribute with a null value leaves it out, so null names and
          // descriptions are read back as null.
          folderElement.addAttribute("name", folderDesc.getName()); //$NON-NLS-1$
          folderElement.addAttribute("printName", folderDesc.getPrintName()); //$NON-NLS-1$
          writeFolder(folderElement, folderDesc);
        }

        public void visit(final IRepositoryItemDescription itemDesc)
        {
          final Element itemElement = element.addElement(ITEM);
          itemElement.addAttribute("type", itemDesc.getType()); //$NON-NLS-1$
          itemElement.addAttribute("name", itemDesc.getName()); //$NON-NLS-1$
          itemElement.addAttribute("printName", itemDesc.getPrintName()); //$NON-NLS-1$
          itemElement.addAttribute("description", itemDesc.getDescription()); //$NON-NLS-1$
          final IItemDataPersister persister = persisters.getPersister(itemDesc.getType());
          // This is the same condition as on reading. Without a registered persister, an item's
          // data is dropped from the file.
          if (persister != null && itemDesc.getData() != null)
          {
            persister.save(itemElement.addElement(DATA), itemDesc.getData());
          }
        }
      });
    }
  }
}
