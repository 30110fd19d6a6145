/*
 * Mutable holder of a text and one ReportTextFormat created with it. getGlobalTextFormat returns
 * that same instance each time, so changes made through it change this text's format.
 */
package de.gallanix.cadenza.report.element.text;

/**
 * A text with the default format.
 */
public class ReportText implements IReportText
{
  private final ReportTextFormat globalTextFormat = new ReportTextFormat();
  private String text;

  public ReportText(String text)
  {
    this.text = text;
  }

  @Override
  public String getText()
  {
    return text;
  }

  @Override
  public void setText(String text)
  {
    this.text = text;
  }

  @Override
  public ReportTextFormat getGlobalTextFormat()
  {
    return globalTextFormat;
  }
}
