/*
 * Prints nothing; CoordinateBorderFactory returns it for an inactive border so callers can print
 * the result without a null check.
 */
package de.gallanix.gis.mapdesigner.print.printable;

import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;

import net.gallanix.commons.core.progress.ICancelable;

public class NullPrintable implements IPrintable {

  @Override
  public void print(Graphics2D graphics,
      ImageResolution requiredResolution,
      ImageResolution deviceResolution,
      ICancelable cancelable) {
    // do nothing
  }
}
