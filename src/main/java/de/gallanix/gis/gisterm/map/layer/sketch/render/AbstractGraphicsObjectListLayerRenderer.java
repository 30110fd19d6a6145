/*
 * Paints a layer by walking a GisGraphicsObjectList and handing each object to the subclass's
 * render method. paint is final and holds the list's monitor for the whole pass. Other code that
 * synchronizes on the same list therefore cannot change it halfway through a paint.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.render;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.core.gisgraphics.IGisGraphicsObject;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;

import gis.gisterm.gcore.IWorldGraphics;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractGraphicsObjectListLayerRenderer
    implements
      ILayerRenderer {

  private final GisGraphicsObjectList graphicsObjectList;

  public AbstractGraphicsObjectListLayerRenderer(GisGraphicsObjectList graphicsObjectList) {
    Ensure.ensureArgumentNotNull(graphicsObjectList);
    this.graphicsObjectList = graphicsObjectList;
  }

  @Override
  public final void paint(IWorldGraphics worldGraphics) {
    synchronized (graphicsObjectList) {
      // The object count is re-read on each iteration while the lock is held. A render call that
      // blocks on another thread needing this lock would deadlock.
      for (int index = 0; index < graphicsObjectList.getGraphicsObjectCount(); index++) {
        IGisGraphicsObject graphicsObject = graphicsObjectList.getGraphicsObject(index);
        render(worldGraphics, graphicsObject);
      }
    }
  }

  protected abstract void render(IWorldGraphics worldGraphics, IGisGraphicsObject graphicsObject);
}
