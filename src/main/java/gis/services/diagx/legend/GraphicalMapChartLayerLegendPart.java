/*
 * Builds the legend widget for a map chart layer. It shows a legend chart, sized either to a fixed
 * box or to its world size at the map's logical scale, with y-axis min/max values overlaid. Below
 * it come x-axis MIN/MAX rows and one legend item per series flagged visible. The component is
 * built once in the constructor and returned by getComponent, while getPrintComponent builds a
 * fresh one for the print properties. A missing chart, no series groups, no legend chart or a
 * non-positive size yield an empty label instead.
 */
package gis.services.diagx.legend;

import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.DDataSeries;
import de.gallanix.cadenza.diag.DDataSeriesGroup;
import de.gallanix.cadenza.diag.DLegendProperties;
import de.gallanix.cadenza.diag.DPlacement;
import de.gallanix.cadenza.diag.DXAxis;
import de.gallanix.cadenza.diag.DYAxis;
import de.gallanix.cadenza.diag.IDChartProvider;
import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.cadenza.diag.view2d.legend.ChartLegendItem;
import de.gallanix.cadenza.diag.view2d.legend.DBusinessChartLegendBuilder;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.AbstractLegendPart;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.GraphicsConstants;
import gis.gisterm.map.legend.ILegendMapProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.events.mouse.OverallMouseListeningPanel;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogPanel;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public class GraphicalMapChartLayerLegendPart extends AbstractLegendPart {

  /**
   * Fixed pixel size of the legend chart when the legend is not proportional.
   */
  private static final Dimension UNPROPORTIONAL_SIZE = new Dimension(93, 70);

  private final IDChartProvider chartProvider;
  private final ILegendMapProperties properties;
  private final JComponent component;
  private final boolean isChartProportional;

  /**
   * Adds a two-column row with the title right-aligned and then the value; null or empty values
   * add nothing, so a missing bound leaves its row out.
   */
  private static void addXAxisBoundsLabel(final GridDialogPanel dialogPanel, final String title,
      final String text) {
    if (!isLegalValueDefinition(text)) {
      return;
    }
    dialogPanel.add(new IDialogComponent() {

      private JLabel createLabel(final String text) {
        final JLabel label = new JLabel(text);
        label.setFont(GraphicsConstants.DEFAULT_FONT);
        label.setOpaque(true);
        label.setForeground(Color.BLACK);
        label.setBackground(GraphicsConstants.DEFAULT_HIGHLIGHT_COLOR);
        return label;
      }

      @Override
      public void fillInto(final JPanel panel, final int columnCount) {
        panel.add(createLabel(title), GridDialogLayoutData.RIGHT);
        panel.add(createLabel(text));
      }

      @Override
      public int getColumnCount() {
        return 2;
      }
    });
  }

  /**
   * Converts a logical size to screen pixels by multiplying it by dpi / (0.0254 × scale). Example:
   * scale 1000 at 96 dpi gives 96 / 25.4 ≈ 3.78 pixels per unit, so a width of 100 becomes 377
   * after truncation.
   */
  private static Dimension getDisplaySize(final Dimension2D logicalSize, final double logicalScale) {
    final double metersPerPixel = 0.0254 * logicalScale;
    final double pixelPerMeter = 1.0 / metersPerPixel;

    final double dpi = ImageResolution.SCREEN.getDpi();
    final double pixelPerInch = dpi;
    final double pixelPerSitraka = pixelPerInch * pixelPerMeter;

    final double widthOnScreen = logicalSize.getWidth() * pixelPerSitraka;
    final double heightOnScreen = logicalSize.getHeight() * pixelPerSitraka;

    // The casts truncate, so anything under one pixel becomes 0 and makes createLegendComponent
    // fall back to an empty label.
    return new Dimension((int) widthOnScreen, (int) heightOnScreen);
  }

  private static boolean isLegalValueDefinition(final String valueDefinition) {
    return valueDefinition != null && valueDefinition.length() > 0;
  }

  /**
   * Both axis-label methods return early for these charts, so they get no min/max labels.
   */
  private static boolean isNonOrthogonalAxesChart(final DChart dChart) {
    return dChart.getMapChartVisualization().isNonOrthogonalAxesChart();
  }

  public GraphicalMapChartLayerLegendPart(final IDChartProvider chartProvider,
      final ILegendMapProperties properties, final boolean isChartProportional) {
    // Must be assigned before createLegendComponent, which reads it through getMapChartSize.
    this.isChartProportional = isChartProportional;
    Ensure.ensureArgumentNotNull(chartProvider);
    Ensure.ensureArgumentNotNull(properties);
    this.properties = properties;
    this.chartProvider = chartProvider;
    // Built eagerly, so the provider's chart is read at construction time.
    component = createLegendComponent(properties);
  }

  private void addDataSeriesItems(final JPanel panel) {
    // Series items are left out entirely when the chart's own legend is hidden.
    if (!chartProvider.getDChart().getLegendProperties().isVisible()) {
      return;
    }

    // Uses fresh default legend properties rather than the chart's own.
    final DBusinessChartLegendBuilder builder =
        new DBusinessChartLegendBuilder(new DLegendProperties());

    // With a global geo reference only the first series group is listed; otherwise every group
    // gets its own section.
    if (chartProvider.getDChart().hasGlobalGeoReference()) {
      final DDataSeriesGroup group = chartProvider.getDChart().getDataSeriesGroup(0);
      drawGroupLegendItems(builder, group);
    }
    else {
      for (final Iterator groupIter =
          chartProvider.getDChart().getDataSeriesGroups().iterator(); groupIter.hasNext();) {
        final DDataSeriesGroup group = (DDataSeriesGroup) groupIter.next();
        drawGroupLegendItems(builder, group);
      }
    }
    panel.add(builder.createMapChartLegendComponent());
    panel.add(Box.createVerticalStrut(2));
  }

  private void addOptionalXAxisLabels(final JPanel outerPanel) {
    final DChart dChart = chartProvider.getDChart();
    if (isNonOrthogonalAxesChart(dChart)) {
      return;
    }

    final GridDialogPanel panel = new GridDialogPanel(LayoutUtilities.getComponentSpacing(), 0);
    final List axes = dChart.getXAxesForCurrentDirection();
    // Axes are walked from last to first, each adding a MIN and a MAX row followed by 5 pixels of
    // spacing.
    for (int index = axes.size() - 1; index >= 0; index--) {
      final DXAxis xAxis = (DXAxis) axes.get(index);
      addXAxisBoundsLabel(panel, "MIN:", xAxis.getCurrentSitrakaMinAsString());
      addXAxisBoundsLabel(panel, "MAX:", xAxis.getCurrentSitrakaMaxAsString());
      panel.addVerticalSpacing(5);
    }
    JPanel content = panel.getContent();
    content.setOpaque(false);
    outerPanel.add(content);
  }

  /**
   * Only the first left and the first right y-axis get labels; with neither, the overlay stays
   * plain.
   */
  private void addOptionalYAxisLabels(final YAxisOverlayedChartComponent axisOverlayedComponent) {
    final DChart dChart = chartProvider.getDChart();
    if (isNonOrthogonalAxesChart(dChart)) {
      return;
    }

    final DYAxis leftAxis = getFirstLeftYAxis();
    if (leftAxis != null) {
      axisOverlayedComponent.addLeftMinYAxisLabel(leftAxis.getCurrentSitrakaMinimum());
      axisOverlayedComponent.addLeftMaxYAxisLabel(leftAxis.getCurrentSitrakaMaximum());
    }

    final DYAxis rightAxis = getFirstRightYAxis();
    if (rightAxis != null) {
      axisOverlayedComponent.addRightMinYAxisLabel(rightAxis.getCurrentSitrakaMinimum());
      axisOverlayedComponent.addRightMaxYAxisLabel(rightAxis.getCurrentSitrakaMaximum());
    }
  }

  private JComponent createLegendComponent(final ILegendMapProperties legendProperties) {
    final DChart dChart = chartProvider.getDChart();
    // Falls back to an empty label when there is no chart, no series group or no legend chart.
    if (dChart == null || dChart.getDataSeriesGroupCount() == 0
        || chartProvider.getDChart().getLegendChart() == null) {
      return new JLabel("");
    }
    final Dimension preferredSize = getMapChartSize(legendProperties);
    // A zero or negative size, for example from truncating a tiny scaled extent, also gives an
    // empty label.
    if (preferredSize.width <= 0 || preferredSize.height <= 0) {
      return new JLabel("");
    }

    return createLegendForMapChart(preferredSize);
  }

  private JComponent createLegendForMapChart(final Dimension preferredSize) {
    final DMapChart legendChart = chartProvider.getDChart().createLegendChartCopy();
    // Must be set before the overlay is built, because YAxisOverlayedChartComponent captures the
    // chart's preferred size in its constructor.
    legendChart.setPreferredSize(preferredSize);

    final JPanel panel = new JPanel(new GridDialogLayout(1, false));

    YAxisOverlayedChartComponent yAxisOverlayedComponent =
        new YAxisOverlayedChartComponent(legendChart);
    yAxisOverlayedComponent.setOpaque(false);
    panel.add(yAxisOverlayedComponent);

    panel.setOpaque(false);
    legendChart.setOpaque(false);

    // The y labels overlay the chart; the x-axis rows and then the series items are stacked below
    // it in the one-column layout.
    addOptionalYAxisLabels(yAxisOverlayedComponent);
    addOptionalXAxisLabels(panel);
    addDataSeriesItems(panel);

    // This wrapper, not the grid panel, is the returned component, so it is the one that later
    // background colours reach.
    final OverallMouseListeningPanel overallMouseListeningPanel =
        new OverallMouseListeningPanel(panel);
    overallMouseListeningPanel.setOpaque(true);
    return overallMouseListeningPanel;
  }

  @Override
  public void dispose() {
    // nothing to do here
  }

  /**
   * Starts a group headed by the data manager's description, then adds an item for each series
   * flagged visible in the legend, in array order.
   */
  private void drawGroupLegendItems(final DBusinessChartLegendBuilder builder,
      final DDataSeriesGroup group) {

    builder.startGroup(group.getDataManager().getDescription());

    final DDataSeries[] series = group.getDataSeries();
    for (int index = 0; index < series.length; index++) {
      if (series[index].getProperties().isVisibleInLegend()) {
        builder.addItem(new ChartLegendItem(series[index].getDescription(),
            series[index].getChartType(), series[index].getProperties()));
      }
    }
  }

  @Override
  public JComponent getComponent() {
    return component;
  }

  private DYAxis getFirstLeftYAxis() {
    return getFirstYAxis(DPlacement.PLACEMENT_LEFT);
  }

  private DYAxis getFirstRightYAxis() {
    return getFirstYAxis(DPlacement.PLACEMENT_RIGHT);
  }

  /**
   * Returns the first y-axis in list order whose placement is the requested one (compared by
   * identity), or null if none matches.
   */
  private DYAxis getFirstYAxis(final DPlacement desiredYAxisplacement) {
    final DChart dChart = chartProvider.getDChart();
    final List yAxes = dChart.getYAxes();
    for (int index = 0; index < yAxes.size(); index++) {
      final DYAxis yAxis = (DYAxis) yAxes.get(index);
      final DPlacement currentYAxisplacement = yAxis.getProperties().getPlacement();
      if (currentYAxisplacement == desiredYAxisplacement) {
        return yAxis;
      }
    }
    return null;
  }

  /**
   * Non-proportional legends use the fixed size; proportional ones scale the chart's world size by
   * the legend's logical scale.
   */
  private Dimension getMapChartSize(final ILegendMapProperties legendProperties) {
    if (!isChartProportional) {
      return UNPROPORTIONAL_SIZE;
    }
    final Dimension2D worldChartSize =
        chartProvider.getDChart().getLocations().getMapChartSize();
    return getDisplaySize(worldChartSize, legendProperties.getLogicalScale());
  }

  @Override
  public JComponent getPrintComponent(final Color backgroundColor,
      final ILegendMapProperties properties) {
    // Builds a new component from the given properties, so printing can use another scale; the
    // screen component is left unchanged.
    final JComponent printComponent = createLegendComponent(properties);
    printComponent.setBackground(backgroundColor);
    return printComponent;
  }

  @Override
  public void setBackgroundColor(final Color color) {
    // Affects only the component built in the constructor, not print components.
    getComponent().setBackground(color);
  }

}
