package de.gallanix.cadenza.report.positioning;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;

import net.gallanix.commons.core.model.AbstractChangeableModel;

/**
 * Places a block at a position with a size, relative to the upper left corner of its container;
 * listeners are told of each move and resize.
 */
public class AbsolutePositioning extends AbstractChangeableModel implements IPositioning
{
  private PhysicalArea area;

  public AbsolutePositioning(PhysicalArea area)
  {
    this.area = area;
  }

  public AbsolutePositioning(PhysicalPosition position, PhysicalDimension size)
  {
    this(new PhysicalArea(position, size));
  }

  public PhysicalArea getArea()
  {
    return area;
  }

  public void setArea(PhysicalArea area)
  {
    this.area = area;
    fireChangeEvent();
  }

  @Override
  public PhysicalPosition getPosition()
  {
    return area.getPosition();
  }

  public void setPosition(PhysicalPosition position)
  {
    setArea(new PhysicalArea(position, area.getSize()));
  }

  public PhysicalDimension getSize()
  {
    return area.getSize();
  }

  public void setSize(PhysicalDimension size)
  {
    setArea(new PhysicalArea(area.getPosition(), size));
  }

  @Override
  public String toString()
  {
    return area.toString();
  }
}
