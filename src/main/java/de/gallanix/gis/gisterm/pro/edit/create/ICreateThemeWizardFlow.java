/*
 * One theme-creation wizard: a dialog page shown to the user and a step that builds the resulting
 * layer while reporting progress to a monitor.
 */
package de.gallanix.gis.gisterm.pro.edit.create;

import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;

public interface ICreateThemeWizardFlow {

  public IDialogPage getPage();

  /**
   * Errors meant for the user are reported as MessageException rather than as a returned null.
   */
  public GenericLayer performCreateLayer(IProgressMonitor progressMonitor) throws MessageException;
}
