/*
 * A printable map object for a named spatial visualization. Building the map model and layers is
 * left to the SpatialVisualizationModelBuilder handed to the superclass. This class exposes the
 * visualization's repository key, display name and result factory, all taken directly from the
 * wrapped NamedSpatialVisualization.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.core.information.IObjectKey;
import de.gallanix.cadenza.core.information.IResultFactoryProvider;
import de.gallanix.cadenza.core.information.RepositoryItemObjectKey;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;

import gis.gisterm.map.featurelayer.IFeatureLayerBuilderFactory;
import gis.services.report.map.PrintableMapObject;

import net.gallanix.commons.core.message.IMessageIndicator;

public class SpatialVisualization extends PrintableMapObject implements IResultFactoryProvider {

  private final NamedSpatialVisualization namedVisualization;

  public SpatialVisualization(
      NamedSpatialVisualization namedVisualization,
      IRepositoryFileChooserContext fileChooserContext,
      IMessageIndicator messageIndicator,
      IFeatureLayerBuilderFactory featureLayerBuilderFactory) {
    super(new SpatialVisualizationModelBuilder(namedVisualization, messageIndicator, fileChooserContext,
        featureLayerBuilderFactory));
    this.namedVisualization = namedVisualization;
  }

  /**
   * Each call creates a new key object around the visualization's repository item key.
   */
  public IObjectKey getObjectId() {
    return new RepositoryItemObjectKey(namedVisualization.getRepositoryItemKey());
  }

  @Override
  public String getDisplayName() {
    return namedVisualization.getName();
  }

  public ITableResultFactory getResultFactory() {
    return namedVisualization.getResultFactory();
  }

  public NamedSpatialVisualization getNamedVisualization() {
    return namedVisualization;
  }
}
