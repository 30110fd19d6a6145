/*
 * Navigator tree node for one feature type that holds the type's provider; the label comes from
 * the provider at construction, and getFeatureType asks the provider again on each call.
 */
package de.gallanix.gisterm.pro.navigator.featureschema;

import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.gisterm.pro.navigator.basic.GisNavigationNode;

import gis.gisterm.management.IFeatureTypeProvider;
import gis.gistermserver.abstraction.featureschema.IFeatureType;

public abstract class AbstractGisFeatureNode<T extends IFeatureType> extends GisNavigationNode {

  private final IFeatureTypeProvider<T> featureTypeProvider;

  public AbstractGisFeatureNode(NodeId id, IFeatureTypeProvider<T> featureTypeProvider) {
    // The provider must be non-null here, since it is dereferenced before the field is set.
    super(id, featureTypeProvider.getRequiredFeatureType().getDisplayName());
    this.featureTypeProvider = featureTypeProvider;
  }

  public INavigatorAction getDefaultAction() {
    return null;
  }

  public IFeatureTypeProvider<T> getFeatureTypeProvider() {
    return featureTypeProvider;
  }

  public T getFeatureType() {
    return getFeatureTypeProvider().getRequiredFeatureType();
  }
}
