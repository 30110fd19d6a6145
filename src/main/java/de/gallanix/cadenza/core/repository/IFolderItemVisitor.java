package de.gallanix.cadenza.core.repository;

/**
 * Told the kind of a folder item.
 */
public interface IFolderItemVisitor
{
  void visit(IRepositoryFolderDescription folderDesc);

  void visit(IRepositoryItemDescription itemDesc);
}
