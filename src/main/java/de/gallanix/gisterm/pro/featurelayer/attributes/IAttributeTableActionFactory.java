/*
 * Declares a factory that builds Swing actions for an attribute table from its context.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import javax.swing.Action;

public interface IAttributeTableActionFactory {

  Action[] createAction(IGisTermAttributeTableContext context);

}
