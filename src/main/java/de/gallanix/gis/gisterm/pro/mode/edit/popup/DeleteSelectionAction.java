/*
 * Popup action that deletes every selected point in one step through a geometry-type-specific
 * delete strategy. It is enabled exactly while the selection is not empty and follows selection
 * changes through a change listener. When the delete strategy reports that the result would be an
 * invalid geometry, the selection is kept and a warning message is shown instead.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import com.vividsolutions.jts.geom.Coordinate;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.geometry.validation.InvalidGeometryException;
import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.EditGeometryStrategyProvider;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;

import java.awt.Component;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.icon.CommonIcons;

public class DeleteSelectionAction extends SmartAction {

  private final IEditSelectionModel selectionModel;

  private final IMultipleDeleteStrategy deleteStrategy;

  private final class UpdateEnabledListener implements IChangeListener {
    @Override
    public void stateChanged() {
      updateEnabled();
    }
  }

  /**
   * The strategy depends on the geometry type at the moment the action is built. A later change of
   * type in the options does not affect this action.
   */
  private static IMultipleDeleteStrategy createDeleteStrategy(EditModeModel model) {
    EditGeometryType editGeometryType = model.getOptions().getEditGeometryType();
    IEditGeometryStrategy geometryStrategy = EditGeometryStrategyProvider.getStrategy(editGeometryType);
    return geometryStrategy.createMultipleDeleteStrategy(model.getData());
  }

  public DeleteSelectionAction(EditModeModel model) {
    // Convenience path that takes both collaborators from the model. The second constructor lets
    // callers supply them directly.
    this(createDeleteStrategy(model), model.getSelectionModel());
  }

  public DeleteSelectionAction(IMultipleDeleteStrategy deleteStrategy, IEditSelectionModel selectionModel) {
    super(EditProMessages.DeleteSelectionAction_ActionName, CommonIcons.DELETE);
    this.deleteStrategy = deleteStrategy;
    this.selectionModel = selectionModel;
    // After this registration, every selection change re-evaluates enablement. The updateEnabled
    // call below then sets the initial state.
    selectionModel.addChangeListener(new UpdateEnabledListener());
    updateEnabled();
  }

  private void updateEnabled() {
    setEnabled(!selectionModel.isEmpty());
  }

  @Override
  protected void execute(Component parentComponent) {
    // The coordinates are copied out before deleting, so the strategy works on a fixed array even
    // if the selection changes during the call.
    Coordinate[] selectedCoordinates = selectionModel.getSelectedCoordinates();
    try {
      deleteStrategy.performDelete(selectedCoordinates);
      // Reached only if the deletion succeeded. Clearing then empties the selection, which in turn
      // disables this action through its listener.
      selectionModel.clear();
    }
    catch (InvalidGeometryException e) {
      //TODO L\u00f6schen nur dann diskabled wenn kein valides Geometrieobjekt m\u00f6glich ist-> Return im Leerfall
      MessageException messageException =
          new MessageException(
              new Message(
                  //TODO Messages
                  "Fehler beim L\u00f6schen der Punkte", //$NON-NLS-1$
                  "Die selektierten Punkte konnten nicht gel\u00f6scht werden, da das L\u00f6schen zu einer ung\u00fcltigen Geometrie f\u00fchren w\u00fcrde.", //$NON-NLS-1$
                  MessageType.WARNING, e));
      // The selection stays untouched here, so the user can adjust it and try again.
      showMessage(parentComponent, messageException);
    }
  }

  /**
   * Kept as a separate protected method so that subclasses can change how the warning is displayed
   * without touching execute.
   */
  protected void showMessage(Component parentComponent, MessageException messageException) {
    SwingMessageIndicator.showMessage(parentComponent, messageException.getMessageObject());
  }
}
