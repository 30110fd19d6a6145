/*
 * Combines several printables into one that prints them, in array order, onto the same graphics
 * with the same resolutions and cancel hook. An exception from one component stops the ones after
 * it.
 */
package de.gallanix.gisterm.pro.print.printer.layout;

import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.Ensure;

public class CompositePrintable implements IPrintable {

  private final IPrintable[] printComponents;

  /**
   * Rejects a null array or a null entry. The array itself is kept, so a caller who passes an
   * explicit array and later changes it changes what gets printed.
   */
  public CompositePrintable(IPrintable... printComponents) {
    Ensure.ensureArgumentNotNull(printComponents);
    Ensure.ensureArgumentArrayContentsNotNull(printComponents);
    this.printComponents = printComponents;
  }

  @Override
  public String toString() {
    final StringBuffer buffer = new StringBuffer();
    buffer.append("LayoutedPrinterPage{\n"); //$NON-NLS-1$
    for (final IPrintable printComponent : printComponents) {
      buffer.append("  " + printComponent.toString() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    buffer.append("}"); //$NON-NLS-1$
    return buffer.toString();
  }

  @Override
  public void print(Graphics2D graphics, ImageResolution requiredResolution, ImageResolution deviceResolution,
      ICancelable cancelable) throws AbstractMapRenderingException {
    // Components paint in array order, so later ones draw over earlier ones.
    for (final IPrintable printComponent : printComponents) {
      printComponent.print(graphics, requiredResolution, deviceResolution, cancelable);
    }
  }
}
