/*
 * Decides for each feature whether its label is drawn.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

public interface ILabelVisibilityStrategy {

  boolean isLabelRendered(IFeatureProxy featureProxy);
}
