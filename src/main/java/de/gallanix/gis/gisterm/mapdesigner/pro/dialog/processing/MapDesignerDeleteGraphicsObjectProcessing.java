/*
 * Restricts deletion in the map designer so the map element itself can never be removed. Every
 * other type the base processing accepts stays deletable.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportElementGraphicsObjectType;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.view.contextmenu.DeleteGraphicsObjectProcessing;

public class MapDesignerDeleteGraphicsObjectProcessing extends DeleteGraphicsObjectProcessing {

  @Override
  public boolean supports(IGraphicsObjectType... types) {
    if (!super.supports(types)) {
      return false; // default behavior
    }
    // A single map element in a multi-selection disables deletion for the whole selection. Types
    // that are not report element types pass through the loop unchecked.
    for (IGraphicsObjectType graphicsObjectType : types) {
      if (graphicsObjectType instanceof ReportElementGraphicsObjectType) {
        ReportElementGraphicsObjectType reportGraphicsObjectType = (ReportElementGraphicsObjectType) graphicsObjectType;
        if (reportGraphicsObjectType.getReportElementType() == MapDesignerReportElementType.TYPE_MAP) {
          return false; // don't support map elements
        }
      }
    }
    return true; // all other graphic object types may be deleted
  }
}
