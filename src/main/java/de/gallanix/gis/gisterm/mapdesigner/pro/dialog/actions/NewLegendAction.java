/*
 * Inserts a legend element into a map design at the document position given at construction. It is
 * enabled only while the design holds no LegendReportElement.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.gis.gisterm.mapdesigner.pro.element.LegendReportElementContext;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.element.ILegendReportElementContext;
import de.gallanix.gis.mapdesigner.element.LegendReportElement;
import de.gallanix.lib.basics.measure.PhysicalPosition;

public class NewLegendAction extends AbstractNewElementAction {

  private final IMapDesign mapDesign;

  public NewLegendAction(final PhysicalPosition documentPosition, final IMapDesign mapDesign) {
    super(new NewLegendElementActionConfiguration(), documentPosition);
    this.mapDesign = mapDesign;
    // Runs after the field is assigned, because the check reads the design through getMapDesign. A
    // subclass override of getMapDesign is called here before the subclass's own fields are set.
    setEnabled();
  }

  @Override
  protected void addElement(final PhysicalPosition position) {
    // Goes through getMapDesign() rather than the field, so a subclass override supplies the
    // design.
    final ILegendReportElementContext contextProvider = new LegendReportElementContext(getMapDesign(), position);
    final LegendReportElement legendReportElement = new LegendReportElement(contextProvider);
    getMapDesign().addPositionedReportElement(legendReportElement);
  }

  @Override
  protected Class<?> getElementClass() {
    return LegendReportElement.class;
  }

  @Override
  protected IMapDesign getMapDesign() {
    return mapDesign;
  }

}
