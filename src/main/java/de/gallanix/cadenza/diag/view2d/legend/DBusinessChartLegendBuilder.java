/*
 * Collects legend entries into one vertical, transparent panel in call order: startGroup adds a
 * bold title label, and addItem adds a label with a small painted symbol. The same panel instance
 * is returned each time, so labels added after it is fetched still appear in it. Fonts are read
 * from the legend properties on each call.
 */
package de.gallanix.cadenza.diag.view2d.legend;

import de.gallanix.cadenza.diag.DChartType;
import de.gallanix.cadenza.diag.DLegendProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds the legend of a chart: group titles, each followed by its series with a symbol of their
 * color and chart type.
 */
public class DBusinessChartLegendBuilder
{
  private static final int SYMBOL_SIZE = 10;

  private final DLegendProperties legendProperties;
  private final JPanel panel = new JPanel();

  public DBusinessChartLegendBuilder(DLegendProperties legendProperties)
  {
    this.legendProperties = legendProperties;
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setOpaque(false);
  }

  public void startGroup(String title)
  {
    JLabel label = new JLabel(title);
    label.setFont(legendProperties.getFont().deriveFont(Font.BOLD));
    panel.add(label);
  }

  public void addItem(final ChartLegendItem item)
  {
    JLabel label = new JLabel(item.getDescription(), new Icon()
    {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y)
      {
        g.setColor(item.getProperties().getColor());
        // Plot series get a circle inset by 2 pixels on each side, 6 pixels across; every other
        // type gets a filled 10-pixel square with a dark gray border.
        if (item.getChartType() == DChartType.PLOT_CHART)
        {
          g.fillOval(x + 2, y + 2, SYMBOL_SIZE - 4, SYMBOL_SIZE - 4);
        }
        else
        {
          g.fillRect(x, y, SYMBOL_SIZE, SYMBOL_SIZE);
          g.setColor(Color.DARK_GRAY);
          // The outline is one pixel smaller because drawRect covers its width plus one pixel.
          g.drawRect(x, y, SYMBOL_SIZE - 1, SYMBOL_SIZE - 1);
        }
      }

      @Override
      public int getIconWidth()
      {
        return SYMBOL_SIZE;
      }

      @Override
      public int getIconHeight()
      {
        return SYMBOL_SIZE;
      }
    }, JLabel.LEFT);
    label.setFont(legendProperties.getFont());
    panel.add(label);
  }

  /** @return the legend built so far */
  public JComponent createMapChartLegendComponent()
  {
    return panel;
  }
}
