/*
 * Chooses print metrics for a map report element from its canvas strategy type. The display world
 * box, image resolution and reference system come from the element's printable map, and the block
 * size passed in is used as is. A visitor on the strategy type picks the metrics class.
 */
package gis.services.report.rendering;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.print.IMapCanvasStrategyTypeVisitor;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.lib.basics.holder.ObjectHolder;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;

import gis.services.report.element.PrintableMapReportElement;
import gis.services.report.map.PrintableMapObject;
import gis.services.report.printmetrics.AccurateToExtentExpandingMapPrintMetrics;
import gis.services.report.printmetrics.AccurateToExtentMapPrintMetrics;
import gis.services.report.printmetrics.AccurateToScaleMapPrintMetrics;
import gis.services.report.printmetrics.IMapPrintMetrics;

public class MapModelMetricsFactory {

  private final PrintableMapReportElement mapElement;
  private final PhysicalDimension mapSize;

  public MapModelMetricsFactory(PrintableMapReportElement mapElement, PhysicalDimension mapSize) {
    this.mapElement = mapElement;
    this.mapSize = mapSize;
  }

  public IMapPrintMetrics createMapPrintMetrics() {
    final PrintableMapObject printableMap = mapElement.getPrintableMapObject();
    final MapCanvasStrategyType mapCanvasStrategyType = printableMap.getMapCanvasStrategyType();
    final ImageResolution resolution = mapElement.getImageResolutionModel().getValue();
    final IWorldBox worldBox = printableMap.getViewProperties().getDisplayWorldBox();

    // The anonymous visitor cannot assign a local variable, so it stores its choice in this
    // holder.
    final ObjectHolder<IMapPrintMetrics> holder = new ObjectHolder<IMapPrintMetrics>(
        IMapPrintMetrics.class);
    mapCanvasStrategyType.accept(new IMapCanvasStrategyTypeVisitor() {
      @Override
      public void visitAccurateToExtent(MapCanvasStrategyType type) {
        holder.setValue(new AccurateToExtentMapPrintMetrics(
            worldBox,
            mapSize,
            resolution,
            printableMap.getViewProperties().getSrs()));
      }

      @Override
      public void visitAccurateToScale(MapCanvasStrategyType type) {
        // Only the fixed-scale branch uses the printable map's fixed print scale; the other two
        // derive the scale from the world box.
        holder.setValue(new AccurateToScaleMapPrintMetrics(
            worldBox,
            mapSize,
            resolution,
            printableMap.getFixedPrintScale(),
            printableMap.getViewProperties().getSrs()));
      }

      @Override
      public void visitAccurateToExtentExpanding(MapCanvasStrategyType type) {
        // The four-argument constructor passes scale 0 and trueToScale false, so this branch
        // widens the world box to the block's ratio instead of keeping a scale.
        holder.setValue(new AccurateToExtentExpandingMapPrintMetrics(
            worldBox,
            mapSize,
            resolution,
            printableMap.getViewProperties().getSrs()));
      }
    });
    // Returns whichever metrics the visitor set during accept.
    return holder.getValue();
  }
}
