/*
 * Shows a fixed error message panel. The no-connection text comes from the message bundle, and a
 * literal action name is bound into its placeholder.
 */
package de.gallanix.gis.sdo.management.layer.create;

import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.message.MessageDialogPanel;

import org.eclipse.osgi.util.NLS;

public class NoSdoFeatureTypeAvailableErrorPanel extends MessageDialogPanel {

  public NoSdoFeatureTypeAvailableErrorPanel() {
    super(new Message(
        NLS.bind(GisSdoManagementMessages.NoSdoFeatureTypeAvailableErrorPanel_NoDbConnectionErrorMessage, "Datenverbindung \u00f6ffnen"),
        MessageType.ERROR));
  }
}
