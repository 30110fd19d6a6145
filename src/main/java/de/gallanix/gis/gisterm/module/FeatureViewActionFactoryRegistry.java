/*
 * Collects feature view action factories in insertion order, with duplicates kept.
 */
package de.gallanix.gis.gisterm.module;

import gis.gisterm.map.featureview.IFeatureViewActionFactory;

import java.util.ArrayList;
import java.util.List;

public class FeatureViewActionFactoryRegistry {

  private final List<IFeatureViewActionFactory> factories = new ArrayList<>();

  public IFeatureViewActionFactory[] getActionFactories() {
    // A new array is built on every call, so changes to the returned array do not reach the
    // registry's list.
    return factories.toArray(new IFeatureViewActionFactory[factories.size()]);
  }

  public void add(final IFeatureViewActionFactory actionFactory) {
    factories.add(actionFactory);
  }

}
