package de.gallanix.smartgraphics.view.tool;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;

import java.awt.Point;

import net.gallanix.commons.swing.geometry.SmartRectangle;

/**
 * Converts between view points and document positions and finds the objects under a point.
 */
public interface IGraphicsObjectFinder {

  /**
   * @return the topmost object at the view point, or null
   */
  public IGraphicsObject getObjectAt(Point point);

  public PhysicalPosition physicalPosition(Point point);

  public SmartRectangle getScreenRectangle(PhysicalArea area);
}
