/*
 * Layer that keeps its legend texts in a BasicLegend and hands legend drawing to a renderer chosen
 * by a subclass. Replacing the texts with different ones, or calling the deprecated refresh,
 * notifies legend listeners. Legend parts are built from the current texts plus a graphical part
 * that points back to this layer.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.pro.map.layer.legendpart.IGraphicalLegendPartFactory;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.LayerLegendPart;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.LegendPartFactory;

import gis.gisterm.gcore.GraphicsPrimitive;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.map.layer.IBasicLegendContainer;
import gis.gisterm.map.layer.datasource.ILayerDataProvider;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.ILegendPart;
import gis.gisterm.map.legend.ILegendRenderer;
import gis.gisterm.map.legend.ILegendTexts;
import gis.gistermserver.abstraction.legend.BasicLegend;

public abstract class BasicLegendPossessingLayer extends LegendLayer implements IBasicLegendContainer {

  /**
   * Starts as a freshly constructed legend rather than null, so texts are available before
   * setLegendTexts is ever called.
   */
  private BasicLegend legend = new BasicLegend();
  /**
   * A subclass constructor must set this before createLegendLayer is called, because nothing here
   * gives it a default.
   */
  private ILegendRenderer legendRenderer;

  public BasicLegendPossessingLayer(GraphicsPrimitive tree, String label, ILayerDataProvider dataProvider) {
    super(tree, label, dataProvider);
  }

  public BasicLegendPossessingLayer(ILayerDataProvider dataProvider) {
    super(dataProvider);
  }

  protected final void setLegendRenderer(ILegendRenderer legendRenderer) {
    this.legendRenderer = legendRenderer;
  }

  @Override
  public ILegendTexts getLegendTexts() {
    return legend;
  }

  @Deprecated
  public void refreshLegendLayer() {
    notifyLegendSettingsChanged();
  }

  @Override
  public ILegendRenderable createLegendLayer(ILegendMapProperties properties) {
    // The map properties are not passed on, so the renderer alone decides what the legend layer
    // looks like.
    return legendRenderer.createLegendLayer();
  }

  @Override
  public void setLegendTexts(BasicLegend basicLegend) {
    // Equal legends return early, so repeated calls with the same texts fire no change
    // notification.
    if (legend.equals(basicLegend)) {
      return;
    }
    this.legend = basicLegend;
    notifyLegendSettingsChanged();
  }

  @Override
  public ILegendPart[] createLegendParts(final ILegendMapProperties properties) {
    // The factory builds parts from the current texts. When it asks for a graphical part, the
    // callback creates one tied to this outer layer and the given properties.
    return new LegendPartFactory().create(getLegendTexts(), new IGraphicalLegendPartFactory() {

      @Override
      public ILegendPart createGraphicalLegendPart() {
        return new LayerLegendPart(BasicLegendPossessingLayer.this, properties);
      }

    });
  }
}
