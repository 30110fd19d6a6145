/*
 * Event telling layer contents listeners that a layer's contents changed, optionally limited to
 * the world box that was affected.
 */
package gis.gisterm.map.layer.event;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import java.util.EventObject;

public class LayerContentsChangedEvent extends EventObject
{
  private IWorldBox worldBox;

  public LayerContentsChangedEvent(Object source, IWorldBox worldBox)
  {
    super(source);
    this.worldBox= worldBox;
  }

  /**
   * Leaves the world box null, so listeners get no affected area and must handle null.
   */
  public LayerContentsChangedEvent(Object source)
  {
    this(source, null);
  }

  public IWorldBox getWorldBox()
  {
    return worldBox;
  }
}
