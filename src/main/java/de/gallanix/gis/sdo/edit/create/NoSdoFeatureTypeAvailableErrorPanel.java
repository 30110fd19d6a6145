/*
 * Error panel with a fixed German message telling the user that no connection to an Oracle SDO
 * database is open yet, and which menu item opens one.
 */
package de.gallanix.gis.sdo.edit.create;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.message.MessageDialogPanel;

public class NoSdoFeatureTypeAvailableErrorPanel extends MessageDialogPanel {

  public NoSdoFeatureTypeAvailableErrorPanel() {
    super(new Message("Es ist noch keine Datenbankverbindung zu einer Oracle-SDO-Datenbank aufgebaut. Bauen Sie diese bitte zunächst auf (Menüpunkt \"GISterm > Datenverbindung öffnen\").", MessageType.ERROR));
  }

}
