/*
 * Pairs the printable layers pulled out of a theme model with the full size render context they
 * were extracted for. An instance can only be built through createFrom, because the constructor is
 * private. The stored context is reused when requesting data: each layer's print data loading
 * restriction is visited, and a request goes out only in the unrestricted case. The layer list is
 * stored and handed out as it was passed in.
 */
package de.gallanix.gisterm.pro.print.printer;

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

/**
 * Represents the list of printable layers extracted from a theme model for a full size render context.
 */
public class PrintableLayerList {

  /**
   * The same render context serves both for the extraction and as the full size context that later
   * data requests use.
   */
  public static PrintableLayerList createFrom(IThemeModel themeModel, IRenderContext renderContext) {
    List<LayerWithThemeLayerId<GenericLayer>> layersWithThemeId = MapModelUtilities.extractPrintableLayers(
        themeModel, renderContext, false);
    return new PrintableLayerList(layersWithThemeId, renderContext);
  }

  private final IRenderContext fullSizeRenderContext;
  private final List<LayerWithThemeLayerId<GenericLayer>> layersWithThemeId;

  private PrintableLayerList(
      List<LayerWithThemeLayerId<GenericLayer>> layersWithThemeId,
      IRenderContext fullSizeRenderContext) {
    Ensure.ensureArgumentNotNull(layersWithThemeId);
    Ensure.ensureArgumentNotNull(fullSizeRenderContext);

    this.fullSizeRenderContext = fullSizeRenderContext;
    this.layersWithThemeId = layersWithThemeId;
  }

  // Requests the full size data only for layers whose print data loading is unrestricted; raster size
  // restricted layers are left out.
  public void sendFullSizeLayerDataRequestForAllUnrestrictedThemes() {
    for (final LayerWithThemeLayerId<GenericLayer> layerWithId : layersWithThemeId) {
      IPrintDataLoadingRestriction restriction = layerWithId.getLayer().getDataProvider().getPrintDataLoadingRestriction();
      // Double dispatch picks the branch from the restriction's concrete type. The anonymous
      // visitor captures layerWithId, which is why the loop variable is declared final.
      restriction.accept(new IPrintDataLoadingRestrictionVisitor<RuntimeException>() {

        @Override
        public void visitUnrestricted(UnrestrictedPrintDataLoadingRestriction unrestrictedRestriction) {
          // The request always uses the full size context, never a smaller segment context.
          MapModelUtilities.sendLayerDataRequest(fullSizeRenderContext, layerWithId);
        }

        @Override
        public void visitRasterSizeRestricted(RasterSizeRestrictedPrintDataLoadingRestriction rasterSizeRestriction) {
          // We skip theme layers which shall be requested by segments.
        }
      });
    }
  }

  /**
   * Returns the stored list itself, not a copy, so callers share the list that the request method
   * iterates.
   */
  public List<LayerWithThemeLayerId<GenericLayer>> getLayersWithThemeId() {
    return layersWithThemeId;
  }
}
