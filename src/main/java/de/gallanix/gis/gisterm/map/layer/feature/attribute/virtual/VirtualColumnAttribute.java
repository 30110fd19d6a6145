/*
 * Presents a virtual attribute as a table column that always reports itself visible and gives no
 * format pattern. The column name is supplied from outside, while the print name and the type are
 * taken from the wrapped virtual attribute.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual;

import de.gallanix.lib.attribute.AttributeType;

public class VirtualColumnAttribute implements IVirtualColumnAttribute {

  private final String name;
  private final VirtualAttribute attribute;

  public VirtualColumnAttribute(String name, VirtualAttribute virtualAttribute) {
    this.name = name;
    this.attribute = virtualAttribute;
  }

  public boolean isVisible() {
    return true;
  }

  public String getFormatPattern() {
    return null;
  }

  public String getPrintName() {
    return attribute.getPrintName();
  }

  public String getName() {
    return name;
  }

  public AttributeType getType() {
    return attribute.getType();
  }

  public VirtualAttribute getVirtualAttribute() {
    return attribute;
  }
}
