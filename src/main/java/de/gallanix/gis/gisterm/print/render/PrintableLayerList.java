/*
 * Collects the printable layers of a theme model, each paired with its theme layer id, for one
 * full-size render context. It also lets a print job request full-size data for the layers whose
 * data provider places no loading restriction on printing. createFrom is the only way to build an
 * instance. It extracts the layers once and keeps the list together with the context, so later
 * data requests use the same context the layers were extracted for.
 */
package de.gallanix.gis.gisterm.print.render;

import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.layer.datasource.restriction.IPrintDataLoadingRestriction;
import gis.gisterm.map.layer.datasource.restriction.IPrintDataLoadingRestrictionVisitor;
import gis.gisterm.map.layer.datasource.restriction.RasterSizeRestrictedPrintDataLoadingRestriction;
import gis.gisterm.map.layer.datasource.restriction.UnrestrictedPrintDataLoadingRestriction;
import gis.gisterm.map.model.MapModelUtilities;

import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class PrintableLayerList {

  /**
   * Used both to extract the layers and for every data request sent by
   * sendFullSizeLayerDataRequestForAllUnrestrictedThemes.
   */
  private final IRenderContext fullSizeRenderContext;

  private final List<LayerWithThemeLayerId<GenericLayer>> layersWithThemeId;

  public static PrintableLayerList createFrom(IThemeModel themeModel, IRenderContext renderContext) {
    List<LayerWithThemeLayerId<GenericLayer>> layersWithThemeId = MapModelUtilities
        .extractPrintableLayers(themeModel, renderContext,
            false);
    return new PrintableLayerList(layersWithThemeId, renderContext);
  }

  private PrintableLayerList(
      List<LayerWithThemeLayerId<GenericLayer>> layersWithThemeId,
      IRenderContext fullSizeRenderContext) {
    Ensure.ensureArgumentNotNull(layersWithThemeId);
    Ensure.ensureArgumentNotNull(fullSizeRenderContext);
    this.fullSizeRenderContext = fullSizeRenderContext;
    this.layersWithThemeId = layersWithThemeId;
  }

  /**
   * Each layer's restriction picks the branch through the visitor. Unrestricted layers get a data
   * request on the full-size context, and raster-size-restricted layers are left untouched by this
   * method. The visitor's exception type is RuntimeException, so accept throws nothing checked
   * here.
   */
  public void sendFullSizeLayerDataRequestForAllUnrestrictedThemes() {
    for (final LayerWithThemeLayerId<GenericLayer> layerWithId : layersWithThemeId) {
      IPrintDataLoadingRestriction restriction = layerWithId.getLayer().getDataProvider()
          .getPrintDataLoadingRestriction();
      restriction.accept(new IPrintDataLoadingRestrictionVisitor<RuntimeException>() {
        @Override
        public void visitUnrestricted(UnrestrictedPrintDataLoadingRestriction unrestrictedRestriction) {
          MapModelUtilities.sendLayerDataRequest(fullSizeRenderContext, layerWithId);
        }

        @Override
        public void visitRasterSizeRestricted(RasterSizeRestrictedPrintDataLoadingRestriction rasterSizeRestriction) {
          // do nothing
        }
      });
    }
  }

  /**
   * Returns the list this instance iterates itself, not a copy.
   */
  public List<LayerWithThemeLayerId<GenericLayer>> getLayersWithThemeId() {
    return layersWithThemeId;
  }

}
