/*
 * Renders a Swing component through an image print output and keeps the resulting bitmap and size
 * for later reads. The constructors build the output from format options and a target stream,
 * setBackgroundColor may change the fill before run, and run hands the component, output, color
 * and dummy flag to ImageBuilder, then stores the results in a holder. getImage and getImageSize
 * only return values once run has completed, and any exception from run is rethrown wrapped in a
 * RuntimeException.
 */
package gis.services.printer.jobs;

import de.gallanix.lib.image.BitmapPrintOutput;
import de.gallanix.lib.image.IPrintOutput;
import de.gallanix.lib.image.ImageBuilder;
import de.gallanix.lib.image.ImageOutputFormatOptions;

import gis.services.printer.PrintUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.swing.JComponent;

import net.gallanix.commons.core.util.Ensure;

public class ComponentPrintRunnable implements Runnable {

  /**
   * Mutable result slots, so that the holder field itself can stay final while run fills them in.
   */
  private class ImageHolder {
    BufferedImage image;
    Dimension dimension;
  }

  private final ImageHolder imageHolder = new ImageHolder();
  private final JComponent component;
  private final IPrintOutput printOutput;
  private final boolean printDummyForEmptyComponent;
  /**
   * White unless setBackgroundColor is called before run, since run reads it only once.
   */
  private Color backgroundColor = Color.white;

  public ComponentPrintRunnable(
      final JComponent component,
      final ImageOutputFormatOptions printOptions,
      final OutputStream targetStream,
      final boolean printDummyForEmptyComponent) {
    super();
    Ensure.ensureArgumentNotNull("JComponent is null. Cannot print anything.", component);
    this.component = component;
    this.printOutput = PrintUtilities.createPrintOutput(printOptions, targetStream);
    this.printDummyForEmptyComponent = printDummyForEmptyComponent;
  }
  
  public ComponentPrintRunnable(
      final JComponent component,
      final ImageOutputFormatOptions printOptions,
      final boolean printDummyForEmptyComponent) {
    // Delegates with a null target stream, leaving PrintUtilities.createPrintOutput to decide what
    // output that gives.
    this(component, printOptions, null, printDummyForEmptyComponent);
  }
  
  public void setBackgroundColor(final Color color) {
    Ensure.ensureArgumentNotNull(color);
    this.backgroundColor = color;
  }

  @Override
  public void run() {
    try {
      ImageBuilder.printComponent(
          component,
          printOutput,
          backgroundColor,
          printDummyForEmptyComponent);
      // Only bitmap outputs carry a BufferedImage; for any other output the image stays null while
      // the dimension is still recorded.
      if (printOutput instanceof BitmapPrintOutput) {
        final BitmapPrintOutput bitmapOutput = (BitmapPrintOutput) printOutput;
        imageHolder.image = bitmapOutput.getBufferedImage();
   }
    imageHolder.dimension = printOutput.getOutputSize();
    }
    catch (final Exception exception) {
      throw new RuntimeException(exception);
    }
  }

  public BufferedImage getImage() {
    return imageHolder.image;
  }

  public Dimension getImageSize() {
    return imageHolder.dimension;
  }
}
