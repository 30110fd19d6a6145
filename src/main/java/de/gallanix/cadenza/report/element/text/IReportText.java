package de.gallanix.cadenza.report.element.text;

/**
 * The text of a text element, lines separated by line feeds, and its format.
 */
public interface IReportText
{
  String getText();

  void setText(String text);

  ReportTextFormat getGlobalTextFormat();
}
