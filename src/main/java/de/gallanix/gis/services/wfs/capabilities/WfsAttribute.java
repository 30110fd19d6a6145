package de.gallanix.gis.services.wfs.capabilities;

import de.gallanix.lib.attribute.AttributeType;

import net.gallanix.commons.core.util.Ensure;

/**
 * An attribute of a WFS feature type as described by the server: its name and value type.
 */
public class WfsAttribute {

  private final String name;
  private final AttributeType type;

  public WfsAttribute(String name, AttributeType type) {
    Ensure.ensureArgumentNotNull(name);
    Ensure.ensureArgumentNotNull(type);
    this.name = name;
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public AttributeType getType() {
    return type;
  }

  @Override
  public String toString() {
    return name + ":" + type; //$NON-NLS-1$
  }
}
