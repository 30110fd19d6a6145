/*
 * Adds a "Positionieren..." action for one selected graphics object. On execution it opens a
 * UserDialog with a PositioningPage backed by a PositionModel, seeded with the document size and
 * the object's current area. If the dialog is not canceled, the object is moved to an area built
 * from the entered position and its unchanged size. supports accepts exactly one type, which
 * matches the action reading only objects[0].
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.processing.AbstractActionGraphicsObjectProcessing;
import de.gallanix.smartgraphics.processing.IRegisteredGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import java.awt.Component;

import javax.swing.Action;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class AbsolutePositioningProcessing extends AbstractActionGraphicsObjectProcessing
    implements IRegisteredGraphicsObjectProcessing {

  @Override
  protected Action createAction(
      final IDocumentContainer documentContainer,
      final IGraphicsObject[] objects,
      final PhysicalPosition objectPosition) {
    return new SmartAction("Positionieren...") {
      @Override
      protected void execute(Component parentComponent) {
        // Only the first object is positioned, so objects must hold at least one element here.
        final IGraphicsObject object = objects[0];
        final PhysicalArea newarea =
            requestArea(parentComponent, documentContainer.getDocument().getSize(), object
                .getArea());
        // dialog was canceled
        if (newarea == null) {
          return;
        }
        documentContainer.getDocument().move(object, newarea);
      }
    };
  }

  @Override
  protected ActionGroupId getActionGroup() {
    return ActionGroupId.PROPERTIES;
  }

  @Override
  public boolean supports(IGraphicsObjectType... types) {
    // Returns true only when exactly one type is passed; two or zero types give false.
    return types.length == 1;
  }

  /**
   * Returns null on cancel, otherwise the entered position with the original size, so the object
   * is moved but never resized. Example: an area at (10, 20) of size 50 x 30 with X changed to 40
   * gives an area at (40, 20) that is still 50 x 30.
   */
  private PhysicalArea requestArea(
      final Component parentComponent,
      final PhysicalDimension size,
      final PhysicalArea area) {
    final PositionModel model = new PositionModel(size, area);
    final IDialogPage dialogPage = new PositioningPage(model);
    final UserDialog userDialog = new UserDialog(parentComponent, dialogPage);
    userDialog.show();
    if (userDialog.isCanceled()) {
      return null;
    }
    return new PhysicalArea(model.getPosition(), area.getSize());
  }
}
