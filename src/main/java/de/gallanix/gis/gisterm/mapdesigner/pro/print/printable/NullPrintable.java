/*
 * An IPrintable whose print ignores every argument and leaves the graphics untouched, for places
 * where a printable is required but no output is wanted.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print.printable;

import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;

import net.gallanix.commons.core.progress.ICancelable;

public class NullPrintable implements IPrintable {

  @Override
  public void print(final Graphics2D g, final ImageResolution resolution, final ImageResolution imageResolution, final ICancelable cancelable) {
    // intentionally prints nothing
  }
}
