/*
 * Turns mouse and key events into a JTS line string. Vertices build up in a PolylineBuilder, and
 * the growing line plus a rubberband point are shown as an XOR overlay on the display. Mouse
 * releases drive the flow: the first release calls start, later ones append vertices through
 * enhance, and a double click, the right button or Enter hands the finished geometry to the
 * configured process strategy through confirm. The builder is the only geometry state. reset
 * replaces it and reports editStopped, while suspend and initialize carry its world points across
 * a mode switch in a PolylineHandlerMemento.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.gfx.util.Polygon2D;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.IHandlerMemento;
import de.gallanix.gis.gisterm.pro.mode.handler.geometry.PolylineBuilder;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.Polyline;
import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.gcore.display.util.PolylineXorGraphicsObject;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;

import net.gallanix.commons.core.predicate.AcceptAllPredicate;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.swing.mousecursor.CursorId;

/**
 * This handler allows the definition of a polyline with the mouse.
 * <p>
 * User actions:
 * <ul>
 * <li>Cancel the polyline entering by hitting the escape key: {@link #cancel()}.
 * <li>Start the polyline entering by a simple click with the mouse and get a rubberband while the
 * mouse is moved: {@link #start(Point, Component)}. Every additional click adds an additional
 * part of the polyline, which can be undone using the Ctrl-Z keystroke and redone using Ctrl-Y.
 * <li>Each new vertex of the polyline has to match the predicate which can be configured using
 * {@link #createIsValidNewPointPredicate()}. If it does not, the vertex is not added and a beep
 * is emitted.
 * <li>Ending the polyline definition is done by a double click (if the last vertex was valid), by
 * hitting the enter key or by releasing the right mouse button:
 * {@link #confirm(Component, Point)}. The polyline is only accepted if
 * {@link #isValidEndState()} passes.
 * </ul>
 */
public class PolylineDefiningInputHandler extends AbstractDisplayEventHandler
    implements
      IUndoRedoExecutor {

  /**
   * Supplies the screen transformer, startup check, process strategy, geometry factory and memento
   * flag for the handler's whole lifetime.
   */
  private final PolylineDefiningInputHandlerConfiguration configuration;
  /**
   * Result of the most recent addPoint; a double click confirms only when it is true, so a
   * rejected last vertex cannot end the line that way.
   */
  private boolean lastPointValid;
  /**
   * Set in mousePressed and cleared on release, so a release without a press seen by this handler
   * is ignored.
   */
  private boolean mousePressed;
  /**
   * Replaced rather than cleared by reset, by a declined start and by initialize.
   */
  private PolylineBuilder polylineBuilder;
  private CursorId defaultCursor = CursorId.CROSSHAIR_SELECTION;

  public PolylineDefiningInputHandler(
      HandlerDisplayMode view,
      PolylineDefiningInputHandlerConfiguration configuration) {
    super(view, configuration.getCoordinateTransformer());
    this.configuration = configuration;
    // Starts inactive with an empty builder; reset also sends editStopped to the process strategy
    // during construction.
    reset();
  }

  /**
   * For modes known only by their handler interface, such as an edit mode.
   */
  public PolylineDefiningInputHandler(
      IHandlerDisplayMode mode,
      PolylineDefiningInputHandlerConfiguration configuration) {
    super(mode, configuration.getCoordinateTransformer());
    this.configuration = configuration;
    reset();
  }

  public PolylineDefiningInputHandlerConfiguration getConfiguration() {
    return configuration;
  }

  @Override
  public CursorId getCursorId() {
    return defaultCursor;
  }

  @Override
  public void keyPressed(IDisplayKeyEvent event) {
    if (event.isEnterKey()) {
      // A key press has no screen point, so the process strategy receives null as the point.
      confirm(event.getComponent(), null);
    }
    if (event.isControlDown() && KeyEvent.VK_Z == event.getKeyCode()) {
      undo();
    }
    if (event.isControlDown() && KeyEvent.VK_Y == event.getKeyCode()) {
      redo();
    }
  }

  public void setDefaultCursor(CursorId cursorId) {
    this.defaultCursor = cursorId;
  }

  @Override
  public void escapePressed() {
    cancel();
  }

  /**
   * Moving only repositions the temporary rubberband point; no vertex is added.
   */
  @Override
  public void mouseMoved(IDisplayMouseEvent event) {
    if (isActive()) {
      temporaryEnhance(event.getDisplayPoint().getScreenPoint());
    }
  }

  @Override
  public void mouseDragged(IDisplayMouseEvent event) {
    if (isActive()) {
      temporaryEnhance(event.getDisplayPoint().getScreenPoint());
    }
  }

  @Override
  public void mouseReleased(IDisplayMouseEvent event) {
    if (!mousePressed) {
      return;
    }
    mousePressed = false;
    // A third fast click is dropped. Without this check it would reach start, because the double
    // click before it already confirmed and deactivated the handler, and it would begin a new line
    // at once.
    if (event.getClickCount() > 2) {
      return;
    }
    // The right button ends the line without the lastPointValid check that applies to double
    // clicks.
    if (event.isRightMouseButton()) {
      confirm(event.getComponent(), event.getDisplayPoint().getScreenPoint());
      return;
    }
    // The first release of a double click already arrived with click count 1 and added the vertex
    // through enhance, so the second release only confirms.
    if (event.getClickCount() == 2) {
      if (lastPointValid) {
        confirm(event.getComponent(), event.getDisplayPoint().getScreenPoint());
      }
    }
    else if (!isActive()) {
      start(event.getDisplayPoint().getScreenPoint(), event.getComponent());
    }
    else {
      enhance(event.getDisplayPoint().getScreenPoint());
    }
  }

  @Override
  public void mousePressed(IDisplayMouseEvent event) {
    mousePressed = true;
  }

  @Override
  public void cancel() {
    if (isActive()) {
      getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(null);
      reset();
    }
  }

  protected IXorGraphicsObject createDisplayXorObject() {
    return new PolylineXorGraphicsObject(createPolyline(), getPreviewOptions().getXorOptions());
  }

  protected final Polyline createPolyline() {
    return polylineBuilder.createPolyline(getDeviceTransformation());
  }

  protected LineString createGeometry() {
    final Polygon2D polygon = getWorldPoints();
    return configuration.getGeometryFactory().createLineString(
        new BasicCoordinateSequence(polygon.getXs(), polygon.getYs()));
  }

  protected final Polygon2D getWorldPoints() {
    return polylineBuilder.getWorldPoints();
  }

  protected void start(Point displayPoint, Component component) {
    // The first vertex is checked with an accept-all predicate, so the rule from
    // createIsValidNewPointPredicate applies only from the second vertex on.
    lastPointValid = polylineBuilder.addPoint(
        (IPredicate) new AcceptAllPredicate(),
        getDeviceTransformation(),
        getCoordinateTransformer(),
        displayPoint);
    if (!lastPointValid) {
      beep();
      reset();
      return;
    }
    boolean startNewGeometry = configuration.getGeometryStartup().startNewGeometry(component);
    // When the startup declines, the builder is replaced to drop the vertex just added. The
    // handler stays inactive and reset is not called, so no editStopped is sent.
    if (!startNewGeometry) {
      polylineBuilder = new PolylineBuilder();
      return;
    }
    setActive(true);
    configuration.getGeometryProcessStrategy().editStarted();
    updateXorGraphicsObject();
  }

  private void temporaryEnhance(Point displayPoint) {
    if (!isActive()) {
      return;
    }
    polylineBuilder.setTemporaryPoint(
        getDeviceTransformation(),
        getCoordinateTransformer(),
        displayPoint);
    updateXorGraphicsObject();
  }

  private void updateXorGraphicsObject() {
    // With no world points the overlay is cleared rather than drawing an empty polyline.
    if (polylineBuilder.getWorldPoints() == null
        || polylineBuilder.getWorldPoints().getPointCount() == 0) {
      getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(null);
    }
    else {
      getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(createDisplayXorObject());
    }
  }

  private void enhance(Point displayPoint) {
    if (!isActive()) {
      return;
    }
    lastPointValid = polylineBuilder.addPoint(
        createIsValidNewPointPredicate(),
        getDeviceTransformation(),
        getCoordinateTransformer(),
        displayPoint);
    // A rejected vertex only beeps; the line stays active and the overlay is redrawn.
    if (!lastPointValid) {
      beep();
    }
    updateXorGraphicsObject();
  }

  private void reset() {
    polylineBuilder = new PolylineBuilder();
    setActive(false);
    lastPointValid = false;
    configuration.getGeometryProcessStrategy().editStopped();
  }

  protected void confirm(Component component, Point displayPoint) {
    if (!isActive()) {
      return;
    }
    // With fewer than two vertices the handler stays active, so the user can keep adding points.
    if (!isValidEndState()) {
      beep();
      return;
    }
    // The geometry must be built before reset, because reset discards the builder that
    // createGeometry reads. The strategy is called last, when the handler is already inactive.
    setXorGraphicsObject(null);
    LineString geometry = createGeometry();
    reset();
    configuration.getGeometryProcessStrategy().processGeometry(component, geometry, displayPoint);
  }

  protected final PolylineBuilder getPolylineBuilder() {
    return polylineBuilder;
  }

  protected boolean isValidEndState() {
    return polylineBuilder.getWorldPoints().getPointCount() > 1;
  }

  protected IPredicate<com.vividsolutions.jts.geom.Point> createIsValidNewPointPredicate() {
    // Default accepts every point; subclasses override this to restrict vertices after the first.
    return (IPredicate) new AcceptAllPredicate();
  }

  @Override
  public final IHandlerMemento suspend() {
    IHandlerMemento memento = null;
    // A memento exists only while a line is in progress and the configuration allows it; otherwise
    // null is returned. The handler is cancelled in both cases.
    if (isActive() && configuration.isMementoSupported()) {
      memento = new PolylineHandlerMemento(polylineBuilder.getWorldPoints());
    }
    cancel();
    return memento;
  }

  @Override
  public final void initialize(IHandlerMemento memento) {
    // The cast requires a memento made by suspend. Unlike start, there is no startup check and no
    // overlay update, so the overlay appears on the next mouse move or world box change.
    polylineBuilder = new PolylineBuilder((PolylineHandlerMemento) memento);
    configuration.getGeometryProcessStrategy().editStarted();
    setActive(true);
  }

  @Override
  public final void displayWorldBoxChanged() {
    // Screen positions of the overlay depend on the device transformation, so a changed world box
    // needs a redraw.
    updateXorGraphicsObject();
  }

  @Override
  public void undo() {
    if (!isActive()) {
      return;
    }

    // The builder restores its earlier vertex list; the overlay must be redrawn to match.
    polylineBuilder.undo();
    updateXorGraphicsObject();

  }

  @Override
  public void redo() {
    if (!isActive()) {
      return;
    }
    polylineBuilder.redo();
    updateXorGraphicsObject();
  }

}
