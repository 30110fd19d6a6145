/*
 * Connects a map chart layer to the intersection framework. Charts come from the layer's selection
 * model or its chart visualization and are wrapped into point objects. Selection queries and
 * changes on those objects are unwrapped back to the charts and passed to the layer's selection
 * model. The layer is read on every call, so results follow its current selection and charts.
 */
package gis.services.diagx.intersection;

import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.gis.gisterm.map.layer.intersection.IIntersectionObject;
import de.gallanix.gis.gisterm.map.layer.intersection.IIntersectionStrategy;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.services.diagx.MapChartLayer;
import gis.services.diagx.selection.IMapChartSelectionModel;

import org.apache.commons.collections.Transformer;

public class MapChartIntersectionStrategy implements IIntersectionStrategy {

  private final MapChartLayer layer;

  public MapChartIntersectionStrategy(final MapChartLayer layer) {
    this.layer = layer;
  }

  @Override
  public IIntersectionObject[] getSelectedIntersectionObjects() {
    return createIntersectionObjects(layer.getSelectionModel().getSelection());
  }

  /**
   * Wraps each chart, in array order, into a result array typed as the intersection interface; the
   * transformer runs once per element.
   */
  private IIntersectionObject[] createIntersectionObjects(final DMapChart[] mapCharts) {
    return ArrayUtilities
        .transform(mapCharts, IIntersectionObject.class, new Transformer() {
          @Override
          public Object transform(final Object input) {
            return new MapChartIntersectionObject((DMapChart) input);
          }
        });
  }

  @Override
  public IIntersectionObject[] getAllIntersectionObjects() {
    return createIntersectionObjects(getAllMapCharts());
  }

  /**
   * Has no effect: the adjusting flag is not passed on to the selection model.
   */
  @Override
  public void setSelectionValueIsAdjusting(final boolean isAdjusting) {
  }

  @Override
  public void clearSelection() {
    getSelectionModel().clearSelection();
  }

  @Override
  public boolean isSelected(final IIntersectionObject intersectionObject) {
    return getSelectionModel().isSelected(getMapChart(intersectionObject));
  }

  @Override
  public void select(final IIntersectionObject intersectionObject, final boolean select) {
    final DMapChart mapChart = getMapChart(intersectionObject);
    getSelectionModel().setSelected(mapChart, select);
  }

  /**
   * Expects an object created by this strategy; any other implementation fails with a
   * ClassCastException.
   */
  private DMapChart getMapChart(final IIntersectionObject intersectionObject) {
    return ((MapChartIntersectionObject) intersectionObject).getMapChart();
  }

  private IMapChartSelectionModel getSelectionModel() {
    return layer.getSelectionModel();
  }

  /**
   * Always reports that this layer can take part in intersections.
   */
  @Override
  public boolean isIntersectable() {
    return true;
  }

  public boolean isSelectionEmpty() {
    return layer.getSelectionModel().isSelectionEmpty();
  }

  private DMapChart[] getAllMapCharts() {
    return layer.getDChart().getMapChartVisualization().getAllMapCharts();
  }

}
