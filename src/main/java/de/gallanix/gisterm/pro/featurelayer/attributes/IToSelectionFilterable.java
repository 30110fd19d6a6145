/*
 * Lets a component be switched between filtering its content to the current selection and not.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

public interface IToSelectionFilterable {

  void setFilterToSelection(boolean filter);

}
