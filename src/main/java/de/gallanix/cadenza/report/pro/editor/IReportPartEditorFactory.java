package de.gallanix.cadenza.report.pro.editor;

/**
 * Creates editors of report parts.
 */
public interface IReportPartEditorFactory
{
  IReportPartEditor createEditor();
}
