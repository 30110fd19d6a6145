/*
 * Edits a legend element's settings in a dialog that works on a clone of its legend configuration.
 * It first finds the block of the map the legend belongs to and refreshes the legend configuration
 * from that block's size. After confirmation it stores the chosen resolution and copies the print
 * markings from the clone into the live configuration.
 */
package de.gallanix.gis.services.pro.report.legend;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.ElementBlockFinder;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.lib.image.ImageResolution;

import gis.services.printer.legend.ILegendConfiguration;
import gis.services.report.legend.ILegendReportElement;

import java.awt.Component;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class LegendSourceEditAction extends AbstractMapReportElementEditAction {

  @Override
  public ActionGroupId getActionGroup() {
    return ActionGroupId.PROPERTIES;
  }

  @Override
  public void performEdit(IElementBlock elementBlock, IElementBlockContainer parentPart,
      Component parentComponent) {
    ILegendReportElement legendReportElement = (ILegendReportElement) elementBlock.getReportElement();
    // Looks up, within the given container, the block that holds the legend's map element; that
    // block's positioning must be absolute for the next cast to succeed.
    IElementBlock mapBlock = new ElementBlockFinder().find(parentPart, legendReportElement.getMapReportElement());
    AbsolutePositioning positioning = (AbsolutePositioning) mapBlock.getPositioning();
    // Refreshing from the map block's current size comes before reading the configuration, so the
    // dialog edits up-to-date values.
    legendReportElement.updateLegendConfiguration(positioning.getSize());
    ILegendConfiguration actualConfiguration = legendReportElement.getLegendConfiguration();
    // Editing a clone leaves the live configuration untouched if the dialog is cancelled.
    ILegendConfiguration editedConfiguration = actualConfiguration.getClone();
    LegendSourceEditDialogConfiguration dialog = new LegendSourceEditDialogConfiguration(
        editedConfiguration, legendReportElement.getImageResolution(),
        isImageResolutionChoosable());
    new UserDialog(parentComponent, dialog).show();

    // On cancel, neither the resolution nor the print markings reach the legend element.
    if (dialog.isCanceled()) {
      return;
    }

    legendReportElement.setImageResolution(dialog.getImageResolutionModel().getValue());
    // Transfers the clone's print markings into the live configuration that the element holds.
    actualConfiguration.adjustMarkedForPrintTo(editedConfiguration);
  }
}
