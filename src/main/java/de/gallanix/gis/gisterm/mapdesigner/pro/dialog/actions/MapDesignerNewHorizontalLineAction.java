/*
 * Adapts the generic new-horizontal-line action to the map designer. The base class supplies
 * thirdWidth and yPosition, and this subclass builds a horizontal line of the map designer's line
 * type and adds it to the current design. getReportPart returns that same current design, so the
 * base class works on the part the line goes into.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.expansion.StaticHeightExpansion;
import de.gallanix.cadenza.report.element.line.HorizontalLineReportElement;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.cadenza.report.pro.action.AbstractNewHorizontalLineAction;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

import net.gallanix.commons.core.model.ObjectModel;

public class MapDesignerNewHorizontalLineAction extends AbstractNewHorizontalLineAction<MapDesignerReportElementType> {

  private final ObjectModel<IMapDesign> mapDesignModel;

  public MapDesignerNewHorizontalLineAction(ObjectModel<IMapDesign> mapDesignModel) {
    this.mapDesignModel = mapDesignModel;
  }

  @Override
  protected void addHorizontalLineElement(Quantity thirdWidth, Quantity yPosition) {
    // The model is read anew on each call, so the line lands in whichever design is current.
    mapDesignModel.getValue().addPositionedReportElement(
        (IReportElement) new HorizontalLineReportElement(MapDesignerReportElementType.TYPE_HORIZONTAL_LINE, new StaticHeightExpansion(
            new PhysicalPosition(thirdWidth, yPosition),
            thirdWidth)));
  }

  @Override
  protected IReportPart<MapDesignerReportElementType> getReportPart() {
    return mapDesignModel.getValue();
  }

}
