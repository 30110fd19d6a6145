/*
 * Edit strategy that lets the labels of a feature layer be picked and moved. A pick renders all
 * labels into a FeatureLabelPickRenderingHandler and returns those whose outlines cross the
 * selection polygon. Properties dialogs and deletion are not offered, and editing starts with
 * nothing selected.
 */
package de.gallanix.gis.gisterm.map.layer.edit;

import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.label.FeatureLabelRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.WorldBoxRetrievingLabelRenderingHandler;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxyWorldBoxProvider;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;

/**
 * An edit strategy for the labels of a {@link FeatureLayer}.
 */
public class FeatureLayerLabelEditStrategy implements ILayerGraphicsEditStrategy {

  private final FeatureLayer featureLayer;
  /**
   * Passed to the label renderer without a check, so it may be null.
   */
  private final String nullValueDisplayText;

  public FeatureLayerLabelEditStrategy(FeatureLayer featureLayer, String nullValueDisplayText) {
    Ensure.ensureArgumentNotNull(featureLayer);
    this.nullValueDisplayText = nullValueDisplayText;
    this.featureLayer = featureLayer;
  }

  @Override
  public IEditableGraphicsObject[] getPickedEditObjects(final IWorldGraphics worldGraphics,
      Polygon selectionGeometry) {
    // A fresh renderer for each call, built with the layer's current label visibility strategy.
    final FeatureLabelRenderer labelRenderer = new FeatureLabelRenderer(featureLayer,
        nullValueDisplayText, featureLayer.getLabelVisibilityStrategy());
    // In order to pick from the set of all labels, we create the worldBoxes for the labels
    // on-the-fly.
    IFeatureProxyWorldBoxProvider worldBoxProvider = new IFeatureProxyWorldBoxProvider() {

      @Override
      public IWorldBox getWorldBox(IFeatureProxy featureProxy) {
        // Each box lookup re-renders that one label with a box-retrieving handler, using the
        // graphics captured from this pick call, so boxes are computed lazily for each request.
        WorldBoxRetrievingLabelRenderingHandler handler = new WorldBoxRetrievingLabelRenderingHandler();
        labelRenderer.renderLabel(worldGraphics, featureProxy, handler);
        return handler.getWorldBox();
      }
    };
    FeatureLabelPickRenderingHandler pickHandler = new FeatureLabelPickRenderingHandler(
        featureLayer.getFeatureLabelOffsetModel(), selectionGeometry, worldBoxProvider);
    // One full label pass fills the pick handler before its results are read.
    labelRenderer.renderLabels(worldGraphics, pickHandler);
    return pickHandler.getPickedLabelObjects();
  }

  @Override
  public boolean isPropertiesDialogSupported(IEditableGraphicsObject[] editObjects) {
    return false;
  }

  @Override
  public void showPropertiesDialog(Component parentComponent, IEditableGraphicsObject[] editObjects,
      IGraphicsEditContext context) {
    // isPropertiesDialogSupported is false here, so CompositeGraphicsEditStrategy never routes the
    // dialog to this strategy.
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isDeletable(IEditableGraphicsObject[] editObjects) {
    return false;
  }

  @Override
  public void delete(IEditableGraphicsObject[] editObjects) {
    // isDeletable is false, so the composite's delete skips this strategy.
    throw new UnsupportedOperationException();
  }

  @Override
  public IEditableGraphicsObject[] getInitialEditObjects() {
    return new IEditableGraphicsObject[0];
  }
}
