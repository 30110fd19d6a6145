/*
 * Keeps the single selected theme usable when the map scale changes, within a fixed set of themes.
 * connectVisibilityFocus builds a group and registers two listeners on the map model. One drops
 * themes from the set as they are removed from the theme model. The other runs on each scale
 * change: if the single selected theme is in the set and hidden at the new scale, it selects the
 * first theme in set order that is visible there. After setup, only those listeners hold the
 * group.
 */
package gis.services.persistence.selection;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.MapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;

import gis.gisterm.map.model.MapModelSelectionUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LayerVisibilityFocusGroup {

  private final List<ITheme> themes;
  private final IMapModel mapModel;

  public static void connectVisibilityFocus(final IMapModel mapModel, final ITheme[] themes) {
    final LayerVisibilityFocusGroup group = new LayerVisibilityFocusGroup(mapModel, themes);
    group.initialize();
  }

  private LayerVisibilityFocusGroup(final IMapModel mapModel, final ITheme[] themes) {
    this.mapModel = mapModel;
    // Copied into an ArrayList because themeRemoved shrinks it; the list from Arrays.asList has a
    // fixed size, and remove on it would throw.
    this.themes = new ArrayList<>(Arrays.asList(themes));
  }

  private void initialize() {
    mapModel.getThemeModel().addThemeModelListener(new IThemeModelListener() {
      public void themeAdded(ThemeModelEvent event) {
      // ignore
      }

      public void themeRemoved(ThemeModelEvent event) {
        // Without this removal, a theme already deleted from the map could still be chosen as the
        // new selection on a scale change.
        if (themes.contains(event.getTheme())) {
          themes.remove(event.getTheme());
        }
      }

      public void themeMoved(ThemeModelEvent event, int oldIndex, int newIndex) {
      // ignore
      }
    });
    mapModel.getViewProperties().addMapViewPropertiesListener(new MapViewPropertiesAdapter() {
      @Override
      public void scaleChanged(IMapViewProperties properties) {
        double scale = properties.getScale();
        final ITheme selectedTheme = MapModelSelectionUtilities.getSingleSelectedTheme(mapModel.getSelectionModel());
        // Example: with the set A, B, C and B selected, if the new scale hides A and B but shows
        // C, then C becomes selected. A null selected theme, a visible one, or one outside the set
        // leaves the selection alone.
        if ((selectedTheme != null) && (!selectedTheme.isVisibleInScale(scale)) && (themes.contains(selectedTheme))) {
          selectFirstLayerInVisibleScale(scale);
        }
      }

      protected void selectFirstLayerInVisibleScale(double scale) {
        // Order is the array order given at connection, so earlier themes win; if none is visible
        // at the scale, nothing changes.
        for (int i = 0; i < themes.size(); i++) {
          final ITheme theme = themes.get(i);
          if (theme.isVisibleInScale(scale)) {
            mapModel.getSelectionModel().setSelectedTheme(theme);
            return;
          }
        }
      }
    });
  }

}
