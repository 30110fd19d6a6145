/*
 * Inserts a north arrow element at the origin, position 0,0 in points, of the design the model
 * currently holds. The constructor rejects a null model. The design is read on every execution, so
 * the arrow goes into whichever design is current when the action runs.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.report.element.ReportIconResources;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.element.MapDesignerNorthArrowReportElement;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Unit;

import java.awt.Component;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class MapDesignerNewNorthArrowElementAction extends SmartAction {

  private final ObjectModel<IMapDesign> mapDesignModel;

  public MapDesignerNewNorthArrowElementAction(ObjectModel<IMapDesign> mapDesignModel) {
    super("Nordpfeil einfügen", ReportIconResources.ARROW_IMAGE);
    Ensure.ensureArgumentNotNull(mapDesignModel);
    this.mapDesignModel = mapDesignModel;
  }

  @Override
  protected void execute(Component parent) {
    mapDesignModel.getValue().addPositionedReportElement(
        new MapDesignerNorthArrowReportElement(new PhysicalPosition(0.0, 0.0, Unit.POINTS)));
  }

}
