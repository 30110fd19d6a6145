/*
 * Adapts the generic new-vertical-line action to the map designer. The base class supplies
 * halfWidth, yPosition and thirdHeight, and this subclass builds a vertical line of the map
 * designer's line type and adds it to the current design. getReportPart hands the base class that
 * same current design.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.expansion.StaticWidthExpansion;
import de.gallanix.cadenza.report.element.line.VerticalLineReportElement;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.cadenza.report.pro.action.AbstractNewVerticalLineAction;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

import net.gallanix.commons.core.model.ObjectModel;

public class MapDesignerNewVerticalLineAction extends AbstractNewVerticalLineAction<MapDesignerReportElementType> {

  private final ObjectModel<IMapDesign> mapDesignModel;

  public MapDesignerNewVerticalLineAction(ObjectModel<IMapDesign> mapDesignModel) {
    this.mapDesignModel = mapDesignModel;
  }

  @Override
  protected void addVerticalLineElement(Quantity halfWidth, Quantity yPosition, Quantity thirdHeight) {
    // Each call reads the model again, so a design swapped in after construction receives the
    // line.
    mapDesignModel.getValue().addPositionedReportElement(
        (IReportElement) new VerticalLineReportElement(MapDesignerReportElementType.TYPE_VERTICAL_LINE,
            new StaticWidthExpansion(new PhysicalPosition(halfWidth, yPosition), thirdHeight)));
  }

  @Override
  protected IReportPart<MapDesignerReportElementType> getReportPart() {
    return mapDesignModel.getValue();
  }

}
