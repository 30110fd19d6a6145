/*
 * Display mode for editing a geometry: it owns the EditModeModel with its EditData, registers a
 * renderer for the edited object, and keeps its enabled state and status in step with the display
 * scale. Events pass the default listener first, which previews snapping, opens the context popup
 * on a right press when no handler is active, and while idle installs a move-point handler
 * whenever the geometry strategy offers one for the pointer position. The default handler is built
 * once as a DelegatingEditDisplayHandler whose provider switches between selection and edit
 * handling and refreshes the cursor.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayModeEventAdapter;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.IHandlerDisplayModeEventListener;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeStatus;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.EditModePopupMenuFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.EditSelectionHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.rendering.EditObjectRenderer;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingPreview;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingResolver;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.EditGeometryStrategyProvider;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.transfer.EditDisplayModeContextMenuItemFactory;
import de.gallanix.gis.gisterm.pro.mode.handler.IUndoRedoExecutor;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryRegistry;

import gis.gisterm.gcore.DisplayScaleEvent;
import gis.gisterm.gcore.DisplayScaleListener;
import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.gcore.display.mode.IDisplayModeCodeProvider;
import gis.gisterm.map.IDisplayToolbar;

import java.awt.Point;

import javax.swing.JPopupMenu;

import net.gallanix.commons.core.model.listener.IChangeListener;

public class EditDisplayMode extends HandlerDisplayMode implements IEditDisplayMode,
    IDisplayModeCodeProvider {

  // Anzahl der Stützstellen einer Geometrie, bis zu der automatisch eine Legality-Prüfung
  // durchgeführt werden soll.
  private static final int LEGALITY_CHECK_LIMIT = 1000;

  private final class DefaultEditEventListener extends HandlerDisplayModeEventAdapter {
    @Override
    public void preMouseDragged(final IDisplayMouseEvent event) {
      snappingPreview.previewSnappingPoint(event.getDisplayPoint().getScreenPoint());
    }

    @Override
    public void preMousePressed(final IDisplayMouseEvent event) {
      // Right presses during an active handler are not turned into a popup.
      final boolean rightClick = !isHandlerActive() && event.isRightMouseButton();
      if (rightClick) {
        final Point popupPoint = event.getDisplayPoint().getRawScreenPoint();
        // Hides any earlier popup before the reference is replaced, since only the latest menu is
        // tracked.
        closePopupMenu();
        popupMenu = EditModePopupMenuFactory.createPopupMenu(EditDisplayMode.this);
        popupMenu.show(getDisplay().getContent(), popupPoint.x, popupPoint.y);
      }
    }

    @Override
    public void preMouseMoved(final IDisplayMouseEvent event) {
      // Runs before the active-handler check, so the snapping preview follows the pointer even
      // during an edit.
      snappingPreview.previewSnappingPoint(event.getDisplayPoint().getScreenPoint());
      // Bei editierung keine Prüfung, ob die Maus über einem Vertex ist.
      if (isHandlerActive()) {
        return;
      }

      final EditGeometryType geometryType = getModel().getOptions().getEditGeometryType();
      final IEditGeometryStrategy strategy = EditGeometryStrategyProvider.getStrategy(geometryType);
      final EditGeometry editGeometry = getModel().getData().getEditGeometry();
      // While disabled by the scale range or with nothing being edited, the current handler is
      // left untouched.
      if (isEnabled() && editGeometry != null) {
        final com.vividsolutions.jts.geom.Point worldPoint = event.getDisplayPoint().getWorldPoint();
        final IDisplayEventHandler moveHandler = strategy.createMovePointHandler(
            EditDisplayMode.this,
            worldPoint);
        // A null result falls back to the default handler, dropping a move handler installed by an
        // earlier pointer move.
        if (moveHandler != null) {
          setHandler(moveHandler);
        }
        else {
          resetHandler();
        }
      }
    }

    @Override
    public void preKeyPressed(final IDisplayKeyEvent event) {
      // Delete clears the edited geometry and its attributes, which also re-arms the legality
      // check in EditData.
      if (event.isDeleteKey()) {
        getModel().getData().resetEditObject();
      }
    }

    @Override
    public void preEscapePressed() {
      // Cancels whatever handler is running, then reinstalls the default one even when none was
      // set.
      final IDisplayEventHandler currentHandler = getHandler();
      if (currentHandler != null) {
        currentHandler.cancel();
      }
      setHandler(getDefaultHandler());
    }
  }

  private final SnappingPreview snappingPreview = new SnappingPreview(this);

  /**
   * Created on first use and then reused, so the edit and selection handlers inside it are built
   * only once per mode.
   */
  private IDisplayEventHandler defaultHandler;

  private final DisplayScaleListener displayScaleListener;

  private JPopupMenu popupMenu;
  private final EditObjectRenderer renderer;
  private final EditModeModel model;
  private final IMapMenuItemFactory contextMenuItemFactory;

  public EditDisplayMode(
      final IMapRasterDisplay display,
      final IDisplayToolbar displayToolbar,
      final EditOptions options) {
    super(display, displayToolbar);
    // The display content becomes the parent for EditData messages; the options decide whether
    // on-the-fly legality checks are wanted.
    model = new EditModeModel(
        options,
        new EditData(
            LEGALITY_CHECK_LIMIT,
            display.getContent(),
            options.isOnTheFlyGeometryLegalityCheckEnabled()));
    contextMenuItemFactory = new EditDisplayModeContextMenuItemFactory(model);
    renderer = new EditObjectRenderer(model.getData(), model.getSelectionModel());
    display.getTemporaryGraphicsObjectManager().add(renderer);
    displayScaleListener = new DisplayScaleListener() {
      @Override
      public void scaleActionPerformed(final DisplayScaleEvent e) {
        updateModeStatus();
      }
    };
    display.addDisplayScaleListener(displayScaleListener);
    // Computed at once so the enabled flag matches the current scale before any scale event
    // arrives.
    updateModeStatus();
  }

  @Override
  public void modeActivated(final IMapRasterDisplay display) {
    // Notices for other displays are ignored; the mode reacts only to its own display.
    if (display != getDisplay()) {
      return;
    }
    super.modeActivated(display);
    // Refreshed after the superclass call, so the status reads isActive() once the activation has
    // been processed.
    updateModeStatus();
  }

  @Override
  public void modeDeactivated(final IMapRasterDisplay display) {
    if (display != getDisplay()) {
      return;
    }
    super.modeDeactivated(display);
    updateModeStatus();
  }

  @Override
  protected IHandlerDisplayModeEventListener createDefaultListener() {
    return new DefaultEditEventListener();
  }

  @Override
  protected IDisplayEventHandler getDefaultHandler() {
    if (defaultHandler == null) {
      defaultHandler = createDefaultHandler();
    }
    return defaultHandler;
  }

  private IDisplayEventHandler createDefaultHandler() {
    final IDisplayEventHandler editHandler = createEditHandler();
    final IEditInputManager inputManager = model.getInputManager();
    // Only a handler that can execute undo and redo is handed to the input manager.
    if (editHandler instanceof IUndoRedoExecutor) {
      inputManager.setUndoRedoExecutor((IUndoRedoExecutor) editHandler);
    }

    final EditDefaultHandlerProvider handlerProvider = new EditDefaultHandlerProvider(
        inputManager,
        editHandler,
        createSelectionHandler());

    // Each manager change refreshes the cursor, since switching between selection and edit
    // handling may change it.
    handlerProvider.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateCursor(getHandler());
      }
    });

    return new DelegatingEditDisplayHandler(handlerProvider);
  }

  private IDisplayEventHandler createSelectionHandler() {
    return new EditSelectionHandler(this);
  }

  private IDisplayEventHandler createEditHandler() {
    // The strategy follows the geometry type in the options at creation time; as the default
    // handler is cached, a later type change does not rebuild it.
    final EditGeometryType geometryType = model.getOptions().getEditGeometryType();
    final IEditGeometryStrategy strategy = EditGeometryStrategyProvider.getStrategy(geometryType);
    // Edit input passes through a snapping transformer, so screen points are resolved by the
    // snapping resolver before becoming world coordinates.
    return strategy.createEditHandler(
        this,
        new SnappingCoordinateTransformer(
            new SnappingResolver(
                this)));
  }

  @Override
  public EditModeModel getModel() {
    return model;
  }

  public void addEditStateListener(final IEditStateListener listener) {
    model.addEditStateListener(listener);
  }

  public void removeEditStateListener(final IEditStateListener listener) {
    model.removeEditStateListener(listener);
  }

  @Override
  public void dispose() {
    closePopupMenu();
    super.dispose();
    // Removed from the display's temporary graphics before being disposed, so the display no
    // longer draws it.
    getDisplay().getTemporaryGraphicsObjectManager().remove(renderer);
    renderer.dispose();
    model.getOptions().dispose();
    getDisplay().removeDisplayScaleListener(displayScaleListener);
    snappingPreview.dispose();

  }

  private void closePopupMenu() {
    if (popupMenu != null) {
      popupMenu.setVisible(false);
    }
  }

  @Override
  public void resetHandler() {
    setHandler(getDefaultHandler());
  }

  private void updateModeStatus() {
    final IScaleRange scaleRange = model.getOptions().getScaleRange();
    // Enabled exactly when the current display scale lies within the options' scale range; outside
    // it, hovering no longer installs move handlers.
    final boolean inScaleRange = scaleRange.contains(getDisplay().getViewProperties().getScale());
    setEnabled(inScaleRange);
    model.getModeStatusModel().setStatus(new EditModeStatus(isActive(), inScaleRange));
  }

  @Override
  public void connectWith(final IDisplayToolbar toolbar) {
    super.connectWith(toolbar);
    final IMenuItemFactoryRegistry menuItemFactoryRegistry = toolbar
        .getModel()
        .getContextMenuItemFactoryRegistry();
    // The same factory instance is removed again in disconnectFrom.
    menuItemFactoryRegistry.registerMenuItemFactory(contextMenuItemFactory);
  }

  @Override
  public void disconnectFrom(final IDisplayToolbar toolbar) {
    super.disconnectFrom(toolbar);
    final IMenuItemFactoryRegistry menuItemFactoryRegistry = toolbar
        .getModel()
        .getContextMenuItemFactoryRegistry();
    menuItemFactoryRegistry.removeMenuItemFactory(contextMenuItemFactory);
  }

  @Override
  public int getDisplayModeConstant() {
    return 26;
  }
}
