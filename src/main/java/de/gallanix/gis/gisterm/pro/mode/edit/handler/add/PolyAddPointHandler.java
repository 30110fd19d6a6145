/*
 * Mouse handler for inserting a vertex into a polygon or line. A left press starts the insertion
 * and shows a rubber band, dragging updates the preview, and the release commits the point or
 * beeps if it is rejected. All geometry work is delegated to an IPointAdder; this class only maps
 * mouse events onto it and manages its own active state.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.add;

import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.WorldPointCalculator;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingResolver;
import de.gallanix.gis.gisterm.pro.mode.handler.AbstractDisplayEventHandler;
import de.gallanix.smartgraphics.util.xor.IXorOptions;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class PolyAddPointHandler extends AbstractDisplayEventHandler {

  private final IPointAdder pointAdder;

  /**
   * Positions go through a snapping coordinate transformer built from the mode, so added vertices
   * can snap to nearby features. The legality flag is read only once, so changing the option later
   * does not affect an existing handler.
   */
  private static IPointAdder createPointAdder(
      final IEditDisplayMode mode,
      final IGeometryEditStrategy geometryEditStrategy,
      final IXorOptions xorOptions) {
    final EditModeModel model = mode.getModel();
    final WorldPointCalculator worldPointCalculator = new WorldPointCalculator(
        mode.getDisplay(),
        new SnappingCoordinateTransformer(new SnappingResolver(mode)));
    boolean geometryCheckEnabled = model.getOptions().isOnTheFlyGeometryLegalityCheckEnabled();
    return new PointAdder(
        worldPointCalculator,
        geometryEditStrategy,
        xorOptions,
        model.getData(),
        geometryCheckEnabled);
  }

  public PolyAddPointHandler(
      final IEditDisplayMode mode,
      final IGeometryEditStrategy geometryEditStrategy) {
    super(mode);
    // Both constructors activate the handler immediately, so it is ready for the next press.
    setActive(true);
    final IXorOptions xorOptions = getPreviewOptions().getXorOptions();
    this.pointAdder = createPointAdder(mode, geometryEditStrategy, xorOptions);
  }

  /**
   * Takes a ready-made adder instead of building one from the mode's model and snapping.
   */
  public PolyAddPointHandler(final IEditDisplayMode mode, final IPointAdder pointAdder) {
    super(mode);
    setActive(true);
    this.pointAdder = pointAdder;
  }

  @Override
  public final void cancel() {
    // Cancelling clears the preview before deactivating, so no XOR drawing is left on the display.
    leaveMode();
  }

  private void leaveMode() {
    pointAdder.deleteRubberBand(getDisplay().getXorGraphicsObjectManager());
    setActive(false);
  }

  @Override
  public final CursorId getCursorId() {
    return CursorId.ARROW_PLUS;
  }

  @Override
  public final void mouseDragged(final IDisplayMouseEvent event) {
    pointAdder.showRubberBand(getDisplay().getXorGraphicsObjectManager(), event);
  }

  @Override
  public final void mousePressed(final IDisplayMouseEvent event) {
    // A press with any button other than the left one ends the mode instead of starting an
    // addition.
    if (isNotApplicable(event)) {
      leaveMode();
      return;
    }
    // The addition must start before the first preview, because the rubber band depends on the
    // context that startAddition creates.
    pointAdder.startAddition(event, getDeviceTransformation());
    pointAdder.showRubberBand(getDisplay().getXorGraphicsObjectManager(), event);
  }

  private boolean isNotApplicable(final IDisplayMouseEvent event) {
    return !event.isLeftMouseButton();
  }

  @Override
  public final void mouseReleased(final IDisplayMouseEvent event) {
    // A rejected geometry is signalled only by a beep. The edit data keeps its previous state, and
    // the handler stays active for another try.
    boolean legalAddition = pointAdder.applyGeometry(event);
    if (!legalAddition) {
      beep();
    }
    // The preview is removed whether or not the addition succeeded.
    pointAdder.deleteRubberBand(getDisplay().getXorGraphicsObjectManager());
  }

  @Override
  public void displayWorldBoxChanged() {
    // nothing to do
  }
}
