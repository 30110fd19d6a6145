/*
 * Supplies the start-map context-menu entry for the repository tree. Only the last element of the
 * selected path is inspected, through a visitor. Folders and items of any type other than "MML"
 * get no menu entry. Items of type "MML" get a DefineDefaultMmlAction in the OTHER group.
 */
package de.gallanix.gisterm.pro.repositorymanager.defaultmml;

import de.gallanix.cadenza.core.repository.IFolderItem;
import de.gallanix.cadenza.core.repository.IFolderItemVisitor;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryPersistence;
import de.gallanix.cadenza.repositorymanager.save.RepositoryManagerSaveProcessorRegistry;
import de.gallanix.lib.basics.holder.ObjectHolder;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;
import net.gallanix.commons.swing.tree.ISmartTreeActionFactory;

public class DefineDefaultMmlActionFactory implements ISmartTreeActionFactory<IFolderItem> {

  private final ICadenzaRepositoryPersistence persistence;
  private final RepositoryManagerSaveProcessorRegistry saveProcessorRegistry;

  public DefineDefaultMmlActionFactory(
      RepositoryManagerSaveProcessorRegistry saveProcessorRegistry, ICadenzaRepositoryPersistence persistence) {
    this.saveProcessorRegistry = saveProcessorRegistry;
    this.persistence = persistence;
  }

  @Override
  public GroupedMenuItem createMenuItem(IFolderItem[] path) {
    // A holder is used because the anonymous visitor cannot assign a local variable of this
    // method.
    final ObjectHolder<GroupedMenuItem> result = new ObjectHolder<GroupedMenuItem>(GroupedMenuItem.class);
    path[path.length - 1].accept(new IFolderItemVisitor() {
      @Override
      public void visit(IRepositoryFolderDescription folderDesc) {
        result.setValue(null);
      }

      @Override
      public void visit(IRepositoryItemDescription itemDesc) {
        // The type must equal "MML" exactly, with case respected; "mml" gets no menu item.
        if ("MML".equals(itemDesc.getType())) {
          final DefineDefaultMmlAction action = new DefineDefaultMmlAction(saveProcessorRegistry, persistence, itemDesc);
          result.setValue(new GroupedMenuItem(action, ActionGroupId.OTHER));
        }
        else {
          result.setValue(null);
        }
      }
    });
    return result.getValue();
  }
}
