/*
 * Connects a display to the themes of a map model. setMapModel detaches from any previous theme
 * model and unregisters from its layers, then listens on the new model, registers itself with
 * every Layer of every theme and redraws. Theme add, remove and move events redraw the affected
 * theme's extent, while legend setting changes redraw the whole display. Region redraws reach a
 * Display only when the manager was built with one; full redraws always go to the generic display.
 */
package gis.gisterm.gcore;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;

import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.model.MapModelUtilities;

import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class LayerManager {

  private final GenericDisplay genericDisplay;
  /**
   * Null when the manager was built from a plain GenericDisplay. Region validations are then
   * dropped.
   */
  private final Display display;
  private IThemeModel themeModel;
  private IThemeSelectionModel selectionModel;
  private final IThemeModelListener layerModelListener;
  private final ILegendSettingsChangeListener legendListener;

  public LayerManager(final GenericDisplay genericDisplay) {
    this(genericDisplay, null);
  }

  public LayerManager(final Display displayWindow) {
    // The same window serves as both the full-redraw target and the region target.
    this(displayWindow, displayWindow);
  }

  private LayerManager(final GenericDisplay genericDisplay, final Display display) {
    this.genericDisplay = genericDisplay;
    this.display = display;
    legendListener = new ILegendSettingsChangeListener() {
      @Override
      public void legendSettingsChanged(final GenericLegendLayer[] legendLayers) {
        // Any legend setting change redraws the whole display instead of a region.
        validate();
      }
    };
    layerModelListener = new IThemeModelListener() {
      @Override
      public void themeAdded(final ThemeModelEvent event) {
        final ITheme theme = event.getTheme();
        // The manager registers with the new theme's layers before its extent is redrawn.
        prepareAdd(theme);
        validate(theme.getExtent());
      }

      @Override
      public void themeRemoved(final ThemeModelEvent event) {
        final ITheme theme = event.getTheme();
        prepareRemove(theme);
        // After unregistering, the theme is also removed from the generic display, and then its
        // former extent is redrawn.
        genericDisplay.removeLayer(theme);
        validate(theme.getExtent());
      }

      @Override
      public void themeMoved(final ThemeModelEvent event, final int fromIndex, final int toIndex) {
        final ITheme theme = event.getTheme();
        // The indices are not used; only the theme's extent is redrawn.
        validate(theme.getExtent());
      }
    };
  }

  private void prepareRemove(final ITheme theme) {
    // A null theme is rejected. Only layers that are Layer instances get unregistered, and other
    // GenericLayer types are skipped.
    Ensure.ensureArgumentNotNull(theme);
    theme.removeLegendSettingsChangeListener(legendListener);
    final GenericLayer[] allLayers = theme.getAllLayers();
    for (int index = 0; index < allLayers.length; index++) {
      final GenericLayer layer = allLayers[index];
      if (layer instanceof Layer) {
        ((Layer) layer).removeLayerManager(this);
      }
    }
  }

  public void zoomTo(final IWorldBox wb) {
    setMinWorldBox(wb);
  }

  public void setMinWorldBox(final IWorldBox wb) {
    genericDisplay.setMinWorldBox(wb);
  }

  @Deprecated
  public IWorldBox getExtent() {
    return MapModelUtilities.getTotalExtent(themeModel);
  }

  public final void validate() {
    genericDisplay.validateDisplay();
  }

  public void validate(final IWorldBox box) {
    // A null box, such as a theme without an extent, falls back to a full redraw.
    if (box == null) {
      validate();
      return;
    }
    if (display != null) {
      display.validate(box);
    }
  }

  public final void validate(final List<IWorldBox> boxList) {
    if (display != null) {
      // The queued boxes are copied into an array, so the caller may clear its list afterwards.
      display.validate(boxList.toArray(new IWorldBox[boxList.size()]));
    }
  }

  public Display getDisplay() {
    return display;
  }

  @Deprecated
  public IDisplayScaleListenable getDisplayWindow() {
    return display;
  }

  public void setMapModel(final IMapModel mapModel) {
    Ensure.ensureArgumentNotNull(mapModel);
    // Unregisters from the old model first, so setting the same model again does not register this
    // manager twice with its layers.
    if (themeModel != null) {
      themeModel.removeThemeModelListener(layerModelListener);
      final ITheme[] oldThemes = MapModelUtilities.getAllThemes(themeModel);
      for (int i = 0; i < oldThemes.length; i++) {
        prepareRemove(oldThemes[i]);
      }
    }
    themeModel = mapModel.getThemeModel();
    selectionModel = mapModel.getSelectionModel();
    themeModel.addThemeModelListener(layerModelListener);
    final ITheme[] allThemes = MapModelUtilities.getAllThemes(mapModel.getThemeModel());
    for (int i = 0; i < allThemes.length; i++) {
      prepareAdd(allThemes[i]);
    }
    // A full redraw, because the entire set of themes may have changed.
    validate();
  }

  public IThemeSelectionModel getSelectionModel() {
    return selectionModel;
  }

  public IThemeModel getThemeModel() {
    return themeModel;
  }

  private void prepareAdd(final ITheme theme) {
    theme.addLegendSettingsChangeListener(legendListener);
    final GenericLayer[] layers = theme.getAllLayers();
    for (int i = 0; i < layers.length; i++) {
      if (layers[i] instanceof Layer) {
        ((Layer) layers[i]).addManager(this);
      }
    }
  }
}
