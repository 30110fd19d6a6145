/*
 * Carries a change notice from a data provider, optionally limited to a world box; the
 * one-argument constructor leaves the box null.
 */
package gis.gisterm.map.layer.event;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import java.util.EventObject;

public class DataProviderDataChangedEvent extends EventObject {

  private final IWorldBox worldBox;

  public DataProviderDataChangedEvent(Object source, IWorldBox worldBox) {
    super(source);
    this.worldBox = worldBox;
  }

  public DataProviderDataChangedEvent(Object source) {
    this(source, null);
  }

  public IWorldBox getWorldBox() {
    return worldBox;
  }

}
