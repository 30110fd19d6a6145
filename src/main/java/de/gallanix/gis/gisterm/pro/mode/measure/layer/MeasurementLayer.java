/*
 * Graphics layer that keeps measurement objects in a GisGraphicsObjectList and draws them with a
 * MeasurementLayerRenderer bound to that same list. Both constructors run the same setup, which
 * fixes the legend icon, the id, the display name and the renderer.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.layer;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.graphics.AbstractGraphicsObjectContainingLayer;
import de.gallanix.gis.gisterm.map.layer.graphics.IGraphicsObjectContainingLayerVisitor;
import de.gallanix.gis.gisterm.pro.toolbar.tools.MeasurementTool;

import gis.gisterm.map.legend.IconedLayerLegendRenderer;

public class MeasurementLayer extends AbstractGraphicsObjectContainingLayer {

  public static final String MEASUREMENT_LAYER_ID = "de.gallanix.measurement.layer.id";

  public MeasurementLayer() {
    super(new GisGraphicsObjectList());
    setup();
  }

  public MeasurementLayer(GisGraphicsObjectList graphicsObjects) {
    super(graphicsObjects);
    setup();
  }

  /**
   * Runs after super so getGraphicsObjectList already returns the list handed to the constructor.
   */
  private void setup() {
    setLegendRenderer(new IconedLayerLegendRenderer(MeasurementTool.LENGTH_ICON));
    setId(MEASUREMENT_LAYER_ID);
    setName("Messungen");
    setRenderer(new MeasurementLayerRenderer(getGraphicsObjectList()));
  }

  @Override
  public void accept(IGraphicsObjectContainingLayerVisitor visitor) {
    visitor.visitMeasurementLayer(this);
  }
}
