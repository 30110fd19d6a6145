/*
 * Draws measurement markers and labels for every feature of a layer when the layer's measurement
 * properties switch this on. For each feature proxy it asks for measurement points under those
 * properties. At each point it fills a small square and writes the point's label beside it, in
 * black with the default font.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.measurement;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.measurement.MeasurementPoint;

import gis.gisterm.gcore.GraphicsConstants;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;

import java.awt.Color;

public class MeasurementLabelRenderer {
  private final FeatureLayer featureLayer;

  public MeasurementLabelRenderer(FeatureLayer featureLayer) {

    this.featureLayer = featureLayer;
  }

  public void paint(IWorldGraphics graphics) {
    if (!featureLayer.getMeasurementProperties()
        .isShowMeasurement()) {
      return;
    }
    graphics.setColor(Color.black);
    graphics.setFont(GraphicsConstants.DEFAULT_FONT);
    // A 2-pixel horizontal gap converted into world units by the device transformation, so the
    // label keeps the same on-screen distance at any scale. The zero vertical offset leaves the
    // text on the point's y.
    double dx = graphics.getDeviceTransformation()
        .rescaleDoubleX(2.0);
    double dy = 0;
    FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
    for (int i = 0; i < featureProxySet.getFeatureProxyCount(); i++) {
      IFeatureProxy featureProxy = featureProxySet.getFeatureProxy(i);
      MeasurementPoint[] points = featureProxy
          .getMeasurementPoints(featureLayer.getMeasurementProperties());
      for (int pointIndex = 0; pointIndex < points.length; pointIndex++) {
        MeasurementPoint point = points[pointIndex];
        double x = point.getGeometry()
            .getX();
        double y = point.getGeometry()
            .getY();
        graphics.fillRect(x, y, 3, 3);

        graphics.drawString(point.getLabel(), x + dx, y + dy);
      }
    }
  }

}
