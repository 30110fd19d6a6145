package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.EditUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingResolver;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

/**
 * Drags the vertices at pointIndices of one line string, with the vertex at referencePointIndex
 * following the mouse.
 */
public class PolyMovePointHandler extends AbstractMovePointHandler implements
    IXorGraphicsObjectFactory {

  private final IWorldPointCalculator worldPointCalculator;
  private final EditModeModel model;
  private final IGeometryEditStrategy editGeometryStrategy;
  private final IEditGeometryContext context;
  private final IGeometryEditState editState;

  //CSOFF: ParameterNumber
  public PolyMovePointHandler(
      EditDisplayMode displayMode,
      IGeometryEditStrategy geometryEditStrategy,
      IGeometryEditState editState,
      int referencePointIndex,
      int[] pointIndices) {
    // Uses a snapping world point calculator bound to the mode's display.
    this(
        displayMode,
        geometryEditStrategy,
        new WorldPointCalculator(displayMode.getDisplay(), new SnappingCoordinateTransformer(
            new SnappingResolver(displayMode))),
        editState,
        referencePointIndex,
        pointIndices);
  }

  public PolyMovePointHandler(
      EditDisplayMode displayMode,
      IGeometryEditStrategy geometryEditStrategy,
      IWorldPointCalculator worldPointCalculator,
      IGeometryEditState editState,
      int referencePointIndex,
      int[] pointIndices) {
    super(displayMode);
    editGeometryStrategy = geometryEditStrategy;
    model = displayMode.getModel();
    this.worldPointCalculator = worldPointCalculator;
    this.editState = editState;
    // The context holds the line string as it was at construction, so all drag previews and the
    // result start from it.
    context = new EditGeometryContext(
        getDeviceTransformation(),
        editState.getLineString(),
        getPreviewOptions().getXorOptions(),
        referencePointIndex,
        pointIndices);
  }

  // CSON: ParameterNumber

  @Override
  public final void mouseReleased(IDisplayMouseEvent event) {
    if (isNotApplicable(event)) {
      return;
    }
    LineString lineString = createResultLineString(event);
    EditGeometry resultGeometry = editGeometryStrategy.createResultGeometry(lineString);
    // With the on-the-fly check enabled, an illegal result beeps and cancels, leaving the edit
    // geometry as it was.
    if (model.getOptions().isOnTheFlyGeometryLegalityCheckEnabled()
        && !EditUtilities.isLegalGeometry(resultGeometry)) {
      beep();
      cancel();
      return;
    }
    // Deactivating only after applying keeps the handler live if the result is refused.
    editState.applyGeometry(resultGeometry);
    setActive(false);
  }

  /**
   * Protected so subclasses can change how the moved line string is derived from the event.
   */
  protected LineString createResultLineString(IDisplayMouseEvent event) {
    return editGeometryStrategy.setPoint(context, worldPointCalculator.getWorldPoint(event));
  }

  @Override
  public final void mouseDragged(IDisplayMouseEvent event) {
    // Every drag event builds a new closure, which replaces the previous xor preview with one at
    // the current position.
    XorDragClosure dragClosure = new XorDragClosure(
        getDisplay().getXorGraphicsObjectManager(),
        worldPointCalculator,
        this);
    dragClosure.execute(event);
  }

  private boolean isNotApplicable(IDisplayMouseEvent event) {
    return !event.isLeftMouseButton();
  }

  @Override
  public IXorGraphicsObject createXorGraphicsObject(Point point) {
    return editGeometryStrategy.createDisplayGeometry(context, point);
  }

  @Override
  public void displayWorldBoxChanged() {
  }

}
