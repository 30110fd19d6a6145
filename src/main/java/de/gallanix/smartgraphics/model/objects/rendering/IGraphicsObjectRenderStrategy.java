/*
 * Decides how a graphics object is drawn onto a physical graphics; each implementation picks the
 * target area itself.
 */
package de.gallanix.smartgraphics.model.objects.rendering;

import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.renderer.IPhysicalGraphics;

/**
 * How a graphics object is drawn.
 */
public interface IGraphicsObjectRenderStrategy {

  public void render(IGraphicsObject graphicsObject, IPhysicalGraphics physicalGraphics);
}
