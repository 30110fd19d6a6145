/*
 * Base for map layers drawn from raster data. The constructor gives every such layer a fixed
 * raster icon as its legend and a raster theme renderer that receives the layer itself. Subclasses
 * supply the raster manager and image set interfaces declared here.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.gfx.render.layer.IRasterImageSetProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.RasterThemeRenderer;
import de.gallanix.gis.gisterm.map.layer.raster.IRasterManagerProvider;

import gis.gisterm.GisTermIcons;
import gis.gisterm.map.layer.datasource.ILayerDataProvider;
import gis.gisterm.map.legend.IconedLayerLegendRenderer;
import gis.services.persistence.layer.getmap.GetMapImageType;

import javax.swing.Icon;

public abstract class AbstractRasterbasedLayer extends BasicLegendPossessingLayer implements IRasterManagerProvider,
                                                                                             IRasterImageSetProvider {

  /**
   * Loaded once for the class and shared by the legend renderer of every raster layer.
   */
  private static final Icon RASTER_IMAGE = GisTermIcons.getInstance().getImageIcon("raster.gif");

  public AbstractRasterbasedLayer(String name, ILayerDataProvider dataProvider) {
    // No graphics tree is passed, so only the label and data provider reach the superclass.
    super(null, name, dataProvider);
    setLegendRenderer(new IconedLayerLegendRenderer(RASTER_IMAGE));
    setRenderer(new RasterThemeRenderer(this));
  }

  public final void setGetMapOutputFormatsToRasterLayerDefault() {
    // Hands JPG alone to the output format list's setAll. The method is final, so subclasses
    // cannot change this default.
    getOutputFormatList().setAll(GetMapImageType.JPG);
  }

}
