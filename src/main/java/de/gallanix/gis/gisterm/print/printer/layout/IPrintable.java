package de.gallanix.gis.gisterm.print.printer.layout;

import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;

import net.gallanix.commons.core.progress.ICancelable;

/**
 * Something that draws itself onto print graphics.
 */
public interface IPrintable {

  /**
   * @param requiredResolution the resolution the content should be rendered with
   * @param deviceResolution the resolution of the graphics device
   */
  void print(
      Graphics2D graphics,
      ImageResolution requiredResolution,
      ImageResolution deviceResolution,
      ICancelable cancelable) throws AbstractMapRenderingException;
}
