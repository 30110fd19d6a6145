/*
 * Adds a "Text bearbeiten..." entry for one selected map designer text element. supports admits
 * exactly one report element of the text type, and createAction treats the first graphics object
 * as a textual report object. Running the action opens a text edit dialog on the element's report
 * text. Once the dialog is confirmed, the page applies its edits and the graphics object fires a
 * content change event.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.element.StaticTextReportElement;
import de.gallanix.cadenza.report.element.text.IReportText;
import de.gallanix.cadenza.report.pro.gui.ReportProIconResources;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportElementGraphicsObjectType;
import de.gallanix.cadenza.report.pro.smartgraphics.object.TextualReportGraphicsObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.text.MapDesignerTextEditDialogPage;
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
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class MapDesignerEditTextElementProcessing extends
    AbstractActionGraphicsObjectProcessing implements IRegisteredGraphicsObjectProcessing {

  @Override
  public boolean supports(IGraphicsObjectType... objectTypes) {
    // Rejects empty selections, multi-selections and any type other than a report element type.
    if (objectTypes.length == 1) {
      IGraphicsObjectType graphicsObjectType = objectTypes[0];
      if (graphicsObjectType instanceof ReportElementGraphicsObjectType) {
        ReportElementGraphicsObjectType reportGraphicsObjectType = (ReportElementGraphicsObjectType) graphicsObjectType;
        return reportGraphicsObjectType.getReportElementType() == MapDesignerReportElementType.TYPE_TEXT;
      }
    }
    return false;
  }

  protected ActionGroupId getActionGroup() {
    return ActionGroupId.PROPERTIES;
  }

  @Override
  protected Action createAction(
      final IDocumentContainer documentContainer,
      final IGraphicsObject[] graphicsObjects,
      final PhysicalPosition objectPosition) {
    // The cast relies on supports having admitted exactly one text element, so index 0 exists and
    // holds a textual report graphics object.
    final TextualReportGraphicsObject textualReportGraphicsObject = (TextualReportGraphicsObject) graphicsObjects[0];
    return new SmartAction("Text bearbeiten...", ReportProIconResources.NEW_TEXT) {
      @Override
      protected void execute(Component parentComponent) {
        // The element is read when the action runs, not when the menu entry is built.
        StaticTextReportElement<MapDesignerReportElementType> reportElement = (StaticTextReportElement<MapDesignerReportElementType>) textualReportGraphicsObject
            .getElementBlock().getReportElement();
        IReportText reportText = reportElement.getReportText();
        MapDesignerTextEditDialogPage dialogPage = new MapDesignerTextEditDialogPage(reportText);
        UserDialog userDialog = new UserDialog(parentComponent, dialogPage);
        userDialog.show();
        // Cancelling returns before any edits are applied, so the element and its view stay
        // unchanged.
        if (userDialog.isCanceled()) {
          return;
        }
        // The edits are applied before the change event is fired, so listeners already see the
        // updated text.
        dialogPage.adjustTextElementToView();
        textualReportGraphicsObject.fireContentChangedEvent();
      }
    };
  }
}
