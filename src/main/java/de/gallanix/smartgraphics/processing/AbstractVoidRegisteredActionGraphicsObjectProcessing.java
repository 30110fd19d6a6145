/*
 * Base for processings offered only when the selection is empty. supports accepts only a call with
 * no types. The menu item's action is built from the container and the position where the menu
 * opened, without any objects.
 */
package de.gallanix.smartgraphics.processing;

import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import javax.swing.Action;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

/**
 * A processing offered when nothing is selected, e.g. adding a new element at the position where
 * the menu was opened.
 */
public abstract class AbstractVoidRegisteredActionGraphicsObjectProcessing implements
    IRegisteredGraphicsObjectProcessing {

  @Override
  public boolean supports(IGraphicsObjectType... types) {
    // The registry passes one type per selected object, so zero types means nothing is selected.
    return types.length == 0;
  }

  @Override
  public GroupedMenuItem createMenuItem(IDocumentContainer documentContainer, IGraphicsObject[] objects,
      PhysicalPosition documentPosition) {
    return new GroupedMenuItem(createAction(documentContainer, documentPosition), getActionGroup());
  }

  protected abstract Action createAction(IDocumentContainer documentContainer, PhysicalPosition documentPosition);

  protected abstract ActionGroupId getActionGroup();
}
