/*
 * Configures the geometry-editing dialog for one existing feature, with a fixed title and confirm
 * label. On confirm it writes the edited geometry through the edit strategy. On success it reloads
 * the layer's data and releases the lock. On a storage or validation failure it shows a message
 * and returns false without releasing the lock.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.ActionConfiguration;
import net.gallanix.commons.swing.action.IActionConfiguration;

public class LayerEditDialogConfiguration extends AbstractLayerEditDialogConfiguration {

  /**
   * The feature whose geometry is replaced on confirm; the constructor requires it to be non-null.
   */
  private final IFeatureProxy featureProxy;

  public LayerEditDialogConfiguration(IFeatureLayerEditStrategy strategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureProxy featureProxy) {
    super(strategy, featureLayerSelection);
    Ensure.ensureArgumentNotNull(featureProxy);
    this.featureProxy = featureProxy;
  }

  @Override
  public IActionConfiguration getConfirmActionConfiguration() {
    return new ActionConfiguration("Änderung übernehmen");
  }

  @Override
  public String getTitle() {
    return "Geometrie bearbeiten";
  }

  @Override
  public boolean handleConfirmEditGeometry(Component parentComponent, EditGeometry editGeometry) {
    Geometry geometry = editGeometry.getAsGeometry();
    try {
      getEditStrategy().applyGeometryChanges(getFeatureLayerSelection(), featureProxy, geometry);
      getFeatureLayer().getFeatureLayerDataProvider().reload();
      releaseLock(parentComponent);
      return true;
    }
    catch (DisyIOException e) {
      // On either failure nothing is reloaded or released, and false tells the caller the geometry
      // was not saved.
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Die erfaßte Geometrie konnte nicht in der Datenquelle gespeichert werden.", e));
      return false;
    }
    catch (GeometryValidationException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Die erfaßte Geometrie entspricht nicht den Voraussetzungen der Datenquelle, daher konnte sie nicht gespeichert werden.",
          e));
      return false;
    }
  }
}
