package de.gallanix.cadenza.report.pro.action;

import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.cadenza.report.pro.ReportProResources;
import de.gallanix.cadenza.report.pro.gui.ReportProIconResources;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Quantity;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

/**
 * Adds a horizontal line to the report part: one third of the body's width long, from one third of the width, at half the height.
 */
public abstract class AbstractNewHorizontalLineAction<T extends IReportElementType> extends SmartAction
{
  protected AbstractNewHorizontalLineAction()
  {
    super(ReportProResources.getInstance().getString("ReportPro.Processing.AddNewHorizontalLine"), ReportProIconResources.HORIZONTAL_LINE); //$NON-NLS-1$
  }

  protected abstract IReportPart<T> getReportPart();

  protected abstract void addHorizontalLineElement(Quantity thirdWidth, Quantity yPosition);

  @Override
  protected void execute(Component parentComponent)
  {
    PhysicalDimension size = getReportPart().getEditableSize();
    addHorizontalLineElement(size.getWidth().dividedBy(3), size.getHeight().dividedBy(2));
  }
}
