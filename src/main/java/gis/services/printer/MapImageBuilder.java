/*
 * Renders a map model off-screen and writes it as an encoded image. save scales the stored detail
 * size by the requested resolution relative to NORMAL and paints a white background. It then
 * builds a render context over the view's world box and SRS and waits for the theme model's data
 * providers. Finally it draws all themes, with the scale bar if the view shows one, and encodes
 * the image to the stream in the chosen format.
 */
package gis.services.printer;

import de.gallanix.cadenza.core.data.image.IImageBuilder;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.AbstractRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.lib.image.ImageBuilder;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.io.UnsupportedFileFormatException;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldGraphics;
import gis.gisterm.map.model.MapModelUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

public class MapImageBuilder implements IImageBuilder {
  private final IMapModel mapModel;
  private final Dimension detailSize;

  public MapImageBuilder(IMapModel mapModel, Dimension detailSize) {
    this.mapModel = mapModel;
    this.detailSize = detailSize;
  }

  @Override
  public void save(OutputStream baos, final ImageOutputFormatOptions options) throws IOException, UnsupportedFileFormatException {
    final ImageResolution resolution = options.getResolution();
    // Copies the size so that detailSize stays unscaled. getRasterSize below still reports the
    // unscaled size while the display box uses the scaled one.
    Dimension rasterImageSize = new Dimension(detailSize);
    // The compound assignment narrows the product back to int, so any fractional result is
    // truncated; for example, 333 × 1.5 gives 499.
    rasterImageSize.width *= resolution.getScaleFactorFrom(ImageResolution.NORMAL);
    rasterImageSize.height *= resolution.getScaleFactorFrom(ImageResolution.NORMAL);

    // TODO MAP VIEW Auf die korrekte Groesse prüfen!!
    BufferedImage image = new BufferedImage(rasterImageSize.width, rasterImageSize.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = (Graphics2D) image.getGraphics();
    // A new TYPE_INT_RGB image starts all black and has no alpha, so the white fill forms the
    // background wherever no theme draws.
    g.setClip(0, 0, rasterImageSize.width, rasterImageSize.height);
    g.setColor(Color.white);
    g.fillRect(0, 0, rasterImageSize.width, rasterImageSize.height);

    final DisplayBox displayBox = new DisplayBox(0, 0, rasterImageSize.width, rasterImageSize.height);
    final IMapViewProperties viewProperties = mapModel.getViewProperties();
    final IWorldBox worldBox = viewProperties.getDisplayWorldBox();
    // The context fixes rotation at 0 and quality at NORMAL and takes its DPI from the chosen
    // resolution. Renderers therefore see both the output pixel size and the DPI.
    IRenderContext renderContext = new AbstractRenderContext() {
      @Override
      public IWorldBox getWorldBox() {
        return worldBox;
      }

      @Override
      public Dimension getDisplayBoxSize() {
        return rasterImageSize;
      }

      @Override
      @Deprecated
      public DisplayBox getDisplayBox() {
        return displayBox;
      }

      @Override
      public Srs getSrs() {
        return viewProperties.getSrs();
      }

      @Override
      public Dimension getRasterSize() {
        return detailSize;
      }

      @Override
      public int getDpi() {
        return resolution.getDpi();
      }

      @Override
      public double getRotationAngle() {
        return 0.0;
      }

      @Override
      public RenderQuality isDraft() {
        return RenderQuality.NORMAL;
      }
    };
    IWorldGraphics worldGraphics = new WorldGraphics(g, renderContext);
   
    try {
      // Data must be loaded before rendering, or the themes would draw incomplete content. On
      // timeout the graphics are released and the error is rethrown unchecked, so nothing is
      // written to the stream.
      MapModelUtilities.loadDataAndWaitForDataProvidersFinished(mapModel.getThemeModel(), renderContext);
    }
    catch (TimeoutException e) {
      g.dispose();
      throw new RuntimeException(e);
    }

    MapModelUtilities.renderAll(worldGraphics, mapModel.getThemeModel(), viewProperties.isScaleBarVisible());

    // Graphics are disposed before encoding because drawing is finished and only the pixel data is
    // needed.
    g.dispose();
    ImageBuilder.encodeImage(image, options.getFileFormat(), baos);
  }
}
