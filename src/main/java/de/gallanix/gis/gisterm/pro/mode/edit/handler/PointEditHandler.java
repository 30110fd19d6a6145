/*
 * Sets the edited geometry to a single point wherever the user presses the left mouse button,
 * using the geometry factory from the mode's options. There is no drag or preview step, so each
 * press simply replaces the previous geometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;

import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.handler.AbstractDisplayEventHandler;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class PointEditHandler extends AbstractDisplayEventHandler {

  private final EditData data;
  private final GeometryFactory geometryFactory;

  public PointEditHandler(
      final EditDisplayMode mode,
      final IScreenCoordinateTransformer coordinateTransformer) {
    super(mode, coordinateTransformer);
    this.data = mode.getModel().getData();
    this.geometryFactory = mode.getModel().getOptions().getGeometryFactory();
  }

  @Override
  public void mousePressed(final IDisplayMouseEvent event) {
    // Presses with any other button are ignored and leave the current geometry untouched.
    if (!event.isLeftMouseButton()) {
      return;
    }
    // Converts the screen point to world coordinates using the current device transformation, so
    // the point lands where the user clicked at the current zoom and pan.
    final Coordinate coordinate = getCoordinateTransformer().getWorldCoordinate(
        getDeviceTransformation(),
        event.getDisplayPoint().getScreenPoint()).getCoordinate();
    data.setGeometry(geometryFactory.createPoint(coordinate));
  }

  /**
   * There is no intermediate drawing state, so a change of visible area or a cancel has nothing to
   * redraw or undo.
   */
  @Override
  public void displayWorldBoxChanged() {
    // ignored
  }

  @Override
  public void cancel() {
    // ignored
  }

  @Override
  public CursorId getCursorId() {
    return CursorId.CROSSHAIR_SELECTION;
  }
}
