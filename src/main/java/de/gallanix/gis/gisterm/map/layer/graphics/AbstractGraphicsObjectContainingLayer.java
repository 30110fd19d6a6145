/*
 * Base for map layers that draw a shared list of graphics objects and report the union of their
 * extents. The constructor registers a listener on the list, so each list change clears the cached
 * extent, fires an edit-invalidated event and calls validateExtent. getExtent rebuilds the union
 * lazily, under the list's lock, whenever the cache is empty.
 */
package de.gallanix.gis.gisterm.map.layer.graphics;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.core.gisgraphics.IGisGraphicsObject;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;

import gis.gisterm.map.BasicLegendPossessingLayer;
import gis.gisterm.map.layer.datasource.StaticLayerDataProvider;

import net.gallanix.commons.core.model.listener.IChangeListener;

public abstract class AbstractGraphicsObjectContainingLayer extends BasicLegendPossessingLayer implements IGraphicsObjectContainingLayer {

  private final GisGraphicsObjectList graphicsObjectList;
  private IWorldBox extent;

  public AbstractGraphicsObjectContainingLayer(final GisGraphicsObjectList graphicsObjectList) {
    super(StaticLayerDataProvider.getInstance());
    this.graphicsObjectList = graphicsObjectList;
    this.graphicsObjectList.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        // cache invalidation
        extent = null;
        fireObjectEditionInvalidatedEvent();
        validateExtent();
      }
    });
  }

  @Override
  public final GisGraphicsObjectList getGraphicsObjectList() {
    return graphicsObjectList;
  }

  @Override
  public final IWorldBox getExtent() {
    // The lock is the list object itself, so the count read and the element reads in the loop
    // happen under one monitor.
    synchronized (graphicsObjectList) {
      if (extent == null) {
        final WorldBoxUnionBuilder extentBuilder = new WorldBoxUnionBuilder();
        for (int i = 0; i < graphicsObjectList.getGraphicsObjectCount(); i++) {
          final IGisGraphicsObject gisGraphicsObject = graphicsObjectList.getGraphicsObject(i);
          extentBuilder.add(gisGraphicsObject.getExtent());
        }
        // The result stays cached until the list listener sets extent back to null.
        extent = extentBuilder.getWorldBox();
      }
      return extent;
    }
  }
}
