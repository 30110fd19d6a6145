/*
 * Renders an object by handing it to a renderer together with the object's own current area, so
 * the drawing follows the object's position and size.
 */
package de.gallanix.smartgraphics.model.objects.rendering;

import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.renderer.IGraphicsObjectRenderer;
import de.gallanix.smartgraphics.renderer.IPhysicalGraphics;

/**
 * Draws an object with a renderer into the object's current area.
 */
public class PhysicalRenderStrategy implements IGraphicsObjectRenderStrategy {

  private final IGraphicsObjectRenderer renderer;

  public PhysicalRenderStrategy(IGraphicsObjectRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void render(IGraphicsObject graphicsObject, IPhysicalGraphics physicalGraphics) {
    // The area is read on every call, so a move shows at the next render.
    renderer.render(graphicsObject, graphicsObject.getArea(), physicalGraphics);
  }
}
