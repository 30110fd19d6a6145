/*
 * Single wizard page for adding a placeholder item of one object type. Its fixed base message says
 * that no further settings are needed. addPanels then shows either the normal content text or, if
 * the parent folder already holds an item of that object type, the error text. The folder's direct
 * items are scanned again on each call to addPanels.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import de.gallanix.cadenza.core.repository.IFolderItem;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.dialog.message.MessageDialogPanel;

public class NewAdapterDefaultRepositoryManagerPage extends SmartDialogPage {

  private final IRepositoryFolderDescription parentFolder;
  private final String title;
  private final String objectType;

  private final String contentMessage;
  private final String containsMessage;

  public NewAdapterDefaultRepositoryManagerPage(
      IRepositoryFolderDescription parentFolder,
      String objectType,
      String title,
      String contentMessage,
      String containsMessage) {
    // This base message goes to SmartDialogPage and does not depend on the folder check.
    super(new BasicMessage("Es sind keine weiteren Einstellungen erforderlich."));
    this.parentFolder = parentFolder;
    this.objectType = objectType;
    this.title = title;
    this.contentMessage = contentMessage;
    this.containsMessage = containsMessage;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    final IMessage message;
    // For example, with object type "geoAdapterDefault" and one such item already in the folder,
    // containsMessage is shown with type ERROR; otherwise contentMessage is shown as NORMAL.
    if (containsGeoAdapterDefault()) {
      message = new Message(containsMessage, MessageType.ERROR);
    }
    else {
      message = new Message(contentMessage, MessageType.NORMAL);
    }
    builder.add(new MessageDialogPanel(message));
  }

  private boolean containsGeoAdapterDefault() {
    for (final IFolderItem folderItem : parentFolder.getItems()) {
      // Only repository item descriptions are compared by type; every other folder item is
      // skipped.
      if (folderItem instanceof IRepositoryItemDescription) {
        final IRepositoryItemDescription itemDescription = (IRepositoryItemDescription) folderItem;
        // The type must match exactly, case included, and the first match ends the scan.
        if (itemDescription.getType().equals(objectType)) {
          return true;
        }
      }
    }
    return false;
  }
}
