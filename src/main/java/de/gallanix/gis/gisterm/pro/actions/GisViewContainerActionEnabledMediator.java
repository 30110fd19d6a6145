/*
 * Keeps a Swing action's enabled flag in step with the theme selection of a GIS view container,
 * leaving the decision to a provider. connect registers a selection listener and also sets the
 * flag once straight away. That first call makes the action correct before any selection change
 * happens.
 */
package de.gallanix.gis.gisterm.pro.actions;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.gisview.IGisTermThemeSelectionListener;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import javax.swing.Action;

public class GisViewContainerActionEnabledMediator {

  public static void connect(
      final IGisViewContainer gisViewContainer,
      final Action action,
      final IEnabledByThemesProvider enabledProvider) {
    gisViewContainer.addThemeSelectionListener(new IGisTermThemeSelectionListener() {
      @Override
      public void themesSelected(ITheme[] selectedThemes) {
        // Reads the container's current selection rather than the event's array, so both update
        // paths use the same source.
        updateEnabled(action, enabledProvider, gisViewContainer);
      }
    });
    updateEnabled(action, enabledProvider, gisViewContainer);
  }

  private static void updateEnabled(
      Action action,
      IEnabledByThemesProvider enabledProvider,
      IGisViewContainer gisViewContainer) {
    action.setEnabled(enabledProvider.isEnabled(gisViewContainer.getSelectedThemes()));
  }
}
