/*
 * Wizard flow for theme management, exposing the dialog page it shows.
 */
package de.gallanix.gis.sdo.management.layer.metadata;

import net.gallanix.commons.swing.dialog.userdialog.page.IDialogPage;

public interface IManageCadenzaSdoThemeWizardFlow {

  public IDialogPage getPage();
}
