package de.gallanix.lib.gui.layout;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Builds common panel layouts: a row of equally wide buttons, and forms of aligned columns.
 */
public final class LayoutUtilities
{
  private LayoutUtilities()
  {
  }

  /** @return the border around the content of a dialog or panel */
  public static Border createEmptyComponentBorder()
  {
    return BorderFactory.createEmptyBorder(LFConstants.BORDER_WIDTH, LFConstants.BORDER_WIDTH,
        LFConstants.BORDER_WIDTH, LFConstants.BORDER_WIDTH);
  }

  /** @return a panel with the buttons, all as wide as the widest, right aligned */
  public static JPanel buildButtonPanel(final Component... buttons)
  {
    final JPanel grid = new JPanel(new GridLayout(1, buttons.length, LFConstants.BUTTON_GAP, 0));
    for (final Component button : buttons)
    {
      grid.add(button);
    }
    final JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    panel.add(grid);
    return panel;
  }

  /** @return a panel with the columns side by side, their rows aligned; the last column grows */
  public static JPanel buildFormColumnLayoutPanel(final Component[] left, final Component[] right)
  {
    return buildFormColumnLayoutPanel(true, left, right);
  }

  /** @param lastColumnGrows whether the last column takes the extra width */
  public static JPanel buildFormColumnLayoutPanel(final Component[] left, final Component[] right,
      final boolean lastColumnGrows)
  {
    return buildFormColumnLayoutPanel(lastColumnGrows, left, right);
  }

  public static JPanel buildFormColumnLayoutPanel(final Component[] left, final Component[] middle,
      final Component[] right)
  {
    return buildFormColumnLayoutPanel(true, left, middle, right);
  }

  private static JPanel buildFormColumnLayoutPanel(final boolean lastColumnGrows, final Component[]... columns)
  {
    final JPanel panel = new JPanel(new GridBagLayout());
    for (int column = 0; column < columns.length; column++)
    {
      final boolean last = column == columns.length - 1;
      for (int row = 0; row < columns[column].length; row++)
      {
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = column;
        constraints.gridy = row;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = last && lastColumnGrows ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
        constraints.weightx = last && lastColumnGrows ? 1.0 : 0.0;
        constraints.insets = new Insets(row == 0 ? 0 : LFConstants.ROW_GAP, column == 0 ? 0 : LFConstants.COLUMN_GAP,
            0, 0);
        if (columns[column][row] != null)
        {
          panel.add(columns[column][row], constraints);
        }
      }
    }
    return panel;
  }
}
