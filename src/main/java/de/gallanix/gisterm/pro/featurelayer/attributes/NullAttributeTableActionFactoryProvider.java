/*
 * Provider with no action factories; each call returns a new empty array, so callers get an empty
 * array and not null.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

public final class NullAttributeTableActionFactoryProvider implements IAttributeTableActionFactoryProvider {

  @Override
  public IAttributeTableActionFactory[] getActionFactories() {
    return new IAttributeTableActionFactory[]{};
  }

}
