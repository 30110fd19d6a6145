/*
 * Turns a processing into a context menu entry. createMenuItem asks the subclass for an action
 * built from the container, the selection and the menu position, and files that action under the
 * subclass's action group. Subclasses still decide supports themselves.
 */
package de.gallanix.smartgraphics.processing;

import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import javax.swing.Action;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

/**
 * A processing whose menu entry is an action on the selected objects.
 */
public abstract class AbstractActionGraphicsObjectProcessing implements IRegisteredGraphicsObjectProcessing {

  @Override
  public GroupedMenuItem createMenuItem(IDocumentContainer documentContainer, IGraphicsObject[] objects,
      PhysicalPosition documentPosition) {
    // The document position reaches createAction as its objectPosition parameter.
    return new GroupedMenuItem(createAction(documentContainer, objects, documentPosition), getActionGroup());
  }

  protected abstract Action createAction(IDocumentContainer documentContainer, IGraphicsObject[] objects,
      PhysicalPosition objectPosition);

  protected abstract ActionGroupId getActionGroup();
}
