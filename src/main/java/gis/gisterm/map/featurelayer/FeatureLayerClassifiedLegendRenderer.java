/*
 * Renders a classified legend for a feature layer and, when counting is enabled, counts how many
 * of the layer's features fall into each legend class. Counting walks the layer's feature proxy
 * set while holding its lock. Each feature passes an optional world box filter, and its
 * classification attribute value selects a class index. The world box and its polygon form are
 * fixed at construction from the render properties, and without a box every feature is counted.
 * The legend title and the symbol geometry type are also taken from the layer.
 */
package gis.gisterm.map.featurelayer;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.lib.basics.performance.IPerformanceTimer;
import de.gallanix.lib.basics.performance.PerformanceTimerFactory;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featurelayer.legend.IClassifiedLegend;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.map.featurelayer.legend.render.ClassifiedLegendRenderer;
import gis.gisterm.map.legend.ILegendTexts;
import gis.services.ServiceUtilities;

import net.gallanix.commons.core.progress.IProgressMonitor;

public class FeatureLayerClassifiedLegendRenderer extends ClassifiedLegendRenderer {

  private final FeatureLayer featureLayer;
  private final IWorldBox worldBox;
  /**
   * This is the polygon form of worldBox, used for the test on non-point geometries; it is null
   * exactly when worldBox is null.
   */
  private final Polygon worldBoxGeometry;

  public FeatureLayerClassifiedLegendRenderer(FeatureLayer featureLayer,
      IClassifiedLegend legend, ILegendTexts legendTexts,
      IColoredText[] labelAttributeTexts, FeatureLabelMode labelMode,
      IFeatureLayerClassificationRenderProperties properties) {
    // The counting flag and the empty unclassified class flag are read from the properties once,
    // here, and handed to the base renderer.
    super(legend, legendTexts, labelAttributeTexts,
        labelMode, properties.isCountClassifiedFeaturesSupported(), properties.isPrintEmptyUnclassifiedClass());
    this.featureLayer = featureLayer;
    this.worldBox = properties.getWorldBox();
    this.worldBoxGeometry = this.worldBox == null ? null : WorldBoxUtilities.asGeometry(worldBox);
  }

  @Override
  protected int[] createFeatureCounts(ILegendClass[] legendClasses) {
    IPerformanceTimer timer = PerformanceTimerFactory.createPerformanceTimer("classify");
    // There is one counter per legend class, indexed like legendClasses, so every index that
    // getApplicableClassIndex returns must lie within that range.
    int[] featureCounts = new int[legendClasses.length];
    resetFeatureCount(featureCounts);
    // The attribute name comes from the layer's own legend, not from the legend given to the
    // constructor; a null name classifies every feature with a null value.
    String attributeName = featureLayer.getLayerLegend().getClassifiedLegend()
        .getClassificationAttributeName();
    IProgressMonitor progressMonitor = ServiceUtilities.getTimeSlider();
    FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
    // Holding the set's lock keeps the feature count and indices stable during the loop, as long
    // as other code that changes the set also locks on it.
    synchronized (featureProxySet) {
      // The task size is the full feature count, but worked(1) is reported only for features that
      // pass the filter, so with a world box the progress can stop short of the total.
      progressMonitor.beginTask("Erstelle Klassifikation", featureProxySet
          .getFeatureProxyCount());
      for (int i = 0; i < featureProxySet.getFeatureProxyCount(); i++) {
        IFeatureProxy feature = featureProxySet.getFeatureProxy(i);
        if(isVisible(feature)) {
          Object attributeValue = (attributeName == null ? null : feature
              .getAttributeValue(attributeName));
          int index = GisClassificationUtilities.getApplicableClassIndex(legendClasses,
              attributeValue);
          // For example, with three classes, if the value maps to index 1, the counts go from [0,
          // 0, 0] to [0, 1, 0].
          featureCounts[index]++;
          progressMonitor.worked(1);
        }
      }
    }
    timer.done();
    progressMonitor.done();
    return featureCounts;
  }

  private static void resetFeatureCount(int[] featureCounts) {
    for (int i = 0; i < featureCounts.length; i++) {
      featureCounts[i] = 0;
    }
  }

  /**
   * Without a world box every feature passes; otherwise a point is tested by whether the box
   * contains it, and any other geometry by a crossing test against the box polygon.
   */
  private boolean isVisible(IFeatureProxy feature) {
    if(worldBox == null) {
      return true;
    }
    
    Geometry geometry = feature.getGeometry();
    if (geometry instanceof Point) {
      Point point = (Point) geometry;
      // A point carries one coordinate, which is read at index 0 of its sequence.
      double x = point.getCoordinateSequence().getX(0);
      double y = point.getCoordinateSequence().getY(0);
      return worldBox.contains(x, y);
    } 
    
    // This reuses the polygon built at construction, so the box is not converted again for each
    // feature.
    return GeometryUtilities.crosses(geometry, worldBoxGeometry);
  }

  @Override
  protected String getClassificationTitle() {
    final IClassifiedLegend legend = getLegend();
    if(!hasClassAttributeAlias(legend)) {
      String attributeName = legend.getClassificationAttributeName();
      return featureLayer.getAttributeConfiguration().getDisplayName(attributeName);
    } else {
      return legend.getClassificationAttributePrintName();
    }
  }

  /**
   * A print name counts as an alias only when it is neither null nor empty.
   */
  private static boolean hasClassAttributeAlias(IClassifiedLegend legend) {
    return legend.getClassificationAttributePrintName() != null
        && legend.getClassificationAttributePrintName().length() > 0;
  }

  @Override
  protected GeometryType getGeometryType() {
    // A layer without one base type (NONE or COMPLEX, e.g. mixed points, lines and polygons)
    // keeps the default symbol shape.
    GeometryType geometryType = featureLayer.getGeometryType();
    return geometryType.getBaseType() == null ? super.getGeometryType() : geometryType;
  }
}
