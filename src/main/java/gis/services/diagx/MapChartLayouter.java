package gis.services.diagx;

import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.DLocations;
import de.gallanix.cadenza.diag.DOffset;
import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.gui.java2d.DoubleDimension;

import java.awt.geom.Dimension2D;

import net.gallanix.commons.core.util.Ensure;

/**
 * Sizes all map charts of a layer relative to the current view and gives them a common offset.
 */
public class MapChartLayouter {

  // The minimum fraction of the display world box area that a single mapchart should cover.
  private final static double MINIMUM_MAPCHART_AREA_OF_DISPLAY_FACTOR = 0.02;
  public static final double ASPECT_RATIO = 4d / 3d;

  // Fraction of the viewed bounding box that all mapchart boxes together should cover
  private final static double AREA_RATIO = 0.25;

  /**
   * Example: display area 1000 with 5 charts gives 1000*0.25/5 = 50, above the minimum of 20, so
   * width = sqrt(4/3*50) ≈ 8.16 and height ≈ 6.12. With 20 charts, 12.5 is raised to 20.
   */
  public static void doLayout(MapChartLayer layer, IMapModel mapModel) {
    Ensure.ensureNotNull(layer);
    Ensure.ensureNotNull(mapModel);
    IWorldBox worldBox = mapModel.getViewProperties().getDisplayWorldBox();
    DChart chart = layer.getDChart();
    int mapChartCount = chart.getMapChartVisualization().getMapChartCount();
    double displayArea = worldBox.getArea();
    // Calculate an preferred area for all MapCharts that should be added so all taken together
    // cover 25% of the currently viewed areas
    double preferredMapChartArea = displayArea * AREA_RATIO / Math.max(mapChartCount, 1);
    double minimumMapChartArea = displayArea * MINIMUM_MAPCHART_AREA_OF_DISPLAY_FACTOR;
    // Build lower bound of minimum percentage covered
    preferredMapChartArea = Math.max(preferredMapChartArea, minimumMapChartArea);

    // Following is always true: width/height = ASPECT_RATIO and width * height = area
    // So calculate width and height from the aspect ratio and area
    double preferredMapChartWidth = Math.sqrt(ASPECT_RATIO * preferredMapChartArea);
    double preferredMapChartHeight = preferredMapChartWidth / ASPECT_RATIO;
    Dimension2D preferredMapChartSize = new DoubleDimension(preferredMapChartWidth, preferredMapChartHeight);
    doLayout(layer, mapModel, preferredMapChartSize);
  }

  /**
   * Batching groups the changes into one update. The finally block ends batching even when a step
   * throws.
   */
  public static void doLayout(MapChartLayer layer, IMapModel gisView, Dimension2D preferredMapChartSize) {
    Ensure.ensureNotNull(layer);
    Ensure.ensureNotNull(gisView);
    Ensure.ensureNotNull(preferredMapChartSize);

    DChart chart = layer.getDChart();
    chart.setBatched(true);
    try {
      DOffset preferredOffset = getPreferredChartOffset(chart, preferredMapChartSize);
      // Labels are scaled relative to the view scale at layout time.
      chart.getLocations().setLabelReferenceScale(gisView.getViewProperties().getScale());
      setMapChartSize(layer, preferredMapChartSize, preferredOffset);
    }
    finally {
      chart.setBatched(false);
    }
  }

  /**
   * With no coordinate line or point shown, the chart is centered on its coordinate. Otherwise the
   * offset is a twentieth of the width, e.g. width 8 gives -0.4.
   */
  private static DOffset getPreferredChartOffset(DChart chart, Dimension2D preferredMapChartSize) {
    DLocations locations = chart.getLocations();
    if (!locations.showsCoordinateLine() && !locations.showsCoordinatePoint()) {
      // Center mapChart on its coordinate
      return new DOffset(preferredMapChartSize.getWidth() / 2, preferredMapChartSize.getHeight() / 2);
    }
    // Lay mapChart on the right with a small offset to the coordinate
    return new DOffset(-preferredMapChartSize.getWidth() / 20, 0);
  }

  /**
   * The size is stored once on the chart locations. The same offset instance is assigned to every
   * chart.
   */
  private static void setMapChartSize(MapChartLayer layer, Dimension2D dim, DOffset offset) {
    layer.getDChart().getLocations().setMapChartSize(dim);

    DMapChart[] mapCharts = layer.getDChart().getMapChartVisualization().getAllMapCharts();
    for (int i = 0; i < mapCharts.length; i++) {
      DMapChart mapChart = mapCharts[i];

      mapChart.getProperties().setOffset(offset);
    }

  }

}
