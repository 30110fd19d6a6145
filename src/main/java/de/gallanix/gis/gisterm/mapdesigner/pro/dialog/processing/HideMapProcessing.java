/*
 * Offers a context action that hides a map element in a report document. supports accepts a
 * selection of exactly one object, and only if its type is a report element of the map type.
 * createAction then builds an action that, when run, marks that object's element block invisible
 * and clears the document selection. The action is placed in the edit action group.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObject;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportElementGraphicsObjectType;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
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
import net.gallanix.commons.swing.icon.CommonIcons;

public class HideMapProcessing extends AbstractActionGraphicsObjectProcessing
    implements IRegisteredGraphicsObjectProcessing {

  @Override
  public boolean supports(IGraphicsObjectType... types) {
    // Rejects empty and multi-object selections, because the action acts only on objects[0].
    if (types.length != 1) {
      return false;
    }
    if ((types[0] instanceof ReportElementGraphicsObjectType)
        && ((ReportElementGraphicsObjectType) types[0]).getReportElementType() == MapDesignerReportElementType.TYPE_MAP) {
      return true;
    }
    return false;
  }

  @Override
  protected Action createAction(final IDocumentContainer documentContainer,
      final IGraphicsObject[] objects, PhysicalPosition objectPosition) {

    // The cast of objects[0] below relies on supports having admitted a single report-element
    // object of map type. The action shows the delete icon, but it only hides the element.
    return new SmartAction("Karte ausblenden", CommonIcons.DELETE) {
      @Override
      protected void execute(Component parentComponent) {
        ((IReportGraphicsObject) objects[0]).getElementBlock().setVisible(false);
        // Clearing the selection afterwards means the now hidden map no longer stays selected.
        documentContainer.clearSelection();
      }
    };
  }

  @Override
  protected ActionGroupId getActionGroup() {
    return ActionGroupId.EDIT;
  }
}
