/*
 * Turns an edit action with a checked state into a check box entry of the context menu.
 * createMenuItem wraps the action from createAction in a check box, selects it only when every
 * selected object is a report object whose block the action reports as checked, and places it in
 * the action's group. Running the action applies the edit to each report object's block within the
 * document's element block container. It then fires a content change on each ReportGraphicsObject
 * so that views can redraw.
 */
package de.gallanix.cadenza.report.pro.processing;

import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.pro.action.ICheckedEditAction;
import de.gallanix.cadenza.report.pro.smartgraphics.IElementBlockContainerGraphicsDocument;
import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObject;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportGraphicsObject;
import de.gallanix.lib.basics.measure.PhysicalPosition;

import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.processing.AbstractActionGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;
import net.gallanix.commons.swing.action.SmartAction;

/**
 * Offers a checked edit action on the selected report objects as a check box entry; it is checked
 * when the state is on for all of them.
 */
public abstract class CheckedGraphicsObjectProcessing extends AbstractActionGraphicsObjectProcessing
{
  private final ICheckedEditAction editAction;

  protected CheckedGraphicsObjectProcessing(ICheckedEditAction editAction)
  {
    this.editAction = editAction;
  }

  @Override
  public GroupedMenuItem createMenuItem(IDocumentContainer documentContainer, IGraphicsObject[] objects,
      PhysicalPosition documentPosition)
  {
    JCheckBoxMenuItem item = new JCheckBoxMenuItem(createAction(documentContainer, objects, documentPosition));
    // Starts true only for a non-empty selection, so an empty selection shows the entry unchecked;
    // each object can then only clear it, so one unchecked block among three leaves the box
    // unchecked.
    boolean checked = objects.length > 0;
    for (IGraphicsObject object : objects)
    {
      // An object that is not a report graphics object also clears the check, since the state can
      // be read only from element blocks.
      checked &= object instanceof IReportGraphicsObject
          && editAction.isChecked(((IReportGraphicsObject) object).getElementBlock());
    }
    item.setSelected(checked);
    return new GroupedMenuItem(item, getActionGroup());
  }

  @Override
  protected Action createAction(final IDocumentContainer documentContainer, final IGraphicsObject[] objects,
      PhysicalPosition objectPosition)
  {
    return new SmartAction(editAction.getName(), editAction.getIcon())
    {
      @Override
      protected void execute(Component parentComponent)
      {
        // The container is looked up when the action runs, not when the menu is built, and the
        // document must be an element block container document for the cast to succeed.
        IElementBlockContainer container = ((IElementBlockContainerGraphicsDocument<?>) documentContainer
            .getDocument()).getElementBlockContainer();
        for (IGraphicsObject object : objects)
        {
          if (object instanceof IReportGraphicsObject)
          {
            editAction.performEdit(((IReportGraphicsObject) object).getElementBlock(), container, parentComponent);
          }
          // Fired after the edit, so listeners of the object, such as the editor's repaint
          // listener, see the new state.
          if (object instanceof ReportGraphicsObject)
          {
            ((ReportGraphicsObject) object).fireContentChangedEvent();
          }
        }
      }
    };
  }

  @Override
  protected ActionGroupId getActionGroup()
  {
    return editAction.getActionGroup();
  }
}
