/*
 * Turns a theme context into a wizard flow via createWizardFlow.
 */
package de.gallanix.gis.sdo.management.layer.metadata;

public class ManageCadenzaSdoThemeStrategy {

  public IManageCadenzaSdoThemeWizardFlow createWizardFlow(final IManageCadenzaSdoThemeContext context) {
    return null;
  }
}
