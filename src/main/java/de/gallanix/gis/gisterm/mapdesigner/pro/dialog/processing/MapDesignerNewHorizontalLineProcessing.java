/*
 * Offers a context-menu action in the EXECUTE group that adds a horizontal line to the map
 * designer page at the clicked document position. The line starts at the click, and its width is
 * half of the editable width minus the click's x coordinate.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.expansion.StaticHeightExpansion;
import de.gallanix.cadenza.report.element.line.HorizontalLineReportElement;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.pro.ReportProResources;
import de.gallanix.cadenza.report.pro.gui.ReportProIconResources;
import de.gallanix.cadenza.report.pro.smartgraphics.IElementBlockContainerGraphicsDocument;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.smartgraphics.processing.AbstractVoidRegisteredActionGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import java.awt.Component;

import javax.swing.Action;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.SmartAction;

public class MapDesignerNewHorizontalLineProcessing extends
    AbstractVoidRegisteredActionGraphicsObjectProcessing {

  @Override
  protected Action createAction(
      final IDocumentContainer documentContainer,
      final PhysicalPosition documentPosition) {
    // The label is fetched from the report resources by key each time the action is created.
    return new SmartAction(
        ReportProResources.getInstance().getString("ReportPro.Processing.AddNewHorizontalLine"), //$NON-NLS-1$
        ReportProIconResources.HORIZONTAL_LINE) {
      @Override
      protected void execute(Component parentComponent) {
        // The container is resolved when the action runs, from the document the container shows. A
        // document of any other kind causes ClassCastException.
        IElementBlockContainer<MapDesignerReportElementType> reportPart = (IElementBlockContainer<MapDesignerReportElementType>) ((IElementBlockContainerGraphicsDocument) documentContainer
            .getDocument()).getElementBlockContainer();
        Quantity sizeWidth = reportPart.getEditableSize().getWidth();
        // Example: an editable width of 200 mm and a click at x = 40 mm give (200 - 40) / 2 = 80
        // mm. The line then starts at 40 mm and is 80 mm wide.
        Quantity width = sizeWidth.minus(documentPosition.getX()).dividedBy(2.0);
        // Adds the line at the clicked position, using a static height expansion that carries the
        // computed width and the map designer's horizontal line type.
        reportPart
            .addPositionedReportElement((IReportElement<MapDesignerReportElementType>) new HorizontalLineReportElement<MapDesignerReportElementType>(
                MapDesignerReportElementType.TYPE_HORIZONTAL_LINE, new StaticHeightExpansion(
                    documentPosition, width)));
      }
    };
  }

  @Override
  protected ActionGroupId getActionGroup() {
    return ActionGroupId.EXECUTE;
  }
}
