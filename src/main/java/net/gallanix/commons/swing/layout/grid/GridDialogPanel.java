package net.gallanix.commons.swing.layout.grid;

import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.util.LayoutUtilities;

/**
 * Panel built from dialog components like {@link GridDialogPanelBuilder}; the content is created
 * on the first call of {@link #getContent()}.
 */
public class GridDialogPanel extends GridDialogPanelBuilder
{
  private JPanel content;

  public GridDialogPanel()
  {
    this(LayoutUtilities.getComponentSpacing(), LayoutUtilities.getComponentSpacing());
  }

  public GridDialogPanel(final int horizontalSpacing, final int verticalSpacing)
  {
    super(false, horizontalSpacing, verticalSpacing);
  }

  public JPanel getContent()
  {
    if (content == null)
    {
      content = createPanel();
    }
    return content;
  }
}
