package de.gallanix.smartgraphics.model;

import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;

/**
 * A page of given physical size holding graphics objects.
 */
public interface IGraphicsDocument {

  public PhysicalDimension getSize();

  /**
   * Moves (and resizes) an object of this document to the area.
   */
  public void move(IGraphicsObject object, PhysicalArea area);

  /**
   * Removes the objects from this document.
   */
  public void remove(IGraphicsObject[] objects);
}
