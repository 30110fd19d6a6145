/*
 * Checks that a layer uses plain XY geometries before running an operation that works only in two
 * dimensions. It asks the strategy for the dimension type and returns true for XY. Otherwise it
 * shows an error when the lookup fails, or an information message when the layer uses Z or M
 * values, and returns false.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.core.geometry.CoordinateDimensionType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class CheckForCompatibleGemetryPerformer extends AbstractFeatureLayerEditPerfromer {

  public CheckForCompatibleGemetryPerformer(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureLayerEditStrategy editStrategy) {
    super(featureLayerSelection, editStrategy);
  }

  public boolean perform(Component parentComponent) {
    CoordinateDimensionType dimensionType;
    try {
      dimensionType = getEditStrategy().getDimensionType(getFeatureLayer());
    } catch (DisyIOException e) {
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message("Zugriffsfehler beim Prüfen der Datenquelle.", e)); //$NON-NLS-1$
      return false;
    }
    // Any type other than XY is refused; with the abstract base strategy's default, the check
    // always passes.
    if (dimensionType != CoordinateDimensionType.XY) {
      SwingMessageIndicator
          .showMessage(parentComponent, new Message("Die Operation ist mit diesem Thema nicht möglich, da es entweder Z oder M-Geometrien verwendet.", MessageType.INFORMATION)); //$NON-NLS-1$
      return false;
    }
    return true;
  }
}
