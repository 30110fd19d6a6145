package de.gallanix.cadenza.core.repository;

/**
 * An entry of the repository tree: a folder or an item.
 */
public interface IFolderItem
{
  String getName();

  String getPrintName();

  void accept(IFolderItemVisitor visitor);
}
