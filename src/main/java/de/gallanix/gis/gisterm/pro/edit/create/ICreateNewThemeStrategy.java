/*
 * A named option, with an icon, for creating a theme; it builds the wizard flow that carries out
 * the creation.
 */
package de.gallanix.gis.gisterm.pro.edit.create;

import javax.swing.Icon;

public interface ICreateNewThemeStrategy {

  public String getName();

  public Icon getIcon();

  public ICreateThemeWizardFlow createWizardFlow(
      String initialLayerName,
      ICreateThemeContext context);

}
