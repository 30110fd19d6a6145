package de.gallanix.cadenza.report.pro.editor;

import de.gallanix.cadenza.report.part.IReportPart;

import javax.swing.JComponent;

/**
 * An editor of the elements of a report part.
 */
public interface IReportPartEditor
{
  JComponent getComponent();

  /** @return the part edited, or null */
  IReportPart getReportPart();

  void setReportPart(IReportPart reportPart);
}
