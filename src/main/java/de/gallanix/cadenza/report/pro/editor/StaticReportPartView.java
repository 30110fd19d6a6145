package de.gallanix.cadenza.report.pro.editor;

import de.gallanix.cadenza.report.part.IReportPart;

import javax.swing.JComponent;

/**
 * Shows one report part at a time in an editor of the factory.
 */
public class StaticReportPartView
{
  private final IReportPartEditor editor;

  public StaticReportPartView(IReportPartEditorFactory editorFactory)
  {
    this.editor = editorFactory.createEditor();
  }

  public JComponent getComponent()
  {
    return editor.getComponent();
  }

  /** @return the part shown, or null */
  public IReportPart getSelectedReportPart()
  {
    return editor.getReportPart();
  }

  public void setReportPart(IReportPart reportPart)
  {
    editor.setReportPart(reportPart);
  }
}
