/*
 * Routes display mouse and key events in edit mode. Every move or drag refreshes the snapping
 * preview. While no handler is active, a move asks the strategy for the current geometry type for
 * a point-moving handler and installs or clears it in the handler container. Right-click opens the
 * edit popup only when no handler is active, Escape cancels and resets the current handler, and
 * Delete clears the edited object. The model is fetched from the provider on each event, so each
 * event sees whatever object the provider returns at that moment.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.event;

import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayModeEventAdapter;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IEditPopup;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.ISnappingPreview;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.EditGeometryStrategyProvider;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;

import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import java.awt.Point;

import net.gallanix.commons.core.provider.IProvider;

public class DefaultEditEventListener extends HandlerDisplayModeEventAdapter {

  private final ISnappingPreview snappingPreview;
  private final IHandlerContainer handlerContainer;
  private final IProvider<EditModeModel> model;
  private final EditDisplayMode displayMode;
  private final IEditPopup editPopup;

  /**
   * Passes the display mode twice, so it also serves as the handler container; this compiles only
   * because EditDisplayMode is an IHandlerContainer.
   */
  public DefaultEditEventListener(IProvider<EditModeModel> model, EditDisplayMode displayMode,
      ISnappingPreview snappingPreview, IEditPopup editPopup) {
    this(model, displayMode, displayMode, snappingPreview, editPopup);
  }

  public DefaultEditEventListener(IProvider<EditModeModel> model, EditDisplayMode displayMode,
      IHandlerContainer handlerContainer, ISnappingPreview snappingPreview, IEditPopup editPopup) {
    this.model = model;
    this.displayMode = displayMode;
    this.handlerContainer = handlerContainer;
    this.snappingPreview = snappingPreview;
    this.editPopup = editPopup;
  }

  @Override
  public void preMouseDragged(IDisplayMouseEvent event) {
    snappingPreview.previewSnappingPoint(event.getDisplayPoint().getScreenPoint());
  }

  @Override
  public void preMousePressed(IDisplayMouseEvent event) {
    // An active handler owns the press, so the popup is suppressed while one is in progress.
    if (handlerContainer.isHandlerActive()) {
      return;
    }
    if (event.isRightMouseButton()) {
      Point point = event.getDisplayPoint().getRawScreenPoint();
      editPopup.showAt(point);
    }
  }

  @Override
  public void preEscapePressed() {
    IDisplayEventHandler currentHandler = handlerContainer.getHandler();
    if (currentHandler != null) {
      currentHandler.cancel();
    }
    // Reset runs even when no handler was set, leaving the container empty in either case.
    handlerContainer.resetHandler();
  }

  @Override
  public void postMouseReleased(IDisplayMouseEvent event) {
    // Re-runs the move logic after a release, so a handler suited to the pointer's new position is
    // chosen at once rather than on the next move.
    preMouseMoved(event);
  }

  @Override
  public void preMouseMoved(IDisplayMouseEvent event) {
    snappingPreview.previewSnappingPoint(event.getDisplayPoint().getScreenPoint());
    // The preview above still updates, but an active handler is never replaced in the middle of
    // its work.
    if (handlerContainer.isHandlerActive()) {
      return;
    }
    EditGeometryType geometryType = getModel().getOptions().getEditGeometryType();
    IEditGeometryStrategy strategy = getStrategy(geometryType);
    EditGeometry editGeometry = getModel().getData().getEditGeometry();
    // Handlers are offered only when the container is enabled and a geometry is under edit;
    // otherwise the container is left unchanged.
    if (handlerContainer.isEnabled() && editGeometry != null) {
      com.vividsolutions.jts.geom.Point worldPoint = event.getDisplayPoint().getWorldPoint();
      IDisplayEventHandler moveHandler = strategy.createMovePointHandler(displayMode, event,
          worldPoint);
      if (moveHandler != null) {
        handlerContainer.setHandler(moveHandler);
      } else {
        handlerContainer.resetHandler();
      }
    }
  }

  /**
   * Overridable hook; by default it looks the strategy up statically by geometry type.
   */
  protected IEditGeometryStrategy getStrategy(EditGeometryType geometryType) {
    return EditGeometryStrategyProvider.getStrategy(geometryType);
  }

  @Override
  public void preKeyPressed(IDisplayKeyEvent event) {
    if (event.isDeleteKey()) {
      getModel().getData().resetEditObject();
    }
  }

  private EditModeModel getModel() {
    return model.getObject();
  }
}
