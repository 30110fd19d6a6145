/*
 * Creates the navigator node for one feature type of a given kind.
 */
package de.gallanix.gisterm.pro.navigator.featureschema;

import gis.gistermserver.abstraction.featureschema.IFeatureType;

public interface IGisFeatureNodeFactory<T extends IFeatureType> {
  public AbstractGisFeatureNode<T> createNode(T featureType);
}
