package de.gallanix.cadenza.diag;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Drawing and editing shared by the chart components.
 */
public final class ChartComponents
{
  private ChartComponents()
  {
  }

  /** Draws the values of the data index of every group of the chart into the area. */
  public static void paintValues(Graphics2D graphics, Rectangle area, DChart chart, int dataIndex)
  {
    ChartPainter.paint(graphics, area, chart.getDataSeriesGroups(), dataIndex);
  }

  /**
   * Shows a dialog for the text and visibility of a header and applies them on OK.
   * @return whether the user confirmed
   */
  public static boolean editHeader(Component parent, String title, DHeaderProperties header)
  {
    JTextField text = new JTextField(header.getText(), 30);
    JCheckBox visible = new JCheckBox("Titel anzeigen", header.isVisible()); //$NON-NLS-1$
    JPanel panel = new JPanel(new GridLayout(0, 1, 4, 4));
    panel.add(new JLabel("Titel:")); //$NON-NLS-1$
    panel.add(text);
    panel.add(visible);
    int answer = JOptionPane.showConfirmDialog(parent, panel, title, JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.PLAIN_MESSAGE);
    if (answer != JOptionPane.OK_OPTION)
    {
      return false;
    }
    header.setText(text.getText());
    header.setVisible(visible.isSelected());
    return true;
  }
}
