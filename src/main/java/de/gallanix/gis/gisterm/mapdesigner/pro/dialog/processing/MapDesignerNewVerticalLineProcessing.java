/*
 * Supplies an execute-group action that adds a vertical line to the report part, starting at the
 * position where the action was requested. The line's length comes from the editable height left
 * below that position, so a line started lower on the page is shorter.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.expansion.StaticWidthExpansion;
import de.gallanix.cadenza.report.element.line.VerticalLineReportElement;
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

public class MapDesignerNewVerticalLineProcessing extends AbstractVoidRegisteredActionGraphicsObjectProcessing {

  @Override
  protected Action createAction(
      final IDocumentContainer documentContainer,
      final PhysicalPosition documentPosition) {
    return new SmartAction(ReportProResources.getInstance().getString("ReportPro.Processing.AddNewVerticalLine"), ReportProIconResources.VERTICAL_LINE) {//$NON-NLS-1$
      @Override
      protected void execute(final Component parentComponent) {
        final IElementBlockContainer<MapDesignerReportElementType> reportPart = ((IElementBlockContainerGraphicsDocument<MapDesignerReportElementType>)documentContainer
            .getDocument()).getElementBlockContainer();
        final Quantity sizeHeight = reportPart.getEditableSize().getHeight();
        // The line spans half of the remaining height. For example, with an editable height of 200
        // and a click at y = 60 in the same unit, the length is (200 − 60) / 2 = 70.
        final Quantity height = sizeHeight.minus(documentPosition.getY()).dividedBy(2.0);
        // The click position becomes the anchor and the computed length becomes the extent. The
        // cast to IReportElement lets the typed line pass to the generically typed container.
        reportPart.addPositionedReportElement((IReportElement) new VerticalLineReportElement(
            MapDesignerReportElementType.TYPE_VERTICAL_LINE,
            new StaticWidthExpansion(documentPosition, height)));
      }
    };
  }

  @Override
  protected ActionGroupId getActionGroup() {
    return ActionGroupId.EXECUTE;
  }
}
