/*
 * A field property provider that gives the same fixed answer for every attribute name.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.attributepresentation;

public class StaticFieldPropertyProvider implements IFieldPropertyProvider {

  private final boolean hasProperty;

  public StaticFieldPropertyProvider(boolean hasProperty) {
    this.hasProperty = hasProperty;
  }

  @Override
  public boolean hasProperty(String attributeName) {
    // The attribute name is ignored, so the constructor's flag alone decides the result.
    return hasProperty;
  }
}
