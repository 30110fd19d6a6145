/*
 * Shared base for the area and length measurement strategies. It keeps the map display given at
 * construction and wraps a finished ring as an area object or a line as a length object. It then
 * appends that object to a measurement layer, looked up in the display's theme model by a fixed
 * id. If no such layer exists, one is created, wrapped in a theme, added to the model and made the
 * selected theme, so later measurements find and reuse it.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.handler;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;

import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.handler.AbstractGeometryProcessStrategy;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.AbstractMeasurementGraphicsObject;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.AreaMeasurementGraphicsObject;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.LengthMeasurementGraphicsObject;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.MeasurementLayer;

import gis.gisterm.map.model.MapModelUtilities;

import net.gallanix.commons.core.util.Ensure;

abstract public class AbstractMeasurementGeometryProcessStrategy extends AbstractGeometryProcessStrategy {

  private final IMapRasterDisplay display;

  public AbstractMeasurementGeometryProcessStrategy(IMapRasterDisplay display) {
    // A null display is rejected here because every helper below dereferences it.
    Ensure.ensureArgumentNotNull(display);
    this.display = display;
  }

  protected final IMapRasterDisplay getDisplay() {
    return display;
  }

  protected final void addToMeasurementLayer(LinearRing linearRing) {
    addToMeasurementLayer(new AreaMeasurementGraphicsObject(linearRing));
  }

  protected final void addToMeasurementLayer(LineString lineString) {
    addToMeasurementLayer(new LengthMeasurementGraphicsObject(lineString));
  }

  private void addToMeasurementLayer(AbstractMeasurementGraphicsObject geometryObject) {
    // The cast relies on any layer registered under this id being a MeasurementLayer.
    MeasurementLayer layer = (MeasurementLayer) MapModelUtilities.getFirstLayerById(
        display.getMapModel().getThemeModel(),
        "de.gallanix.measurement.layer.id");
    if (layer == null) {
      layer = new MeasurementLayer();
      LayerTheme theme = new LayerTheme(layer);
      display.getMapModel().getThemeModel().addTheme(theme);
      display.getMapModel().getSelectionModel().setSelectedTheme(theme);
    }
    layer.getGraphicsObjectList().add(geometryObject);
  }

  protected final void clearDisplay() {
    display.getXorGraphicsObjectManager().setXorGraphicsObject(null);
  }
}
