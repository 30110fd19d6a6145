/*
 * Opens a properties dialog for a printable map element and writes the edited settings back to the
 * element only when the user confirms. The dialog page receives the element, the block's current
 * physical size and whether the image resolution may be chosen; that flag is the inherited default
 * of true.
 */
package de.gallanix.gis.services.pro.report.actions;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.gis.services.pro.report.legend.AbstractMapReportElementEditAction;
import de.gallanix.lib.basics.measure.PhysicalDimension;

import gis.services.report.element.IPrintableMapReportElement;

import java.awt.Component;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class PrintableMapEditAction extends AbstractMapReportElementEditAction {

  @Override
  public ActionGroupId getActionGroup() {
    return ActionGroupId.PROPERTIES;
  }

  @Override
  public void performEdit(
      IElementBlock elementBlock,
      IElementBlockContainer blockContainer,
      Component parentComponent) {
    IPrintableMapReportElement mapReportElement = (IPrintableMapReportElement) elementBlock.getReportElement();
    // Only absolutely positioned blocks are supported; any other positioning type makes this cast
    // throw ClassCastException.
    PhysicalDimension size = ((AbsolutePositioning) elementBlock.getPositioning()).getSize();
    PrintableMapEditPage dialogPage = new PrintableMapEditPage(mapReportElement, size,
        isImageResolutionChoosable());
    UserDialog userDialog = new UserDialog(parentComponent, dialogPage);
    userDialog.show();
    // On cancel nothing is copied back, so the element keeps its previous settings.
    if (!userDialog.isCanceled()) {
      dialogPage.adjustSource();
    }
  }
}
