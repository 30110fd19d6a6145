/*
 * Inserts a new vertex into a line of the edited geometry with a press, drag and release gesture.
 * The press asks the edit strategy where the point belongs, builds a line string with it inserted,
 * and starts a rubber band. Dragging redraws the preview through this handler's own world-point
 * and XOR-object callbacks. The release sets the final position, optionally checks legality, and
 * applies the result or beeps and cancels. The handler deactivates itself after the release either
 * way.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.handler.AbstractDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.IScreenCoordinateTransformer;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.display.event.DisplayMouseEvent;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class PolyAddPointHandler extends AbstractDisplayEventHandler implements IWorldPointCalculator,
    IXorGraphicsObjectFactory {

  /**
   * Uses a snapping transformer, so both the preview points and the final point may be snapped
   * rather than taken from the raw cursor position.
   */
  private final IScreenCoordinateTransformer coordinateTransformer;
  private final EditModeModel model;
  /**
   * The index, editing state and line string are set in mousePressed and read by the drag preview
   * and mouseReleased. They stay unset until a left-button press has happened.
   */
  private int additionIndex;
  private IGeometryEditState editingState;
  private LineString lineString;
  private final IGeometryEditStrategy geometryEditStrategy;

  public PolyAddPointHandler(IEditDisplayMode mode, IGeometryEditStrategy geometryEditStrategy) {
    super(mode);
    this.geometryEditStrategy = geometryEditStrategy;
    this.model = mode.getModel();
    this.coordinateTransformer = new SnappingCoordinateTransformer(mode);
    // The handler starts active, so it handles events as soon as it is constructed.
    setActive(true);
  }

  @Override
  public final void cancel() {
    // Clears the rubber band and deactivates without writing anything to the edited geometry.
    setXorGraphicsObject(null);
    setActive(false);
  }

  @Override
  public final CursorId getCursorId() {
    return CursorId.ARROW_PLUS;
  }

  @Override
  public final void mouseDragged(DisplayMouseEvent event) {
    showRubberBand(event);
  }

  private void showRubberBand(DisplayMouseEvent event) {
    // This handler is passed twice, because it supplies both the world point and the preview
    // graphics object for the drag.
    new XorDragClosure(getDisplay().getXorGraphicsObjectManager(), this, this).execute(event);
  }

  @Override
  public Point getWorldPoint(DisplayMouseEvent event) {
    return coordinateTransformer.getWorldCoordinate(getDeviceTransformation(), event.getDisplayPoint().getScreenPoint());
  }

  @Override
  public final void mousePressed(DisplayMouseEvent event) {
    if (isNotApplicable(event)) {
      return;
    }
    Point worldPoint = getWorldPoint(event);
    editingState = createEditingState(model.getData().getEditGeometry(), worldPoint);
    // The strategy picks the vertex index for the clicked point. The line string then gets a copy
    // of the point at that index, which the drag later moves.
    additionIndex = geometryEditStrategy.calculateAdditionIndex(editingState.getLineString(), worldPoint);
    lineString = JtsGeometryUtilities.addPoint(editingState.getLineString(), additionIndex, worldPoint);
    showRubberBand(event);
  }

  /**
   * Only left-button events are handled; other buttons are ignored both on press and on release.
   */
  private boolean isNotApplicable(DisplayMouseEvent event) {
    return !event.isLeftMouseButton();
  }

  private final IGeometryEditState createEditingState(EditGeometry geometry, Point worldPoint) {
    return geometryEditStrategy.createEditingState(geometry, worldPoint, model.getData());
  }

  @Override
  public final void mouseReleased(DisplayMouseEvent event) {
    if (isNotApplicable(event)) {
      return;
    }
    Point point = getWorldPoint(event);
    // The strategy moves the inserted point at additionIndex to the release position.
    LineString newLineString = geometryEditStrategy.setPoint(createContext(), point);
    EditGeometry resultGeometry = geometryEditStrategy.createResultGeometry(newLineString);
    // When on-the-fly checking is enabled, an illegal result is rejected with a beep and a cancel,
    // so the model keeps its previous geometry.
    if (model.getOptions().isOnTheFlyGeometryLegalityCheckEnabled()
        && !EditUtilities.isLegalGeometry(resultGeometry)) {
      beep();
      cancel();
      return;
    }
    // The edit state receives the geometry before the preview is cleared and the handler
    // deactivates.
    editingState.applyGeometry(resultGeometry);
    setXorGraphicsObject(null);
    setActive(false);
  }

  /** from {@link IXorGraphicsObjectFactory} */
  @Override
  public IXorGraphicsObject createXorGraphicsObject(Point destination) {
    // Called for each drag position. It rebuilds the context from the current line string and
    // index, so the preview shows the inserted point at the destination.
    return geometryEditStrategy.createDisplayGeometry(createContext(), destination);
  }

  private IEditGeometryContext createContext() {
    return new EditGeometryContext(getDeviceTransformation(), lineString, getPreviewOptions().getXorOptions(),
        additionIndex);
  }

  @Override
  public void displayWorldBoxChanged() {
    /* Not relevant */
  }

}
