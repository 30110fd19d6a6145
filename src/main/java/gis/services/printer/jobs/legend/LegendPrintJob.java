/*
 * Renders legends to an output stream or to images, taking the themes and map properties from a
 * print strategy. Each path builds a Swing component, either the whole legend from
 * PrintLegendBuilder or one part per legend layer. It then hands that component to a
 * ComponentPrintRunnable, which runs on the event dispatching thread and blocks until it finishes.
 * The strategy is queried again on every call, so the result reflects the strategy's state at that
 * moment.
 */
package gis.services.printer.jobs.legend;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.image.ImageUtilities;
import de.gallanix.lib.tools.EventDispatchingThreadUtilities;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.ILegendPart;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.printer.PrintUtilities;
import gis.services.printer.format.IGisViewPrintFormat;
import gis.services.printer.jobs.ComponentPrintRunnable;
import gis.services.printer.legend.PrintLegendBuilder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import net.gallanix.commons.core.util.Ensure;

public class LegendPrintJob {

  private final ILegendPrintStrategy printStrategy;
  private final ImageOutputFormatOptions options;

  public LegendPrintJob(IMapModel mapModel, ImageOutputFormatOptions options) {
    this(new MapModelLegendPrintStrategy(mapModel), options);
  }

  public LegendPrintJob(IMapModel mapModel, IGisViewPrintFormat format) {
    this(mapModel, format.createImageOutputOptions());
  }

  public LegendPrintJob(ILegendPrintStrategy printStrategy, IGisViewPrintFormat format) {
    this(printStrategy, format.createImageOutputOptions());
  }

  public LegendPrintJob(ILegendPrintStrategy printStrategy, ImageOutputFormatOptions options) {
    Ensure.ensureArgumentNotNull(printStrategy);
    Ensure.ensureArgumentNotNull(options);
    this.printStrategy = printStrategy;
    this.options = options;
  }

  public Dimension print(OutputStream outputStream) {
    ITheme[] legendEntries = printStrategy.getPrintEntries();
    JComponent printComponent = new PrintLegendBuilder().createPrintComponent(legendEntries, printStrategy.getLegendMapProperties());
    // The last argument is true only when the strategy returned no themes. The image size is read
    // after invokeAndWait returns, because only then has the runnable finished painting.
    ComponentPrintRunnable printRunnable = new ComponentPrintRunnable(printComponent, options, outputStream, legendEntries.length == 0);
    invokeAndWait(printRunnable);
    return printRunnable.getImageSize();
  }

  public BufferedImage asBufferedImage(Color backgroundColor) {
    final ITheme[] legendEntries = printStrategy.getPrintEntries();
    JComponent printComponent = new PrintLegendBuilder().createPrintComponent(legendEntries, printStrategy.getLegendMapProperties());
    return asBufferedImage(printComponent, backgroundColor);
  }

  private BufferedImage asBufferedImage(JComponent component, Color backgroundColor) {
    // The whole image is rendered first. Any columns on the right that only hold the background
    // colour are then trimmed away, so each image is only as wide as its content.
    ComponentPrintRunnable printRunnable = new ComponentPrintRunnable(component, options, true);
    printRunnable.setBackgroundColor(backgroundColor);
    invokeAndWait(printRunnable);
    BufferedImage image = printRunnable.getImage();
    return ImageUtilities.getRightCroppedImage(image, backgroundColor);
  }

  public BufferedImage[] createGraphicalPartImages(Color backgroundColor) throws TimeoutException {
    ITheme[] layersToPrint = printStrategy.getPrintEntries();

    // Blocks until every data provider of these themes has finished, and throws TimeoutException
    // if they do not, so legends are not drawn from data that is still loading.
    MapModelUtilities.waitForAllDataProvidersFinished(layersToPrint);

    ILegendPart[] legendParts = createLayerLegendParts(layersToPrint, printStrategy);
    BufferedImage[] legendPartImages = new BufferedImage[legendParts.length];
    try {
      for (int i = 0; i < legendPartImages.length; i++ ) {
        ILegendPart legendPart = legendParts[i];
        // Properties are fetched again for each part. With a map-model strategy, this builds a new
        // object from the current view each time.
        ILegendMapProperties legendMapProperties = printStrategy.getLegendMapProperties();
        JComponent printComponent = legendPart.getPrintComponent(backgroundColor, legendMapProperties);
        legendPartImages[i] = asBufferedImage(printComponent, backgroundColor);
      }
    }
    finally {
      // Runs even if rendering a part throws, so every part that was created is disposed of,
      // including those whose images were never made.
      for (int i = 0; i < legendParts.length; i++ ) {
        legendParts[i].dispose();
      }
    }
    return legendPartImages;
  }

  /**
   * Builds one part for each GenericLegendLayer inside each theme and skips all other layers,
   * keeping theme order and then layer order. For example, a theme with two legend layers followed
   * by a theme with one legend layer and one plain layer gives three parts, and so three images.
   */
  private static ILegendPart[] createLayerLegendParts(final ITheme[] layersToPrint, ILegendPrintStrategy legendPrintStrategy) {
    List<ILegendPart> legendParts = new ArrayList<ILegendPart>();
    for (int i = 0; i < layersToPrint.length; i++ ) {
      ITheme layer = layersToPrint[i];
      GenericLayer[] layers = layer.getAllLayers();
      for (int j = 0; j < layers.length; j++ ) {
        if (layers[j] instanceof GenericLegendLayer) {
          GenericLegendLayer legendLayer = (GenericLegendLayer) layers[j];
          // A layer whose legend is reported as erroneous gets the error icon instead of its own
          // graphical part.
          if (PrintUtilities.isLegendErroneous(legendLayer)) {
            legendParts.add(new ErrorLegendPart());
          }
          else {
            legendParts.add(legendLayer.createGraphicalLegendPart(legendPrintStrategy.getLegendMapProperties()));
          }
        }
      }
    }
    return legendParts.toArray(new ILegendPart[legendParts.size()]);
  }

  private static void invokeAndWait(Runnable runnable) {
    try {
      EventDispatchingThreadUtilities.invokeAndWait(runnable);
    }
    catch (InvocationTargetException e) {
      // The checked exception from the dispatch thread is rethrown unchecked, with the original as
      // its cause.
      throw new RuntimeException(e);
    }
  }

}
