package net.gallanix.commons.swing.dialog.userdialog.page.aggregated;

import net.gallanix.commons.swing.dialog.userdialog.page.IDialogPage;

/**
 * One of several alternative pages, with a label to choose it and the result it produced.
 */
public interface IDialogPageWithModel<M>
{
  IDialogPage getDialogPage();

  String getLabel();

  /** The result of the page, valid once its input is valid. */
  M getModel();
}
