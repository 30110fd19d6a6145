/*
 * Offers a check-box menu item that switches the coordinate border of a map report element on or
 * off. supports accepts a non-empty selection whose types are all map report element types.
 * createMenuItem takes the first selected object and mirrors its border's active flag in a
 * BooleanModel. Each change of that model replaces the element's CoordinateBorder and fires a
 * content-changed event on the graphics object.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportElementGraphicsObjectType;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.MapGraphicsObject;
import de.gallanix.gis.mapdesigner.element.CoordinateBorder;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.processing.IRegisteredGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import javax.swing.JCheckBoxMenuItem;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;
import net.gallanix.commons.swing.action.SmartToggleAction;

public class CoordinateBorderActivationProcessing implements IRegisteredGraphicsObjectProcessing {

  @Override
  public boolean supports(IGraphicsObjectType... types) {
    // A single type that is not a map report element rejects the whole selection.
    for (final IGraphicsObjectType type : types) {
      if (!(type instanceof ReportElementGraphicsObjectType)
          || ((ReportElementGraphicsObjectType) type).getReportElementType() != MapDesignerReportElementType.TYPE_MAP) {
        return false;
      }
    }
    // An empty array passes the loop unchecked, so it is rejected here; zero types give false.
    return types.length > 0;
  }

  @Override
  public GroupedMenuItem createMenuItem(
      IDocumentContainer documentContainer,
      IGraphicsObject[] objects,
      PhysicalPosition documentPosition) {
    // These casts rely on supports having accepted the selection. Only the first object is
    // toggled, even when several maps are selected.
    final MapGraphicsObject mapObject = (MapGraphicsObject) objects[0];
    final MapReportElement mapElement = (MapReportElement) mapObject.getElementBlock()
        .getReportElement();
    // Seeding from the current border makes the check box start in the element's actual state.
    final BooleanModel booleanModel = new BooleanModel(mapElement.getCoordinateBorder().isActive());
    final JCheckBoxMenuItem checkBoxMenuItem = new JCheckBoxMenuItem(new SmartToggleAction(booleanModel, "Koordinatenrahmen")); //NON-NLS
    checkBoxMenuItem.setSelected(booleanModel.getValue());
    booleanModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        // The element receives a fresh CoordinateBorder built from the new flag alone. The event
        // that follows tells the graphics object's listeners that its content changed.
        mapElement.setCoordinateBorder(new CoordinateBorder(booleanModel.getValue()));
        mapObject.fireContentChangedEvent();
      }
    });
    // The item is grouped under PROPERTIES, the same group as the positioning action.
    return new GroupedMenuItem(checkBoxMenuItem, ActionGroupId.PROPERTIES);
  }

}
