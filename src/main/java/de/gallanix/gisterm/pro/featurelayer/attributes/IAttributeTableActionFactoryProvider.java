/*
 * Supplies the attribute-table action factories used to build a table's actions.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

public interface IAttributeTableActionFactoryProvider {

  IAttributeTableActionFactory[] getActionFactories();

}
