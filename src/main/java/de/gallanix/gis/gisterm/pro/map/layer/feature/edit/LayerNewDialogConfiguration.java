/*
 * Configures the capture dialog for a new feature and inserts the confirmed geometry into the
 * layer through the edit strategy. On confirm the edited geometry becomes a JTS multi geometry, is
 * inserted via the strategy, and the layer's data is reloaded, returning true. An I/O error is
 * shown as a message and yields false. Cancel is always accepted, and an abnormal mode exit does
 * nothing.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.edit;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.featurelayer.edit.ILayerEditStrategy;
import de.gallanix.gis.gisterm.geometry.GeometryUtilities;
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

public class LayerNewDialogConfiguration extends AbstractEditDialogConfiguration {

  private final ILayerEditStrategy strategy;
  private final FeatureLayer featureLayer;

  public LayerNewDialogConfiguration(ILayerEditStrategy editStrategy,
      FeatureLayer featureLayer) {
    Ensure.ensureArgumentNotNull(editStrategy);
    Ensure.ensureArgumentNotNull(featureLayer);
    this.strategy = editStrategy;
    this.featureLayer = featureLayer;
  }

  @Override
  public IActionConfiguration getConfirmActionConfiguration() {
    return new ActionConfiguration("Änderung übernehmen");
  }

  @Override
  public String getDefaultMessageText() {
    return "Bitte erfassen Sie die Geometrie.";
  }

  @Override
  public String getTitle() {
    return "Geometrie erfassen";
  }

  @Override
  public boolean handleCancel(Component parentComponent, EditData editData) {
    // Nothing is inserted before confirmation, so there is nothing to undo on cancel.
    return true;
  }

  @Override
  public void handleModeExitedAbnormally(Component parentComponent) {}

  @Override
  public boolean handleConfirmEditGeometry(
      Component parentComponent,
      EditGeometry editGeometry) {
    try {
      // Here the conversion sits inside the try, but only I/O errors are caught.
      final Geometry geometry = GeometryUtilities.toJtsMultiGeometry(editGeometry.getAsGeometry());
      strategy.insertNew(geometry,
          featureLayer);
      // Reloads only after a successful insert, so the layer shows the new object.
      featureLayer.getDataProvider().reload();
      return true;
    } catch (DisyIOException e) {
      final Message message = new Message("Beim Speichern der Daten ist ein Fehler aufgetreten", e);
      SwingMessageIndicator.showMessage(parentComponent, message);
      // Returns false so the caller sees that the geometry was not stored.
      return false;
    }
  }
}
