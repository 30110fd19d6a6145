/*
 * Default layer legend. It starts with an unclassified legend with no classes, empty legend texts,
 * its own paint sorting model and fresh rendering properties. Only the classified legend can be
 * replaced afterwards, and never with null.
 */
package gis.gisterm.map.featurelayer.legend;

import de.gallanix.gis.gisterm.sorting.SortingModel;
import de.gallanix.gis.gisterm.sorting.SortingProperties;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.map.legend.ILegendTexts;
import gis.gisterm.map.legend.LegendTexts;
import gis.gistermserver.abstraction.legend.ClassificationType;

import net.gallanix.commons.core.util.Ensure;

public class LayerLegend implements ILayerLegend {

  private IClassifiedLegend classifiedLegend;
  private final ILegendTexts legendTexts;
  /**
   * A separate model from the one inside renderingProperties; getPaintSortingProperties here
   * returns this one, not the rendering properties' model.
   */
  private final SortingModel paintSortingProperties;
  private final FeatureLayerRenderingProperties renderingProperties;

  public LayerLegend() {
    // Starts with type NONE and no classes, so getClassifiedLegend never returns null.
    classifiedLegend = new ClassifiedLegend(ClassificationType.NONE, new ILegendClass[0]);
    legendTexts = new LegendTexts();
    paintSortingProperties = new SortingModel(new SortingProperties());
    renderingProperties = new FeatureLayerRenderingProperties();
  }

  @Override
  public IClassifiedLegend getClassifiedLegend() {
    return classifiedLegend;
  }

  @Override
  public void setClassifiedLegend(final IClassifiedLegend classifiedLegend) {
    Ensure.ensureArgumentNotNull(classifiedLegend);
    this.classifiedLegend = classifiedLegend;
  }

  @Override
  public ILegendTexts getLegendTexts() {
    return legendTexts;
  }

  public SortingModel getPaintSortingProperties() {
    return paintSortingProperties;
  }

  @Override
  public IFeatureLayerRenderingProperties getRenderingProperties() {
    return renderingProperties;
  }
}
