/*
 * A field property provider that reports that no attribute has the property.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.attributepresentation;

public class NullFieldPropertyProvider implements IFieldPropertyProvider {

  @Override
  public boolean hasProperty(String attributeName) {
    return false;
  }
}
