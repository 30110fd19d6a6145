/*
 * Renders a report's map element into an image file. Each call builds the map model, picks print
 * metrics through MapModelMetricsFactory, and keeps only the themes visible for a render context
 * that matches the strategy type. It then prints the layers of those themes into a bitmap, writes
 * it to a new file and returns the file's URL. Resolution, strategy type and the scale-bar flag
 * are read once in the constructor.
 */
package gis.services.report.rendering;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.cadenza.report.rendering.DynamicGraphicReportImageFactory;
import de.gallanix.cadenza.report.rendering.IReportImageFactory;
import de.gallanix.cadenza.report.rendering.ReportImagePrintResult;
import de.gallanix.cadenza.report.rendering.temporary.IFileBuilder;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.gis.gisterm.print.IMapCanvasStrategyTypeVisitor;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.lib.basics.holder.ObjectHolder;
import de.gallanix.lib.image.BitmapPrintOutput;
import de.gallanix.lib.image.IPrintOutput;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.printer.PrintUtilities;
import gis.services.report.element.PrintableMapReportElement;
import gis.services.report.map.PrintableMapObject;
import gis.services.report.printmetrics.IMapPrintMetrics;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import net.gallanix.commons.core.progress.NullProgressMonitor;

public class MapReportImageFactory implements IReportImageFactory {

  /**
   * Public so the legend factory writes the same format.
   */
  public static final ImageFileFormat FORMAT = DynamicGraphicReportImageFactory.IMAGE_FORMAT;

  private final ImageResolution resolution;
  private final MapCanvasStrategyType mapCanvasStrategyType;
  private final boolean printScaleBar;
  private final PrintableMapObject printableMap;
  private final MapModelMetricsFactory metricsFactory;

  public MapReportImageFactory(
      PrintableMapReportElement mapElement,
      AbsolutePositioning positionig) {
    // The metrics factory keeps the block's absolute size; the metrics themselves are created anew
    // for each image.
    metricsFactory = new MapModelMetricsFactory(mapElement, positionig.getSize());
    printableMap = mapElement.getPrintableMapObject();
    printScaleBar = mapElement.isScaleVisible();
    resolution = mapElement.getImageResolutionModel().getValue();
    mapCanvasStrategyType = printableMap.getMapCanvasStrategyType();
  }

  @Override
  public ReportImagePrintResult createReportImage(IFileBuilder fileBuilder)
      throws ExecutionFailedException {
    // Declared outside the try so the finally block can close it.
    OutputStream outputStream = null;
    try {
      // A fresh map model is built for each image; its themes are filtered into a separate print
      // model below.
      IMapModel map = printableMap.createMapModel();
      final File file = fileBuilder.createFile(FORMAT.getFileExtension());
      IMapPrintMetrics metrics = metricsFactory.createMapPrintMetrics();
      // The metrics must exist first, because the theme filter needs their world box and screen
      // size.
      IMapModel printMapModel = createPrintMapModel(map, metrics);
      outputStream = new FileOutputStream(file);
      createMapImage(outputStream, metrics, printMapModel);
      return new ReportImagePrintResult(FileUtilities.toUrl(file));
    }
    catch (IOException e) {
      throw new ExecutionFailedException(e);
    }
    catch (DisyIOException e) {
      throw new ExecutionFailedException(e);
    }
    catch (TimeoutException e) {
      throw new ExecutionFailedException(e);
    }
    finally {
      // Runs on success and on failure alike, so the file stream is released before the method
      // returns or throws.
      IOUtilities.close(outputStream);
    }
  }

  private void createMapImage(
      OutputStream outputStream,
      IMapPrintMetrics metrics,
      IMapModel mapModel) throws TimeoutException, IOException, DisyIOException {
    // A new render context from the metrics drives the actual printing, separate from the one used
    // for theme filtering.
    IRenderContext renderContext = metrics.createRenderContext();
    // The output options take the render context's dpi, which is the print resolution held by the
    // base metrics.
    ImageOutputFormatOptions options = new ImageOutputFormatOptions(
        renderContext.getResolution(),
        FORMAT);
    // The bitmap's pixel size is the display box size, which the metrics compute at screen
    // resolution.
    Dimension screenResolutionSize = renderContext.getDisplayBoxSize();
    IPrintOutput printOutput = new BitmapPrintOutput(
        screenResolutionSize,
        options,
        outputStream);
    IThemeModel themeModel = mapModel.getThemeModel();
    List<LayerWithThemeLayerId<GenericLayer>> layersToBePrinted = MapModelUtilities
        .extractPrintableLayers(themeModel, renderContext, false);
    // Prints the layers without progress reporting and draws a scale bar only when the element
    // shows one.
    PrintUtilities.performPrintToOutputStream(
        renderContext,
        printOutput,
        layersToBePrinted,
        new NullProgressMonitor(),
        printScaleBar);
  }

  /**
   * Builds a render context only to decide theme visibility, then adds the visible themes to a new
   * model.
   */
  private IMapModel createPrintMapModel(IMapModel mapModel, final IMapPrintMetrics metrics) {
    BasicMapModel printMapModel = new BasicMapModel();
    ObjectHolder<IRenderContext> holder = new ObjectHolder<IRenderContext>(IRenderContext.class);
    mapCanvasStrategyType.accept(new IMapCanvasStrategyTypeVisitor() {
      @Override
      public void visitAccurateToExtentExpanding(MapCanvasStrategyType type) {
        // The expanding variant is filtered with the same render context as the plain extent case.
        visitAccurateToExtent(type);
      }

      @Override
      public void visitAccurateToExtent(MapCanvasStrategyType type) {
        final Dimension screenImageSize = metrics.getScreenImageSize();
        final DisplayBox displayBox = new DisplayBox(
            0,
            0,
            screenImageSize.width,
            screenImageSize.height);
        IMapViewProperties viewProperties = mapModel.getViewProperties();
        // Unlike the base metrics' createRenderContext, this context takes its reference system
        // from the map model's view properties rather than from the metrics.
        holder.setValue(new DefaultRenderContext(
            metrics.getRenderWorldBox(),
            resolution.getDpi(),
            displayBox,
            viewProperties.getSrs(),
            RenderQuality.NORMAL));
      }

      @Override
      public void visitAccurateToScale(MapCanvasStrategyType type) {
        // The fixed-scale case reuses the metrics' own render context.
        holder.setValue(metrics.createRenderContext());
      }
    });
    IRenderContext renderContext = holder.getValue();
    // Themes keep their order; a theme that is not visible for this context is left out of the
    // print model and so out of the printed layers.
    for (int index = 0; index < mapModel.getThemeModel().getThemeCount(); index++) {
      ITheme theme = mapModel.getThemeModel().getTheme(index);
      if (theme.isVisible(renderContext)) {
        printMapModel.getThemeModel().addTheme(theme);
      }
    }
    return printMapModel;
  }

  @Override
  public void checkPrecondition() throws PreconditionFailedException, ExecutionFailedException {
    printableMap.checkPrecondition();
  }
}
