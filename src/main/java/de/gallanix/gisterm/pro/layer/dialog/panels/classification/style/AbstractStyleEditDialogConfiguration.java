package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogConfiguration;

/**
 * Modal dialog with one style page and okay and cancel buttons.
 */
public abstract class AbstractStyleEditDialogConfiguration extends AbstractDialogConfiguration {

  private final AbstractStyleDialogPage page;

  protected AbstractStyleEditDialogConfiguration(AbstractStyleDialogPage page) {
    super(page);
    this.page = page;
  }

  /**
   * The model edited by the page; its original properties change only if the user confirms.
   */
  public AbstractStyleEditModel getEditModel() {
    return page.getModel();
  }
}
