package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.map.IDisplayToolbar;

import java.awt.Point;

import net.gallanix.commons.swing.mousecursor.CursorId;

/**
 * Behaviour of this modeclass:<br>
 * Select a startpoint, drag the mousebutton, so you get an xorgraphicsobject showing to the screen position of the mouse. Select an
 * endpoint, and the Xor is removed from the screen.
 */
public abstract class StartEndPointDefiningDisplayMode extends PressDragReleaseDefiningDisplayMode {

  /**
   * Both null outside a definition; set together in start and cleared together in reset.
   */
  private Point start;
  private Point end;

  public StartEndPointDefiningDisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  @Override
  public CursorId getDefaultCursor() {
    return CursorId.CROSSHAIR_SELECTION;
  }

  protected Point getStartPoint() {
    return start;
  }

  protected Point getEndPoint() {
    return end;
  }

  @Override
  public void start(final Point screenPoint) {
    /* no tooltips while the geometry is being defined */
    setDisplayTooltipsAllowed(false);

    start = screenPoint;
    // End starts equal to start, so the first preview is a zero-size geometry at the press point.
    end = screenPoint;
    // insert xor geometry
    getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(getTemporaryGeometry());

  }

  @Override
  protected void enhance(final Point screenPoint) {
    // Drags arriving without a started definition, or after cancel, are ignored.
    if (start != null && end != null) {
      end = screenPoint;
      getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(getTemporaryGeometry());
    }
  }

  @Override
  protected void cancel() {
    // Removes the preview before clearing the points, since the preview is built from them.
    getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(null);
    reset();
  }

  /**
   * Clears the defined points and allows tooltips again.
   */
  @Override
  protected void reset() {
    start = null;
    end = null;
    setDisplayTooltipsAllowed(true);
  }

  @Override
  protected void confirm(final Point screenPoint) {
    // The preview is removed before end is moved, so the final geometry is never drawn in xor.
    if (start != null && end != null) {
      // remove the drawn temporary geometry
      getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(null);

      // start was already defined. so now store screen point as end
      end = screenPoint;

      // reactivate tooltips
      setDisplayTooltipsAllowed(true);
    }
  }

}
