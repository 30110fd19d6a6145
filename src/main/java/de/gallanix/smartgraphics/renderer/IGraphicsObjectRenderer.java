package de.gallanix.smartgraphics.renderer;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;

/**
 * Draws the content of a graphics object into an area.
 */
public interface IGraphicsObjectRenderer {

  public void render(IGraphicsObject graphicsObject, PhysicalArea area, IPhysicalGraphics physicalGraphics);
}
