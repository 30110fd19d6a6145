/*
 * While dragging, it draws an xor preview through XorDragClosure, which calls back into this
 * object as the graphics factory at each mouse position. On a left-button release it builds the
 * result geometry. If the legality check is on and the result fails it, the handler beeps and
 * cancels; otherwise it hands the result to the edit state and deactivates. Each line string being
 * moved is held in an EditGeometryContext, and getDestination maps the mouse point to where that
 * context's reference vertex should go. With one context, the strategy's result for that line is
 * used directly; with several, the per-context results are merged.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.Vector;
import de.gallanix.gis.gisterm.pro.mode.edit.EditUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometryFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.anchor.IAnchorPoint;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry.IEditEntry;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingResolver;
import de.gallanix.smartgraphics.util.xor.CompositeXorGraphicsObject;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

/**
 * Drags the vertices at pointIndices of one line string, with the vertex at referencePointIndex
 * following the mouse; or, made by create, the vertices of several line strings, with an anchor
 * point following the mouse.
 */
public class PolyMovePointHandler extends AbstractMovePointHandler implements
    IXorGraphicsObjectFactory {

  /**
   * Shared by the drag preview and the release, so both use the same snapped world point for a
   * given mouse position.
   */
  private final IWorldPointCalculator worldPointCalculator;
  private final EditModeModel model;
  private final IGeometryEditStrategy editGeometryStrategy;
  /**
   * Holds one context per entry, or exactly one for the index-based constructors. Its length
   * chooses between the direct and the merged result path.
   */
  private final IEditGeometryContext[] contexts;
  private final IGeometryEditState editState;
  /** Null: the reference vertex of the single context follows the mouse. */
  private final IAnchorPoint anchorPoint;
  /**
   * Null when built by the index-based constructors; otherwise the whole array is passed to
   * anchorPoint.getFor.
   */
  private final IEditEntry[] entries;

  //CSOFF: ParameterNumber
  public PolyMovePointHandler(
      IEditDisplayMode displayMode,
      IGeometryEditStrategy geometryEditStrategy,
      IGeometryEditState editState,
      int referencePointIndex,
      int[] pointIndices) {
    // Delegates with a snapping calculator built from the same display mode.
    this(
        displayMode,
        geometryEditStrategy,
        createWorldPointCalculator(displayMode),
        editState,
        referencePointIndex,
        pointIndices);
  }

  /**
   * Moves the points of every entry by the offset from the anchor point to the mouse.
   */
  public static PolyMovePointHandler create(
      IEditDisplayMode displayMode,
      IGeometryEditStrategy geometryEditStrategy,
      IGeometryEditState editState,
      IAnchorPoint anchorPoint,
      IEditEntry... entries) {
    return new PolyMovePointHandler(displayMode, geometryEditStrategy,
        createWorldPointCalculator(displayMode), editState, anchorPoint, entries);
  }

  /**
   * The calculator reads the display's device transformation at each call, so pan and zoom made
   * after creation are honored.
   */
  private static IWorldPointCalculator createWorldPointCalculator(IEditDisplayMode displayMode) {
    return new WorldPointCalculator(displayMode.getDisplay(), new SnappingCoordinateTransformer(
        new SnappingResolver(displayMode)));
  }

  private PolyMovePointHandler(
      IEditDisplayMode displayMode,
      IGeometryEditStrategy geometryEditStrategy,
      IWorldPointCalculator worldPointCalculator,
      IGeometryEditState editState,
      IAnchorPoint anchorPoint,
      IEditEntry[] entries) {
    super(displayMode);
    editGeometryStrategy = geometryEditStrategy;
    model = displayMode.getModel();
    this.worldPointCalculator = worldPointCalculator;
    this.editState = editState;
    this.anchorPoint = anchorPoint;
    this.entries = entries;
    // Each entry uses its first point index as the reference vertex, so an entry with an empty
    // index array throws ArrayIndexOutOfBoundsException here.
    contexts = new IEditGeometryContext[entries.length];
    for (int i = 0; i < entries.length; i++) {
      int[] pointIndices = entries[i].getPointIndices();
      contexts[i] = new EditGeometryContext(getDeviceTransformation(),
          entries[i].getOriginalLineString(), getPreviewOptions().getXorOptions(), pointIndices[0],
          pointIndices);
    }
  }

  public PolyMovePointHandler(
      IEditDisplayMode displayMode,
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
    anchorPoint = null;
    entries = null;
    // The edit state's current line string becomes the original that is moved, with
    // referencePointIndex as the vertex that tracks the mouse.
    contexts = new IEditGeometryContext[] { new EditGeometryContext(
        getDeviceTransformation(),
        editState.getLineString(),
        getPreviewOptions().getXorOptions(),
        referencePointIndex,
        pointIndices) };
  }

  // CSON: ParameterNumber

  @Override
  public final void mouseReleased(IDisplayMouseEvent event) {
    if (isNotApplicable(event)) {
      return;
    }
    // A single context, which includes create with one entry, goes straight through the strategy.
    // Two or more contexts are merged in createResultGeometry.
    EditGeometry resultGeometry = contexts.length == 1
        ? editGeometryStrategy.createResultGeometry(createResultLineString(event))
        : createResultGeometry(worldPointCalculator.getWorldPoint(event));
    // The check covers the assembled result only; on failure nothing is written and the preview is
    // cancelled.
    if (model.getOptions().isOnTheFlyGeometryLegalityCheckEnabled()
        && !EditUtilities.isLegalGeometry(resultGeometry)) {
      beep();
      cancel();
      return;
    }
    editState.applyGeometry(resultGeometry);
    setActive(false);
  }

  protected LineString createResultLineString(IDisplayMouseEvent event) {
    // The strategy derives the moved line string from the context and the destination of its
    // reference vertex.
    return editGeometryStrategy.setPoint(contexts[0],
        getDestination(0, worldPointCalculator.getWorldPoint(event)));
  }

  /**
   * The parts are combined as the edit states write results, by symmetric difference: a hole's
   * ring cuts the hole out of its shell.
   */
  private EditGeometry createResultGeometry(Point worldPoint) {
    // Stays null until the first non-null part, and parts the strategy rejects with null are
    // skipped; the geometry type for the result comes from the model options.
    Geometry result = null;
    for (int i = 0; i < contexts.length; i++) {
      EditGeometry part = editGeometryStrategy.createResultGeometry(
          editGeometryStrategy.setPoint(contexts[i], getDestination(i, worldPoint)));
      if (part != null) {
        result = result == null ? part.getAsGeometry() : result.symDifference(part.getAsGeometry());
      }
    }
    return EditGeometryFactory.createEditGeometry(result, model.getOptions().getEditGeometryType());
  }

  /**
   * Where the reference vertex of the context goes when the mouse is at worldPoint.
   */
  private Point getDestination(int index, Point worldPoint) {
    if (anchorPoint == null) {
      // Without an anchor, the reference vertex lands exactly on the snapped mouse point.
      return worldPoint;
    }
    IEditGeometryContext context = contexts[index];
    Point reference = context.getOriginalLineString().getPointN(context.getReferencePointIndex());
    // Example: with the anchor at (10,10) and the mouse at (13,14), the offset is (3,4), so a
    // reference vertex at (0,0) goes to (3,4). Every context moves by the same offset.
    return new Vector(anchorPoint.getFor(entries), worldPoint).translate(reference);
  }

  @Override
  public final void mouseDragged(IDisplayMouseEvent event) {
    // A new closure is built for each drag event; it recomputes the world point and installs a
    // fresh preview object for that position.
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
    // With one context, its display geometry is returned directly, without a composite wrapper.
    if (contexts.length == 1) {
      return editGeometryStrategy.createDisplayGeometry(contexts[0], getDestination(0, point));
    }
    IXorGraphicsObject[] objects = new IXorGraphicsObject[contexts.length];
    for (int i = 0; i < contexts.length; i++) {
      objects[i] = editGeometryStrategy.createDisplayGeometry(contexts[i], getDestination(i, point));
    }
    return new CompositeXorGraphicsObject(objects);
  }

  @Override
  public void displayWorldBoxChanged() {
  }

}
