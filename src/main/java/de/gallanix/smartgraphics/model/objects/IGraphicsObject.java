package de.gallanix.smartgraphics.model.objects;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;

/**
 * An object placed on a graphics document, occupying an area in physical units (on paper).
 */
public interface IGraphicsObject {

  public IGraphicsObjectType getType();

  public PhysicalArea getArea();

  public void setArea(PhysicalArea area);
}
