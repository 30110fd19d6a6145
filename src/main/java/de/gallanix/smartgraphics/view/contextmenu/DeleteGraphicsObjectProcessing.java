/*
 * Context menu entry that deletes the selected objects, offered for any non-empty selection and
 * placed in the edit action group. Its action first clears the view's selection and then removes
 * the captured objects from the container's document.
 */
package de.gallanix.smartgraphics.view.contextmenu;

import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.processing.AbstractActionGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import java.awt.Component;

import javax.swing.Action;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.icon.CommonIcons;

/**
 * Removes the selected objects from the document.
 */
public class DeleteGraphicsObjectProcessing extends AbstractActionGraphicsObjectProcessing {

  /**
   * Any non-empty selection can be deleted.
   */
  @Override
  public boolean supports(IGraphicsObjectType... types) {
    return types.length > 0;
  }

  @Override
  protected Action createAction(final IDocumentContainer documentContainer, final IGraphicsObject[] objects,
      PhysicalPosition objectPosition) {
    // The objects array is captured when the menu is built, so the action removes the selection as
    // it was at that moment.
    return new SmartAction("Löschen", CommonIcons.DELETE) { //$NON-NLS-1$
      @Override
      protected void execute(Component parentComponent) {
        // Clearing first means the selection no longer holds the objects being removed.
        documentContainer.clearSelection();
        documentContainer.getDocument().remove(objects);
      }
    };
  }

  @Override
  protected ActionGroupId getActionGroup() {
    return ActionGroupId.EDIT;
  }
}
