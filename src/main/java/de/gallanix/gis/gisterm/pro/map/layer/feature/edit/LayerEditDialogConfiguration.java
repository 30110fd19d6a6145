/*
 * Configures the geometry edit dialog for an existing feature and writes the confirmed geometry
 * back through the edit strategy. On confirm the edited geometry is converted to a JTS multi
 * geometry, applied to the stored proxy and the layer's data is reloaded. An I/O error is shown as
 * a message and yields false. Cancel always returns true, and an abnormal mode exit does nothing.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.edit;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.featurelayer.edit.ILayerEditStrategy;
import de.gallanix.gis.gisterm.geometry.GeometryUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.AbstractEditDialogConfiguration;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.ActionConfiguration;
import net.gallanix.commons.swing.action.IActionConfiguration;

public class LayerEditDialogConfiguration extends AbstractEditDialogConfiguration {

  private final ILayerEditStrategy strategy;
  private final IFeatureProxy featureProxy;
  private final FeatureLayer featureLayer;

  /**
   * The layer is the one the proxy belongs to; it is reloaded after a confirmed change.
   */
  public LayerEditDialogConfiguration(ILayerEditStrategy strategy, IFeatureProxy featureProxy,
      FeatureLayer featureLayer) {
    Ensure.ensureArgumentNotNull(strategy);
    Ensure.ensureArgumentNotNull(featureProxy);
    Ensure.ensureArgumentNotNull(featureLayer);
    this.strategy = strategy;
    this.featureProxy = featureProxy;
    this.featureLayer = featureLayer;
  }

  public IActionConfiguration getConfirmActionConfiguration() {
    return new ActionConfiguration("Änderung übernehmen");
  }

  @Override
  public String getDefaultMessageText() {
    return "Bitte bearbeiten Sie die Geometrie.";
  }

  @Override
  public String getTitle() {
    return "Geometrie bearbeiten";
  }

  @Override
  public boolean handleCancel(Component parentComponent, EditData editData) {
    // Nothing is written before confirmation, so cancelling is accepted unconditionally.
    return true;
  }

  /**
   * No action is taken, since only confirmation writes anything.
   */
  @Override
  public void handleModeExitedAbnormally(Component parentComponent) {
  }

  @Override
  public boolean handleConfirmEditGeometry(
      Component parentComponent,
      EditGeometry editGeometry) {
    // The conversion sits outside the try, so only the strategy call and the reload are covered by
    // the I/O error handling.
    Geometry geometry = GeometryUtilities.toJtsMultiGeometry(editGeometry.getAsGeometry());
    try {
      strategy.applyGeometryChanges(geometry, featureProxy);
      // Runs only after applyGeometryChanges succeeded.
      featureLayer.getDataProvider().reload();
      return true;
    } catch (DisyIOException e) {
      Message message = new Message(
          "Beim Speichern der Daten ist ein Fehler aufgetreten", e);
      SwingMessageIndicator.showMessage(parentComponent, message);
      // Returns false after showing the message so the caller sees that the change was not saved.
      return false;
    }
  }
}
