/*
 * Selection mode in which the user defines a rectangle. The rectangle-defining handler gets this
 * mode as its process strategy. createGeometry then turns the Envelope it receives into a polygon
 * by way of a WorldBox.
 */
package de.gallanix.gis.gisterm.pro.mode.selection;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.RectangleDefiningInputHandler;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.IDisplayToolbar;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.mousecursor.CursorId;

public class RectangleSelectionDisplayMode extends SelectionDisplayMode {

  private final RectangleDefiningInputHandler rectanglDefiningHandler;

  public RectangleSelectionDisplayMode(IMapRasterDisplay display, IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);

    // The mode is passed both as owner and as strategy. The true flag is given here, whereas the
    // new-rectangle mode uses the two-argument constructor.
    this.rectanglDefiningHandler = new RectangleDefiningInputHandler(this, this, true);
    rectanglDefiningHandler.setDefaultCursor(CursorId.ARROW);
  }

  @Override
  protected IDisplayEventHandler getSelectionInputHandler() {
    return rectanglDefiningHandler;
  }

  @Override
  public Polygon createGeometry(Object transformationObject) {
    // Only an Envelope is accepted; it is wrapped in a WorldBox before being converted to a
    // polygon.
    Ensure.ensureArgumentInstanceOf(transformationObject, Envelope.class);
    WorldBox worldBox = new WorldBox((Envelope) transformationObject);
    return WorldBoxUtilities.asGeometry(worldBox);
  }

}
