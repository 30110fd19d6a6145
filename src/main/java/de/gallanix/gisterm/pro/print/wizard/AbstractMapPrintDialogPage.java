/*
 * Base for the print wizard's dialog pages. The title is final, so every subclass page shows the
 * same fixed title; message, description and content stay with the subclasses.
 */
package de.gallanix.gisterm.pro.print.wizard;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

public abstract class AbstractMapPrintDialogPage extends AbstractDialogPage {

  public AbstractMapPrintDialogPage(IBasicMessage defaultMessage) {
    super(defaultMessage);
  }

  @Override
  public final String getTitle() {
    return "In Datei drucken";
  }
}
