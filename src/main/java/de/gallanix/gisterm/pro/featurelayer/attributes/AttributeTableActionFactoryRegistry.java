/*
 * Keeps attribute table action factories in the order they were added. getActionFactories returns
 * them as a newly created array, so changing that array does not alter the registry.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import java.util.ArrayList;
import java.util.List;

public class AttributeTableActionFactoryRegistry implements IAttributeTableActionFactoryRegistry {

  private final List<IAttributeTableActionFactory> factories = new ArrayList<IAttributeTableActionFactory>();

  @Override
  public IAttributeTableActionFactory[] getActionFactories() {
    return factories.toArray(new IAttributeTableActionFactory[factories.size()]);
  }

  @Override
  public void add(IAttributeTableActionFactory actionFactory) {
    factories.add(actionFactory);
  }

}
