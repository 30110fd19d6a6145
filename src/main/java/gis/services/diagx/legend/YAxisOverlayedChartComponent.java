/*
 * Panel with absolute positioning that shows a chart and places y-axis minimum and maximum values
 * over it. Maxima sit at the top edge and minima end just above the chart's bottom. Left labels
 * sit at the left edge and right labels are flush with the right edge. Each add method creates its
 * label and repositions everything through updateLayout. Adding a max label reserves 6 extra
 * pixels above the chart.
 */
package gis.services.diagx.legend;

import de.gallanix.cadenza.diag.sitraka.DMapChart;

import gis.gisterm.gcore.GraphicsConstants;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.util.Ensure;

public class YAxisOverlayedChartComponent extends JPanel {

  private final DMapChart chart;
  /**
   * Captured once from the chart's preferred size at construction; later size changes of the chart
   * are not seen.
   */
  private final Dimension chartSize;

  private JLabel leftMinLabel;
  private JLabel leftMaxLabel;
  private JLabel rightMinLabel;
  private JLabel rightMaxLabel;
  private boolean hasTopLabel = false;

  public YAxisOverlayedChartComponent(final DMapChart chart) {
    Ensure.ensureArgumentNotNull(chart);
    this.chart = chart;
    // With no layout manager, every position comes from the setBounds calls in updateLayout.
    setLayout(null);
    add(chart);
    chartSize = chart.getPreferredSize();
    updateLayout();
  }

  private void updateLayout() {
    int extraTop = hasTopLabel ? 6 : 0;
    chart.setBounds(0, extraTop, chartSize.width, chartSize.height);

    // Min labels end 5 pixels above the chart's bottom. Example: height 70 with a top label gives
    // y = 6 + 70 - 5 = 71, so a 14-pixel label starts at 57.
    final int y = 0 + extraTop + chartSize.height - 5;

    if (leftMinLabel != null) {
      leftMinLabel.setBounds(2, y - leftMinLabel.getSize().height, leftMinLabel.getSize().width,
          leftMinLabel.getSize().height);
    }
    if (leftMaxLabel != null) {
      // Max labels sit at y 0, inside the 6-pixel strip reserved above the chart.
      leftMaxLabel.setBounds(2, 0, leftMaxLabel.getSize().width, leftMaxLabel.getSize().height);
    }

    if (rightMinLabel != null) {
      rightMinLabel.setBounds(chartSize.width - rightMinLabel.getSize().width,
          y - rightMinLabel.getSize().height, rightMinLabel.getSize().width,
          rightMinLabel.getSize().height);
    }
    if (rightMaxLabel != null) {
      rightMaxLabel.setBounds(chartSize.width - rightMaxLabel.getSize().width, 0,
          rightMaxLabel.getSize().width, rightMaxLabel.getSize().height);
    }
  }

  /**
   * Adds the reserved 6-pixel strip once a max label exists.
   */
  @Override
  public Dimension getPreferredSize() {
    if (hasTopLabel) {
      return new Dimension(chartSize.width, chartSize.height + 6);
    }
    return chartSize;
  }

  public void addLeftMinYAxisLabel(final double minimum) {
    leftMinLabel = addAxisValueLabel(minimum);
    updateLayout();
  }

  public void addLeftMaxYAxisLabel(final double maximum) {
    leftMaxLabel = addAxisValueLabel(maximum);
    hasTopLabel = true;
    updateLayout();
  }

  public void addRightMinYAxisLabel(final double minimum) {
    rightMinLabel = addAxisValueLabel(minimum);
    updateLayout();
  }

  public void addRightMaxYAxisLabel(final double maximum) {
    rightMaxLabel = addAxisValueLabel(maximum);
    hasTopLabel = true;
    updateLayout();
  }

  private JLabel addAxisValueLabel(final double value) {
    final JLabel label = new JLabel(String.valueOf(value));
    label.setFont(GraphicsConstants.DEFAULT_FONT);
    label.setOpaque(true);
    label.setBackground(GraphicsConstants.DEFAULT_HIGHLIGHT_COLOR);
    label.setForeground(Color.BLACK);
    // Index 0 puts the label first in the child order, so Swing paints it above the chart.
    add(label, 0);
    // The null layout never sizes children, so the label is sized here; updateLayout reads this
    // size.
    label.setSize(label.getPreferredSize());
    return label;
  }
}
