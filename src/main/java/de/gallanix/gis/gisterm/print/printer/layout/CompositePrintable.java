/*
 * Combines several printables into one that prints each of them, in array order, onto the same
 * graphics with the same resolutions and cancel handle, so later components draw over earlier
 * ones.
 */
package de.gallanix.gis.gisterm.print.printer.layout;

import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.Ensure;

public class CompositePrintable implements IPrintable {

  private final IPrintable[] printComponents;

  public CompositePrintable(IPrintable... printComponents) {
    // A null array or null entries are rejected up front, so print never meets a null element.
    Ensure.ensureArgumentNotNull(printComponents);
    Ensure.ensureArgumentArrayContentsNotNull(printComponents);
    this.printComponents = printComponents;
  }

  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("LayoutedPrinterPage{\n"); //$NON-NLS-1$
    for (IPrintable element : printComponents) {
      buffer.append("  " + element.toString() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    buffer.append("}"); //$NON-NLS-1$
    return buffer.toString();
  }

  @Override
  public void print(Graphics2D graphics, ImageResolution requiredResolution, ImageResolution deviceResolution, ICancelable cancelable)
      throws AbstractMapRenderingException {
    // An exception from one component stops the loop, and the components after it are not printed.
    for (IPrintable element : printComponents) {
      element.print(graphics, requiredResolution, deviceResolution, cancelable);
    }
  }
}
