/*
 * Answers a yes-or-no question per attribute name, such as whether it is mandatory or hidden.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.attributepresentation;

public interface IFieldPropertyProvider {

  public boolean hasProperty(String attributeName);

}
