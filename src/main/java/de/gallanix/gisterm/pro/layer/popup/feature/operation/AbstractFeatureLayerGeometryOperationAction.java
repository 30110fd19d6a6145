/*
 * Base for the feature layer popup actions. It holds the source layer and theme model and gives
 * subclasses candidate layer lists for their selection dialogs, plus an information message for
 * empty results. Both candidate lists come from all layers of the theme model, filtered by a
 * predicate and then converted into a FeatureLayer array.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gisterm.pro.layer.popup.feature.FeatureLayerGeometryUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractFeatureLayerGeometryOperationAction extends SmartAction {

  private final FeatureLayer featureLayer;
  private final IThemeModel themeModel;

  public AbstractFeatureLayerGeometryOperationAction(String name, FeatureLayer featureLayer, IThemeModel themeModel) {
    super(name);
    this.featureLayer = featureLayer;
    this.themeModel = themeModel;
  }

  public final FeatureLayer getFeatureLayer() {
    return featureLayer;
  }

  protected final IThemeModel getThemeModel() {
    return themeModel;
  }

  /**
   * Shared by subclasses when an operation finished but produced no features.
   */
  protected final void showResultEmptyMessage(Component parentComponent) {
    SwingMessageIndicator.showMessage(parentComponent, new Message("Das Ergebnis der Operation ist leer.", MessageType.INFORMATION));
  }

  /**
   * Only layers that allow geometry operations qualify; the binary operations offer these and
   * count them to decide whether they are enabled.
   */
  protected final FeatureLayer[] collectSurfaceFeatureLayerCandidates() {

    return filterLayers(new IPredicate<GenericLayer>() {
      @Override
      public boolean evaluate(GenericLayer genericLayer) {
        return FeatureLayerGeometryUtilities.isGeometryOperationEnabled(genericLayer);
      }
    });
  }

  private FeatureLayer[] filterLayers(IPredicate<GenericLayer> predicate) {
    // The predicate alone decides which layers reach the conversion to a FeatureLayer array.
    GenericLayer[] allLayers = MapModelUtilities.getAllLayers(themeModel);
    GenericLayer[] genericLayers = ArrayUtilities.filter(allLayers, predicate);
    return ArrayUtilities.transform(genericLayers, FeatureLayer.class);
  }

  /**
   * A wider selection than the surface candidates: any feature layer, as offered by the buffer
   * action.
   */
  protected final FeatureLayer[] collectFeatureLayerCandidates() {
    return filterLayers(new IPredicate<GenericLayer>() {
      @Override
      public boolean evaluate(GenericLayer genericLayer) {
        return FeatureLayerGeometryUtilities.isFeatureLayer(genericLayer);
      }
    });
  }
}
