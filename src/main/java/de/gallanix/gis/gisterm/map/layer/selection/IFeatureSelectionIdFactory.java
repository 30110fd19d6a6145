package de.gallanix.gis.gisterm.map.layer.selection;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

/**
 * Interface for elements that construct the {@link IFeatureSelectionId} for {@link IFeatureProxy}.
 * @see IFeatureSelectionId
 */
public interface IFeatureSelectionIdFactory {

  /**
   * Features that should count as the same selection must get equal ids.
   */
  public IFeatureSelectionId createSelectionId(IFeatureProxy featureProxy);

}
