/*
 * Provides the shared flow for saving a single map theme as a layer. The execute method picks the
 * theme, either the one given at construction or the one selected in the current view's legend. It
 * rejects the theme if it contains layers that cannot be saved. Only then does it hand the theme
 * to the subclass's saveLayer. Subclasses decide where the theme goes, and can write it to a
 * stream through performSaveLayer.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.layer.persistence.GisLayerDataProviderSourceRegistry;
import gis.services.gridaggregation.GridSurfaceLayer;
import gis.services.iso.surfaces.ISOSurfaceLayer;
import gis.services.persistence.layer.LayerPersistenceService;
import gis.services.persistence.themes.SerializableThemeFilter;

import java.awt.Component;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.Icon;

public abstract class AbstractLayerPersistenceAction extends AbstractPersistenceAction {

  /**
   * When non-null, this theme is saved regardless of the legend selection; when null, the
   * selection is read at each execution.
   */
  private final ITheme optionallyProvidedTheme;

  protected AbstractLayerPersistenceAction(String actionName, Icon icon, ITheme optionallyProvidedTheme) {
    super(actionName, icon);
    this.optionallyProvidedTheme = optionallyProvidedTheme;
  }

  /**
   * The checks run in this order: choose the theme, then the general unsaveable-layer filter, then
   * the feature-layer check. saveLayer is reached only when all of them pass, and each failure
   * shows an information message and returns.
   */
  @Override
  @SuppressWarnings("null")
  protected final void execute(Component parentComponent) {
    final ITheme saveTheme;
    if (optionallyProvidedTheme != null) {
      saveTheme = optionallyProvidedTheme;
    }
    else {
      ITheme[] selectedThemes = getSelectedThemes();
      if (selectedThemes.length == 0) {
        showInformationMessage(
            parentComponent,
            "Es ist kein Thema ausgewählt. Wählen Sie bitte zum Speichern ein Thema in der Legende aus."); //$NON-NLS-1$
        return;
      }
      if (selectedThemes.length > 1) {
        showInformationMessage(
            parentComponent,
            "Es sind mehrere Themen ausgewählt. Wählen Sie bitte zum Speichern ein einzelnes Thema aus."); //$NON-NLS-1$
        return;
      }
      saveTheme = selectedThemes[0];
    }
    // Rejection by this shared filter is reported with a generic message; the feature-layer case
    // below gets its own message, which suggests saving as a shapefile instead.
    if (SerializableThemeFilter.containsUnsaveableLayers(saveTheme)) {
      showInformationMessage(parentComponent, "Das selektierte Thema kann nicht gespeichert werden."); //$NON-NLS-1$
      return;
    }
    if (containsUnsaveableFeatureLayers(saveTheme)) {
      showInformationMessage(
          parentComponent,
          "Das selektierte Vektorthema kann nicht gespeichert werden. Sie können es als Shapefile speichern."); //$NON-NLS-1$
      return;
    }
    saveLayer(parentComponent, saveTheme);
  }

  /**
   * Returns true as soon as one qualifying feature layer fails isUnsaveableFeatureLayer; a theme
   * with no layers yields false.
   */
  private boolean containsUnsaveableFeatureLayers(ITheme theme) {
    for (GenericLayer layer : theme.getAllLayers()) {
      // Grid surface and ISO surface layers are also feature layers here, but they are skipped, so
      // they never trigger the shapefile message.
      if (layer instanceof FeatureLayer && !(layer instanceof GridSurfaceLayer) && !(layer instanceof ISOSurfaceLayer)) {
        FeatureLayer featureLayer = (FeatureLayer) layer;
        if (isUnsaveableFeatureLayer(featureLayer)) {
          return true;
        }
      }
    }
    return false;
  }

  protected abstract void saveLayer(final Component parentComponent, ITheme saveTheme);

  @Override
  protected String getMessageTitle() {
    return "Speichern"; //$NON-NLS-1$
  }

  private ITheme[] getSelectedThemes() {
    final IGisView gisView = getSelectedGisView();
    if (gisView == null) {
      return new ITheme[0];
    }
    return gisView.getMapModel().getSelectionModel().getSelectedThemes();
  }

  /**
   * Writes through the shared layer persistence instance; the stream is left open, so closing it
   * is up to the caller.
   */
  protected final void performSaveLayer(ITheme theme, OutputStream stream) throws IOException {
    LayerPersistenceService.layerPersistence.save(stream, theme);
  }

  /**
   * A layer counts as unsaveable only when all three hold: its data provider type is not
   * registered, it has no query, and it has no point table model. For example, an unregistered
   * provider type with a query set is still saveable.
   */
  private boolean isUnsaveableFeatureLayer(FeatureLayer featureLayer) {
    GisLayerDataProviderSourceRegistry dataProviderSourcesRegistry = GisLayerDataProviderSourceRegistry.getInstance();
    return !dataProviderSourcesRegistry.isRegistered(featureLayer.getDataProvider().getType())
        && featureLayer.getQuery() == null
        && featureLayer.getPointTableModel() == null;
  }

}
