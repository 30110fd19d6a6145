package de.gallanix.smartgraphics.renderer;

import de.gallanix.lib.basics.measure.PhysicalArea;

/**
 * Base of renderers, with the border of an object's area.
 */
public abstract class AbstractGraphicsObjectRenderer implements IGraphicsObjectRenderer {

  protected void renderBorder(PhysicalArea area, IPhysicalGraphics physicalGraphics) {
    physicalGraphics.drawRectangle(area);
  }
}
