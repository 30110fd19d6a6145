/*
 * Describes one kind of data connection the wizard can offer. An entry creates a parameter model,
 * a page that edits that model, and finally the action that connects using it.
 */
package de.gallanix.gisterm.pro.dataaccess;

import de.gallanix.gisterm.pro.util.IAction;

import javax.swing.Icon;

import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

public interface IDataAccessWizardEntry<T> {

  public IAction createConnectionAction(T parameterModel);

  public T createPageModel();

  public IWizardPage createWizardPage(T parameterModel, IWizardConfiguration wizardConfiguration);

  public Icon getIcon();

  public String getPrintName();

  /**
   * When true, the wizard may finish on the selection page without showing this entry's parameter
   * page.
   */
  public boolean isPageOptional();
}
