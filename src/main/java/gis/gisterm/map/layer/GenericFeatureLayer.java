/*
 * Shows the features supplied by a feature data provider as a map layer and draws its legend from
 * a replaceable layer legend. On construction and on every data-change event, updateContents reads
 * the provider's current feature set, installs it, queues the old and new extents for repainting,
 * and then validates. The last non-empty extent is kept between calls so that the area the
 * features covered before is repainted when they move or disappear.
 */
package gis.gisterm.map.layer;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.LayerLegend;
import gis.gisterm.map.featurelayer.legend.render.ClassifiedLegendRenderer;
import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;
import gis.gisterm.map.layer.event.DataProviderDataChangedEvent;
import gis.gisterm.map.legend.ILegendMapProperties;

public class GenericFeatureLayer extends FeatureLayer implements IGenericFeatureLayer {

  private IWorldBox currentWorldBox;
  private ILayerLegend legend = new LayerLegend();
	
  public GenericFeatureLayer(IFeatureLayerDataProvider dataProvider) {
    super(new FeatureProxySet(), "unknown", dataProvider);
    // Loads the provider's features right away; currentWorldBox is still null at this point, so
    // only the new extent, if any, is pushed.
    updateContents(null);
  }
  
  @Override
  public final void layerContentsChanged(DataProviderDataChangedEvent event) {
    updateContents(event.getWorldBox());
  }

  private IFeatureLayerDataProvider getGenericFeatureLayerDataProvider() {
    return (IFeatureLayerDataProvider) getDataProvider();
  }
  
  /**
   * Repaints the whole previous extent first and then the whole new one, so the area of both the
   * vanished and the current features is refreshed.
   */
  protected final void updateContents(IWorldBox changedBox) {
    if (currentWorldBox != null) {
      pushUpdateBox(currentWorldBox);
    }
    FeatureProxySet featureProxySet = getGenericFeatureLayerDataProvider().getFeatureProxySet();
    // A null feature set from the provider is replaced by an empty one, so the layer never holds
    // null; the count check below then clears currentWorldBox.
    if (featureProxySet == null) {
      featureProxySet = new FeatureProxySet();
    }
    setFeatureProxySet(featureProxySet);
    // An empty set is given no extent, so nothing new is pushed and the old extent is dropped; the
    // next update then has nothing old to repaint.
    if (featureProxySet.getFeatureProxyCount() > 0) {
      currentWorldBox = featureProxySet.getExtent();
      pushUpdateBox(currentWorldBox);
    }
    else {
      currentWorldBox = null;
    }
    validate();
  }

  @Override
  public final void setLayerLegend(ILayerLegend legend) {
    this.legend = legend;
    updateLegend();
  }

  @Override
  public final void updateLegend() {
    notifyLegendSettingsChanged();
  }

  @Override
  public final ILegendRenderable createLegendLayer(ILegendMapProperties properties) {
    // Builds a new legend graphic on every call from the current classified legend and legend
    // texts; the properties argument is not used.
    return new ClassifiedLegendRenderer(legend.getClassifiedLegend(), getLegendTexts()).createLegendLayer();
  }

  @Override
  public final ILayerLegend getLayerLegend() {
    return legend;
  }
}
