package de.gallanix.cadenza.report.element;

import javax.swing.Icon;

/**
 * Report element shown with an icon.
 */
public interface IIconizedReportElement<T extends IReportElementType> extends IReportElement<T>
{
  Icon getIcon();
}
