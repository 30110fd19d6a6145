/*
 * Turns a geometry drawn or clicked on the map into a selection on the visible layers of the
 * selected themes, and lets a shared transform box handler edit the objects it picks. The default
 * listener routes display events. Moving or releasing the mouse over a transform box handle
 * without Shift makes that handler current; otherwise the subclass's selection input handler is
 * current, with a cursor that shows the selection mode. Geometries arrive through processGeometry,
 * the subclass turns them into a polygon, and each layer applies them in the order its selection
 * strategy asks for.
 */
package de.gallanix.gis.gisterm.pro.mode.selection;

import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.gis.gisterm.map.layer.edit.IGraphicsEditContext;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategy;
import de.gallanix.gis.gisterm.map.layer.edit.LayerGraphicsEditStrategyFactoryRegistry;
import de.gallanix.gis.gisterm.map.layer.selection.EditSelectionOrder;
import de.gallanix.gis.gisterm.map.layer.selection.IEditSelectionOrderVisitor;
import de.gallanix.gis.gisterm.map.layer.selection.IGeometryObjectSelectionStrategy;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayModeEventAdapter;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.IHandlerDisplayModeEventListener;
import de.gallanix.gis.gisterm.pro.mode.handler.IGeometryProcessStrategy;
import de.gallanix.smartgraphics.handle.EditHandleType;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.gcore.display.mode.edit.GraphicsEditObjectConfiguration;
import gis.gisterm.gcore.display.mode.edit.TransformBoxHandler;
import gis.gisterm.gcore.util.ISelectionModeVisitor;
import gis.gisterm.gcore.util.SelectionMode;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.IDisplayToolbar;
import gis.gisterm.map.model.MapModelUtilities;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JPopupMenu;

import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;
import net.gallanix.commons.swing.mousecursor.CursorId;

public abstract class SelectionDisplayMode extends HandlerDisplayMode implements IGeometryProcessStrategy {

  /**
   * Holds the edit objects picked across successive selections and is shared by the listener, the
   * popup menu and the properties dialog. It is built once per mode, with this mode passed to it.
   */
  private final TransformBoxHandler transformBoxHandler;

  public SelectionDisplayMode(IMapRasterDisplay display, IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
    this.transformBoxHandler = new TransformBoxHandler(this);
  }

  @Override
  protected IHandlerDisplayModeEventListener createDefaultListener() {
    return new HandlerDisplayModeEventAdapter() {

      // Escape cancels whichever handler is current, whether the default one or the transform box
      // handler.
      @Override
      public void preEscapePressed() {
        getHandler().cancel();
      }

      @Override
      public void preKeyPressed(IDisplayKeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_DELETE) {
          PopupMenuFactory.deleteEditObject(transformBoxHandler);
        }
      }

      @Override
      public void preMouseClicked(IDisplayMouseEvent event) {
        // Only a plain left double-click with no busy handler goes on. isHandlerActive counts a
        // missing handler as busy, so nothing happens then.
        if (isHandlerActive() || !event.isLeftMouseButton() || event.getClickCount() != 2) {
          return;
        }
        // Within this listener the only other handler set is the transform box handler, so this
        // goes on only when the pointer was over a handle.
        if (getHandler() == getDefaultHandler()) {
          return;
        }
        final GraphicsEditObjectConfiguration editConfiguration = transformBoxHandler.getEditConfiguration();
        // The properties dialog needs exactly one edit layer, because its edit strategy is created
        // for that layer alone.
        if (editConfiguration == null || !editConfiguration.hasSingleEditLayer()) {
          return;
        }
        final GenericLegendLayer singleEditLayer = editConfiguration.getSingleEditLayer();
        final ILayerGraphicsEditStrategy layerGraphicsEditStrategy = LayerGraphicsEditStrategyFactoryRegistry.getInstance().createLayerGraphicsEditStrategyFor(singleEditLayer);
        // The layer's strategy decides from the picked objects whether a dialog can be shown for
        // them.
        if (!layerGraphicsEditStrategy.isPropertiesDialogSupported(editConfiguration.getEditObjectsByLayer(singleEditLayer))) {
          return;
        }
        // The edit context lets the dialog cancel by stopping the transform box edit.
        layerGraphicsEditStrategy.showPropertiesDialog(event.getComponent(), editConfiguration.getEditObjectsByLayer(singleEditLayer), createEditContext(transformBoxHandler));
      }

      @Override
      public void preMouseReleased(IDisplayMouseEvent event) {
        if (isHandlerActive()) {
          return;
        }
        // The non-raw screen point is used for handle hit-testing; the popup below is placed at
        // the raw point instead.
        final Point screenPoint = event.getDisplayPoint().getScreenPoint();
        final boolean shiftDown = isDeselectModeSelected(event);
        updateHandlerAndMouseCursor(screenPoint, shiftDown);
      }

      @Override
      public void postMouseReleased(IDisplayMouseEvent event) {
        if (isHandlerActive() || !event.isRightMouseButton()) {
          return;
        }
        // createPopupMenu may return null, meaning there is no menu to show for the current state.
        final JPopupMenu popupMenu = createPopupMenu();
        if (popupMenu != null) {
          final Point p = event.getDisplayPoint().getRawScreenPoint();
          popupMenu.show(event.getComponent(), p.x, p.y);
        }
      }

      // Returns true for a null handler too, so every caller bails out rather than dereferencing
      // it.
      private boolean isHandlerActive() {
        final IDisplayEventHandler currentHandler = getHandler();
        return currentHandler == null || currentHandler.isActive();
      }

      @Override
      public void preInputModifierStateChanged(InputModifierStateChangeEvent event) {
        // Pressing Shift hands control back to the default handler, so the next drag deselects
        // rather than transforming the picked objects.
        if (event.getState().isShiftDown() && getHandler() != getDefaultHandler()) {
          setDefaultHandler();
        }
        if (getHandler() == getDefaultHandler()) {
          // refresh the mouse cursor on modifier state changes
          getDisplay().setCursor(getSelectionModeCursor());
        }
      }

      @Override
      public void preMouseMoved(IDisplayMouseEvent event) {
        if (isHandlerActive()) {
          return;
        }

        final Point screenPoint = event.getDisplayPoint().getScreenPoint();
        final boolean shiftDown = isDeselectModeSelected(event);
        updateHandlerAndMouseCursor(screenPoint, shiftDown);
      }

      // Only Shift counts here, although the selection mode for cursors and selecting also looks
      // at Control.
      private boolean isDeselectModeSelected(IDisplayMouseEvent mouseEvent) {
        return mouseEvent.isShiftDown();
      }

      // Over a handle without deselect mode, the transform box handler becomes current and sets
      // the handle's own cursor. At OUTSIDE, or with Shift held, the default handler returns with
      // the selection-mode cursor.
      private void updateHandlerAndMouseCursor(Point point, boolean deselectMode) {
        final EditHandleType editHandleType = transformBoxHandler.getEditHandleTypeAt(point);
        if (editHandleType != EditHandleType.OUTSIDE && !deselectMode) {
          setHandler(transformBoxHandler);
          transformBoxHandler.adjustMouseCursor(editHandleType);
        } else {
          setDefaultHandler();
        }
      }

      private void setDefaultHandler() {
        setHandler(getDefaultHandler());
        getDisplay().setCursor(getSelectionModeCursor());
      }
    };
  }

  public SelectionMode getSelectionMode() {
    return SelectionMode.getSelectionMode(getInputModifierState().isShiftDown(), getInputModifierState().isControlDown());
  }

  private JPopupMenu createPopupMenu() {
    return PopupMenuFactory.createPopupMenu(getMapDisplayContext(), transformBoxHandler);
  }

  /**
   * The visitor stores its answer in a one-element array, because an anonymous class can only
   * capture final locals. The normal mode uses the mode's default cursor, remove uses the minus
   * arrow and add uses the plus arrow.
   */
  private CursorId getSelectionModeCursor() {
    final SelectionMode selectionMode = SelectionMode.getSelectionMode(getInputModifierState().isShiftDown(), getInputModifierState().isControlDown());
    final CursorId[] cursorId = new CursorId[1];
    selectionMode.accept(new ISelectionModeVisitor() {

      public void visitNormal(SelectionMode visitedSelectionMode) {
        cursorId[0] = getDefaultCursor();
      }

      public void visitRemove(SelectionMode visitedSelectionMode) {
        cursorId[0] = CursorId.ARROW_MINUS;
      }

      public void visitAdd(SelectionMode visitedSelectionMode) {
        cursorId[0] = CursorId.ARROW_PLUS;
      }
    });
    return cursorId[0];
  }

  /**
   * The subclass turns whatever its input handler produced into the JTS polygon used both for
   * selecting features and for picking edit objects.
   */
  public abstract Polygon createGeometry(Object geometry);

  @Override
  public void editStarted() {
    // nothing to implement
  }

  @Override
  public void editStopped() {
    // nothing to implement
  }

  public IEditableGraphicsObject[] getEditObjects(GenericLegendLayer editLayer) {
    return transformBoxHandler.getEditObjects(editLayer);
  }

  /**
   * Deactivation of any other display is ignored. After the superclass handling, any running
   * transform box edit is stopped so no edit outlives the mode.
   */
  @Override
  public synchronized void modeDeactivated(IMapRasterDisplay display) {
    if (display != getDisplay()) {
      return;
    }
    super.modeDeactivated(display);
    transformBoxHandler.stopEdit();
  }

  /**
   * The selection mode is read from the modifier state at the moment the geometry arrives, not
   * when drawing started.
   */
  public void processGeometry(final Component parentComponent, Object geometry, Point screenPoint) {
    final Polygon convertedGeometry = createGeometry(geometry);
    select(convertedGeometry, SelectionMode.getSelectionMode(getInputModifierState().isShiftDown(), getInputModifierState().isControlDown()), screenPoint);
  }

  private void select(final Polygon polygon, final SelectionMode mode, final Point screenPoint) {
    // A small polygon, such as one from a click, makes the strategies pick a single object rather
    // than everything inside.
    boolean singleObjectSelection = isPointSelection(polygon);
    // The scale is read on each call, so layer visibility is checked against the current map
    // scale.
    final IScaleProvider scaleProvider = new IScaleProvider() {
      public double getLogicalScale() {
        return getDisplay().getMapModel().getViewProperties().getScale();
      }
    };
    final IThemeSelectionModel selectionModel = getDisplay().getMapModel().getSelectionModel();
    final ITheme[] themes = selectionModel.getSelectedThemes();
    final GenericLayer[] layers = MapModelUtilities.getAllLayers(themes);
    // In NORMAL mode the new selection replaces the old one. Edit objects are cleared once here,
    // and each layer's feature selection is cleared in the loop. Add and remove modes keep what is
    // already selected.
    if (mode.equals(SelectionMode.NORMAL)) {
      transformBoxHandler.clearEditObjects();
    }
    for (int i = 0; i < layers.length; i++) {
      final GenericLayer layer = layers[i];
      final boolean isVisible = layer.isVisible(scaleProvider);
      // Layers that are hidden at this scale, or are not legend layers, are skipped entirely, so
      // even NORMAL mode leaves their selection untouched.
      if (isVisible && layer instanceof GenericLegendLayer) {
        final GenericLegendLayer legendLayer = (GenericLegendLayer) layer;
        final IGeometryObjectSelectionStrategy selectionStrategy = layer.getObjectSelectionStrategy();
        if (mode.equals(SelectionMode.NORMAL)) {
          selectionStrategy.clearSelection();
        }
        // Each layer's strategy chooses the order, which may differ between point and area
        // selection.
        EditSelectionOrder order = selectionStrategy.getEditSelectionOrder(singleObjectSelection);
        order.accept(new IEditSelectionOrderVisitor() {
          public void visitSelectionBeforeEditSelection(EditSelectionOrder selectionOrder) {
            // Features are selected first, and edit objects are picked only as a fallback when no
            // feature was selected.
            final boolean featureProxiesSelected = selectionStrategy.select(polygon, mode.getAddOrRemoveMode(), singleObjectSelection);
            if (!featureProxiesSelected) {
              transformBoxHandler.pickEditObjects(legendLayer, polygon, screenPoint, mode.getAddOrRemoveMode(), singleObjectSelection);
            }
          }

          public void visitEditSelectionBeforeSelection(EditSelectionOrder selectionOrder) {
            // The reverse order: edit objects are picked first, and features are selected only if
            // nothing was picked.
            final boolean featureProxiesSelected = transformBoxHandler.pickEditObjects(legendLayer, polygon, screenPoint, mode.getAddOrRemoveMode(), singleObjectSelection);
            if (!featureProxiesSelected) {
              selectionStrategy.select(polygon, mode.getAddOrRemoveMode(), singleObjectSelection);
            }
          }

          public void visitCombinedSelection(EditSelectionOrder selectionOrder) {
            // Both kinds are always applied, so one polygon can select features and pick edit
            // objects on the same layer.
            selectionStrategy.select(polygon, mode.getAddOrRemoveMode(), singleObjectSelection);
            transformBoxHandler.pickEditObjects(legendLayer, polygon, screenPoint, mode.getAddOrRemoveMode(), singleObjectSelection);
          }
        });
      }
    }
  }

  private boolean isPointSelection(final Polygon polygon) {
    // The world envelope is scaled to device pixels. For example, 4×5 px gives true, 7×2 px gives
    // false because the width exceeds 6, and a degenerate click polygon of 0×0 px gives true.
    final WorldBox box = new WorldBox(polygon.getEnvelopeInternal());
    final int displayWidth = getDisplay().getDeviceTransformation().scaleX(box.getWidth());
    final int displayHeight = getDisplay().getDeviceTransformation().scaleY(box.getHeight());
    return displayWidth <= 6 && displayHeight <= 6;
  }

  @Override
  protected IDisplayEventHandler getDefaultHandler() {
    return getSelectionInputHandler();
  }

  /**
   * Supplied by the subclass; it serves as the default handler that listener switches back to.
   */
  protected abstract IDisplayEventHandler getSelectionInputHandler();

  /**
   * Static so it can wrap any transform box handler. Cancelling through the context just stops
   * that handler's edit, as the double-click properties dialog relies on.
   */
  public static IGraphicsEditContext createEditContext(final TransformBoxHandler transformBoxHandler) {
    return new IGraphicsEditContext() {
      public void cancelEdit() {
        transformBoxHandler.stopEdit();
      }
    };
  }

}
