/*
 * Menu action that marks a map item as the start map. Running it writes nothing; it only registers
 * a DefaultMmlSaveProcessor for the item, and the file is written when that processor's
 * savePerformed is later called.
 */
package de.gallanix.gisterm.pro.repositorymanager.defaultmml;

import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryPersistence;
import de.gallanix.cadenza.repositorymanager.save.RepositoryManagerSaveProcessorRegistry;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public final class DefineDefaultMmlAction extends SmartAction {

  private final ICadenzaRepositoryPersistence persistence;
  private final IRepositoryItemDescription mapDescription;
  private final RepositoryManagerSaveProcessorRegistry saveProcessorRegistry;

  public DefineDefaultMmlAction(
      RepositoryManagerSaveProcessorRegistry saveProcessorRegistry, ICadenzaRepositoryPersistence persistence,
      IRepositoryItemDescription mapDescription) {
    // The German string is the menu label shown to the user.
    super("Als Startkarte definieren");
    this.saveProcessorRegistry = saveProcessorRegistry;
    this.persistence = persistence;
    this.mapDescription = mapDescription;

  }

  @Override
  protected void execute(Component parentComponent) {
    // Always registers under the same fixed PROCESSOR_TYPE key, with a fresh processor bound to
    // this action's item.
    saveProcessorRegistry.setSaveProcessor(
        DefaultMmlSaveProcessor.PROCESSOR_TYPE,
        new DefaultMmlSaveProcessor(
            persistence,
            mapDescription));

  }
}
