/*
 * Offers an edit action that adds a legend for a map element to the report. The action's name
 * comes from the injected resources, and its icon is the legend image with an add decoration.
 * Performing it asks the selected map element for a new legend source and places that source in
 * the same block container.
 */
package de.gallanix.gis.services.pro.report.actions;

import de.gallanix.cadenza.pro.view.icon.IconDecoration;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.ReportIconResources;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.pro.action.INamedEditAction;
import de.gallanix.lib.resources.IResources;

import gis.services.report.element.PrintableMapReportElement;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.swing.action.ActionGroupId;

public class AddLegendAction implements INamedEditAction {

  private final IResources resources;

  public AddLegendAction(IResources resources) {
    this.resources = resources;
  }

  @Override
  public String getName() {
    return resources.getString("reportdesigner.action.addLegend");
  }

  @Override
  public void performEdit(IElementBlock elementBlock, IElementBlockContainer blockContainer, Component parentComponent) {
    // The selected block must hold a PrintableMapReportElement; any other element type makes this
    // cast throw ClassCastException.
    PrintableMapReportElement mapSource = (PrintableMapReportElement)elementBlock.getReportElement();
    blockContainer.addReportElement(mapSource.createLegendSource());
  }

  @Override
  public ActionGroupId getActionGroup() {
    return ActionGroupId.EXECUTE;
  }

  @Override
  public Icon getIcon() {
    return IconDecoration.createDecoratedIcon(ReportIconResources.LEGEND_IMAGE, IconDecoration.ADD_TO_DECORATION);
  }
}
