/*
 * A factory provider that also accepts new action factories through add.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

public interface IAttributeTableActionFactoryRegistry extends IAttributeTableActionFactoryProvider {

  void add(IAttributeTableActionFactory actionFactory);

}
