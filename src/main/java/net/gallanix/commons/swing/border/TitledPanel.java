/*
 * Wraps one content component in a single-column grid panel framed by a titled border plus a small
 * inner margin. The title passes through an ITitleSetter so callers can restyle it; setEnabled
 * keeps panel, content and title color in step.
 */
package net.gallanix.commons.swing.border;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IGridDialogLayoutData;

/**
 * Panel with a titled border around a content; enabling the panel enables the content component
 * (not the components inside it, which keep their own state) and greys the title.
 */
public class TitledPanel extends JPanel
{
  private final TitledBorder border;
  private final JComponent content;

  public TitledPanel(final String title, final JComponent content)
  {
    this(title, content, GridDialogLayoutData.FILL_BOTH);
  }

  public TitledPanel(final String title, final JComponent content, final IGridDialogLayoutData layoutData)
  {
    // The default setter only sets the text and keeps the look and feel's title font.
    this(title, content, layoutData, new ITitleSetter()
    {
      @Override
      public void setTitle(final TitledBorder titledBorder, final String text)
      {
        titledBorder.setTitle(text);
      }
    });
  }

  public TitledPanel(final String title, final JComponent content, final IGridDialogLayoutData layoutData,
      final ITitleSetter titleSetter)
  {
    super(new GridDialogLayout(1, false));
    this.content = content;
    this.border = BorderFactory.createTitledBorder(title);
    // The border already carries the title; the setter runs afterwards so it can override text or
    // font, as PlainFontTitleSetter does.
    titleSetter.setTitle(border, title);
    setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(2, 4, 4, 4)));
    add(content, layoutData);
  }

  public JComponent getContent()
  {
    return content;
  }

  @Override
  public void setEnabled(final boolean enabled)
  {
    super.setEnabled(enabled);
    content.setEnabled(enabled);
    // The color is looked up on each call, so it follows the current look and feel; repaint shows
    // the changed border.
    border.setTitleColor(UIManager.getColor(enabled ? "TitledBorder.titleColor" : "Label.disabledForeground")); //$NON-NLS-1$ //$NON-NLS-2$
    repaint();
  }
}
