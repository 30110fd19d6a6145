/*
 * Offers a context-menu action that adds a legend element to the map design at the clicked
 * position. The action is disabled when the design already has a legend, so this menu never adds a
 * second one. The document's element block container serves both as the report part that receives
 * the element and as the map design the legend context reads.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.pro.smartgraphics.IElementBlockContainerGraphicsDocument;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.MapDesignerNewLegendElementActionConfiguration;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.LegendReportElementContext;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.element.ILegendReportElementContext;
import de.gallanix.gis.mapdesigner.element.LegendReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.processing.AbstractVoidRegisteredActionGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import java.awt.Component;

import javax.swing.Action;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.SmartAction;

public class MapDesignerNewLegendElementProcessing extends
    AbstractVoidRegisteredActionGraphicsObjectProcessing {

  @Override
  @SuppressWarnings("unchecked")
  protected Action createAction(
      final IDocumentContainer documentContainer,
      final PhysicalPosition documentPosition) {
    // Unlike the other creation processings, the container is resolved here in createAction. A
    // wrong document type therefore fails while the menu entry is built, not when the action runs.
    IElementBlockContainerGraphicsDocument document = (IElementBlockContainerGraphicsDocument) documentContainer
        .getDocument();
    final IElementBlockContainer<MapDesignerReportElementType> reportPart = (IElementBlockContainer<MapDesignerReportElementType>) document
        .getElementBlockContainer();
    final IMapDesign mapDesign = (IMapDesign) reportPart;
    return new SmartAction(new MapDesignerNewLegendElementActionConfiguration()) {
      {
        // The enabled state is fixed when the action is created. A legend added later is reflected
        // only by the next call to createAction.
        setEnabled(!mapDesign.legendExists());
      }

      @Override
      protected void execute(Component parentComponent) {
        // The context ties the new legend to this map design and to the clicked position.
        ILegendReportElementContext contextProvider = new LegendReportElementContext(mapDesign,
            documentPosition);
        LegendReportElement legendReportElement = new LegendReportElement(contextProvider);
        reportPart.addPositionedReportElement(legendReportElement);
      }
    };
  }

  @Override
  protected ActionGroupId getActionGroup() {
    return ActionGroupId.EXECUTE;
  }
}
