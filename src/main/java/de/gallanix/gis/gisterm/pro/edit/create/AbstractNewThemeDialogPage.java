/*
 * Abstract base for new-theme dialog pages; it only passes the default message to SmartDialogPage.
 */
package de.gallanix.gis.gisterm.pro.edit.create;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;

public abstract class AbstractNewThemeDialogPage extends SmartDialogPage {

  public AbstractNewThemeDialogPage(BasicMessage defaultMessage) {
    super(defaultMessage);
  }

}
