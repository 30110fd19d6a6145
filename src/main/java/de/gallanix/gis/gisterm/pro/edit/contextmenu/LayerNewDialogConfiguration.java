/*
 * Configures the dialog for capturing a new geometry. On confirm, the user enters attribute values
 * starting from empty ones, and the geometry is inserted with those values through the edit
 * strategy. Only when that succeeds is the lock released and the layer's data provider widened to
 * the new geometry's extent and reloaded. The strategy, selection and lock handling come from the
 * abstract base class.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.EditAttributesPerformerFragment;
import de.gallanix.gis.gisterm.pro.edit.performer.FeatureSaveResult;
import de.gallanix.gis.gisterm.pro.edit.performer.ISaveStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;

import java.awt.Component;

import net.gallanix.commons.swing.action.ActionConfiguration;
import net.gallanix.commons.swing.action.IActionConfiguration;

public class LayerNewDialogConfiguration extends AbstractLayerEditDialogConfiguration {

  public LayerNewDialogConfiguration(IFeatureLayerEditStrategy editStrategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection) {
    super(editStrategy, featureLayerSelection);
  }

  @Override
  public IActionConfiguration getConfirmActionConfiguration() {
    return new ActionConfiguration("Änderung übernehmen");
  }

  @Override
  public String getTitle() {
    return "Neue Geometrie erfassen";
  }

  /**
   * Returns the result of the attribute dialog and save. When it is false, nothing after the save
   * runs, so the lock stays held.
   */
  @Override
  public boolean handleConfirmEditGeometry(Component parentComponent, EditGeometry editGeometry) {

    // Read once before the save strategy is built, so the insert and the extent update below use
    // the same geometry.
    final Geometry geometry = editGeometry.getAsGeometry();
    // Inserts rather than updates. The fragment calls it with the values the user entered, and it
    // returns whatever the strategy's insertNew returns.
    ISaveStrategy saveStrategy = new ISaveStrategy() {

      @Override
      public FeatureSaveResult save(IFeatureLayerAndThemeLayerId featureLayerSelection,
          AttributeValuePairList values,
          IFeatureLayerEditStrategy editStrategy) throws DisyIOException,
          GeometryValidationException {
        return editStrategy.insertNew(featureLayerSelection, geometry, values);
      }
    };
    final EditAttributesPerformerFragment fragment =
        new EditAttributesPerformerFragment(getFeatureLayerSelection(), getEditStrategy());
    final boolean success =
        fragment.editAttributesAndSave(parentComponent, new NullAttributeValueProvider(), saveStrategy, false);

    if (success) {
      releaseLock(parentComponent);
      // The extent is widened by the geometry's envelope before reload, so the provider's extent
      // covers the newly inserted feature.
      final WorldBox extent = new WorldBox(geometry.getEnvelopeInternal());
      final IFeatureLayerDataProvider dataProvider = getFeatureLayer().getFeatureLayerDataProvider();
      dataProvider.addToExtent(extent);
      dataProvider.reload();
    }
    return success;
  }

}
