/*
 * Swing action that asks the user for one image file and, unless the dialog is canceled, does
 * three things. It stores the file's bytes in the root repository under the image type, adds a
 * top-level entry to the repository tree, and adds an ImageNodeData node to every raw navigator
 * tree of the model. A lost login or an I/O failure is shown as a message over the parent
 * component instead of being thrown.
 */
package de.gallanix.cadenza.navigator.repository.images;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTree;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTreeList;
import de.gallanix.cadenza.core.repository.RepositoryItemDescription;
import de.gallanix.cadenza.core.repository.image.ImageNodeData;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.LoginLostException;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.navigator.module.NavigatorModule;
import de.gallanix.cadenza.navigator.module.NavigatorProResources;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.filechooser.SmartFileChooser;
import net.gallanix.commons.swing.filechooser.result.IFileChooserOpenResult;

/**
 * Copies an image file chosen by the user into the image directory of the root repository and
 * shows it in the navigator trees.
 */
public class AddImageToRepositoryAction extends SmartAction
{
  private static final long serialVersionUID = 1L;

  private final ICadenzaModel cadenzaModel;

  public AddImageToRepositoryAction(final NavigatorProResources resources, final ICadenzaModel cadenzaModel)
  {
    // Only the icon comes from the resources; the name and tooltip texts are fixed.
    super("Bild hinzuf\u00fcgen", resources.getImageIcon("add_image.gif"), "Bild in das Repository aufnehmen"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    Ensure.ensureArgumentNotNull(cadenzaModel);
    this.cadenzaModel = cadenzaModel;
  }

  @Override
  protected void execute(final Component parentComponent)
  {
    final IFileChooserOpenResult result = SmartFileChooser.getInstance().performOpenFileChooser(
        parentComponent, new ImageFileChooserOpenConfiguration());
    // Canceling returns before anything is read or stored.
    if (result.isCanceled())
    {
      return;
    }
    final File file = result.getSelectedFile();
    try
    {
      addImage(file);
    }
    catch (final LoginLostException e)
    {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Die Anmeldung ist nicht mehr g\u00fcltig.", e)); //$NON-NLS-1$
    }
    catch (final IOException e)
    {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Das Bild konnte nicht in das Repository aufgenommen werden.", e)); //$NON-NLS-1$
    }
  }

  private void addImage(final File file) throws IOException, LoginLostException
  {
    final String repositoryName = ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME;
    // The whole file is read into memory. If reading fails, IOException is thrown before anything
    // is stored. The returned key carries the internal item name used for the tree entry below.
    final IRepositoryItemKey itemKey = cadenzaModel.getRepositoryModel().getRepositoryManagement().saveToRepositoryWithInternalName(
        cadenzaModel.getUserData(), 0, NavigatorModule.IMAGE_TYPE, repositoryName, file.getName(), Files.readAllBytes(file.toPath()));
    // An empty path places the image at the top level, both in the repository tree and in every
    // navigator tree.
    final String[] path = new String[0];
    // Links the stored item into the repository tree under the image type, using the internal name
    // from the key together with the file name.
    cadenzaModel.getRepositoryPersistence().saveToRepositoryTree(
        path, NavigatorModule.IMAGE_TYPE.getName(), repositoryName, itemKey.getItemName(), file.getName());
    // Built from the same type, key and file name as the stored item; the last two values are
    // null.
    final RepositoryItemDescription itemDescription = new RepositoryItemDescription(
        NavigatorModule.IMAGE_TYPE.getName(), itemKey, file.getName(), null, null);
    final IRawNavigatorTreeList trees = cadenzaModel.getRawNavigatorTreeList();
    // Each tree gets its own node bound to that tree's data source category, so the image appears
    // in every tree without reloading.
    for (int i = 0; i < trees.getRawNavigatorTreeCount(); i++)
    {
      final IRawNavigatorTree tree = trees.getRawNavigatorTree(i);
      tree.addNode(path, new ImageNodeData(cadenzaModel, itemDescription, repositoryName, tree.getDataSourceCategory()));
    }
  }
}
