/*
 * Keeps a folder's name, optional print name and child items in insertion order. The item list is
 * guarded by the object's lock and is handed out as an unmodifiable snapshot, so callers can
 * iterate while others add or remove items.
 */
package de.gallanix.cadenza.core.repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

/**
 * A folder of the repository tree with its items in order.
 */
public class RepositoryFolderDescription implements IRepositoryFolderDescription
{
  private final String name;
  private final String printName;
  private final List<IFolderItem> items = new ArrayList<IFolderItem>();

  public RepositoryFolderDescription(final String name, final String printName)
  {
    Ensure.ensureArgumentNotNull(name);
    this.name = name;
    this.printName = printName;
  }

  public String getName()
  {
    return name;
  }

  public String getPrintName()
  {
    // Without a print name, the folder shows its name.
    return printName == null ? name : printName;
  }

  public synchronized List<IFolderItem> getItems()
  {
    // The list is a copy, so later adds and removes do not change a list already returned.
    return Collections.unmodifiableList(new ArrayList<IFolderItem>(items));
  }

  public synchronized void addItem(final IFolderItem item)
  {
    Ensure.ensureArgumentNotNull(item);
    items.add(item);
  }

  public synchronized boolean removeItem(final IFolderItem item)
  {
    // Removes the first element equal to the item and returns false if there is none.
    return items.remove(item);
  }

  public void accept(final IFolderItemVisitor visitor)
  {
    // Dispatches to the folder overload of the visitor.
    visitor.visit(this);
  }
}
