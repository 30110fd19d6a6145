/*
 * Supplies a context action in the execute group that inserts a north-arrow element into the
 * report part of the open document. The action captures the container and the requested position
 * when it is created, and reads the document only when it runs.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.element.ReportIconResources;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.pro.smartgraphics.IElementBlockContainerGraphicsDocument;
import de.gallanix.gis.mapdesigner.element.MapDesignerNorthArrowReportElement;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.processing.AbstractVoidRegisteredActionGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import java.awt.Component;

import javax.swing.Action;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.SmartAction;

public class MapDesignerNewNorthArrowElementProcessing extends AbstractVoidRegisteredActionGraphicsObjectProcessing {

  @Override
  protected ActionGroupId getActionGroup() {
    return ActionGroupId.EXECUTE;
  }

  @Override
  protected Action createAction(final IDocumentContainer documentContainer, final PhysicalPosition documentPosition) {
    return new SmartAction(
        "Nordpfeil einfügen",
        ReportIconResources.ARROW_IMAGE) {

      @Override
      protected void execute(final Component parentComponent) {
        // The cast requires the container's document to be an element block container graphics
        // document. Any other document type raises a ClassCastException here.
        final IElementBlockContainer reportPart = ((IElementBlockContainerGraphicsDocument)documentContainer
            .getDocument()).getElementBlockContainer();
        // The new element is anchored at the position captured when the action was created.
        reportPart.addPositionedReportElement(new MapDesignerNorthArrowReportElement(documentPosition));
      }
    };
  }
}
