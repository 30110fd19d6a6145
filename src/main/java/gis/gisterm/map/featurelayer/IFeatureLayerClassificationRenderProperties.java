/*
 * Settings that a classified legend renderer reads: whether to count features per class, a world
 * box filter, and whether to print an empty unclassified class.
 */
package gis.gisterm.map.featurelayer;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

public interface IFeatureLayerClassificationRenderProperties {
  public boolean isCountClassifiedFeaturesSupported();

  /**
   * @return opt. filter
   */
  public IWorldBox getWorldBox();
  
  public boolean isPrintEmptyUnclassifiedClass();
}
