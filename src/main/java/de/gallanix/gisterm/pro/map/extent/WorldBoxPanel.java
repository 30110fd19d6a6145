/*
 * Shows and edits a rectangular world extent as two point editors stacked in one column,
 * lower-left above upper-right. setWorldBox splits a box's corner coordinates across the two
 * editors, and getWorldBox builds a new box from whatever the editors currently hold.
 */
package de.gallanix.gisterm.pro.map.extent;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.GIStermResources;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.xawt.PointPanel;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public class WorldBoxPanel {

  private final PointPanel upperRightPoint;
  private final PointPanel lowerLeftPoint = new PointPanel(
      GIStermResources.getInstance().getString("M510"));
  private final JComponent content;

  public WorldBoxPanel() {

    upperRightPoint = new PointPanel(GIStermResources.getInstance().getString("M511"));
    JPanel panel = new JPanel(new GridDialogLayout(1, false));
    panel.add(lowerLeftPoint.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(upperRightPoint.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    panel.setBorder(LayoutUtilities.getDefaultEmptyBorder());
    this.content = panel;
  }

  public void setWorldBox(IWorldBox worldBox) {
    // The upper-right corner pairs the right x with the upper y, and the lower-left pairs the left
    // x with the lower y. For example, ulx 0, uly 10, lrx 20 and lry 0 give upper-right (20,10)
    // and lower-left (0,0).
    upperRightPoint.setPoint(new BasicPoint(worldBox.getLrx(), worldBox.getUly()));
    lowerLeftPoint.setPoint(new BasicPoint(worldBox.getUlx(), worldBox.getLry()));
  }

  public JComponent getContent() {
    return content;
  }

  public IWorldBox getWorldBox() {
    Point ur = upperRightPoint.getPoint();
    Point ll = lowerLeftPoint.getPoint();
    // The arguments are left x, upper y, right x and lower y, each read from the corner that
    // setWorldBox filled it into.
    return new WorldBox(ll.getX(), ur.getY(), ur.getX(), ll.getY());
  }
}
