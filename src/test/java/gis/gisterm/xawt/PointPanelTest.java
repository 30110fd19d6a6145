/*
 * Checks that a point panel returns an x of 32500000, eight whole digits, exactly as it was set.
 */
package gis.gisterm.xawt;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.gisterm.geometry.BasicPoint;

import org.junit.Test;

public class PointPanelTest
{
  @Test
  public void coordinateOfTenMillionOrMoreIsShownWhole()
  {
    PointPanel panel = new PointPanel("point"); //$NON-NLS-1$
    panel.setPoint(new BasicPoint(32500000.0, 5.0));
    assertEquals(32500000.0, panel.getPoint().getX(), 0.0);
  }
}
