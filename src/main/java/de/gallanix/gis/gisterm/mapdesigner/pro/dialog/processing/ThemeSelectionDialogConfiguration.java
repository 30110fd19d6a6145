/*
 * Configures a single-choice selection dialog over a fixed array of themes. It supplies the items,
 * the German title, prompt and list label, and the error text shown when nothing is chosen. Each
 * item is rendered through a new ThemeObjectUi.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.select.AbstractOneOutOfManyDialogConfiguration;
import net.gallanix.commons.swing.ui.IObjectUi;

public class ThemeSelectionDialogConfiguration extends AbstractOneOutOfManyDialogConfiguration<ITheme> {

  private final ITheme[] themes;

  public ThemeSelectionDialogConfiguration(final ITheme[] themes) {
    // Null arrays and null entries are rejected when the object is built, so getItems never yields
    // null elements. The array is stored as given, without copying.
    Ensure.ensureArgumentNotNull(themes);
    Ensure.ensureArgumentArrayContentsNotNull(themes);
    this.themes = themes;
  }

  @Override
  public ITheme[] getItems() {
    return themes;
  }

  @Override
  public IObjectUi<ITheme> getObjectUi() {
    return new ThemeObjectUi();
  }

  @Override
  public String getNoItemSelectedErrorMessageText() {
    return "Es wurde kein Thema ausgewählt. Bitte wählen Sie ein Thema aus der Liste.";
  }

  @Override
  public String getDefaultMessageText() {
    return "Bitte wählen Sie das Thema aus, dessen Eigenschaften bearbeitet werden sollen.";
  }

  @Override
  public String getTitle() {
    return "Themeneigenschaften bearbeiten";
  }

  @Override
  public String getLabel() {
    return "Verfügbare Themen:";
  }
}
