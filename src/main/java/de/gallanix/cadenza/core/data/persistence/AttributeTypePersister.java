package de.gallanix.cadenza.core.data.persistence;

import de.gallanix.lib.attribute.AttributeType;

import java.util.Locale;

/**
 * Writes attribute types as their lower case names and reads them back.
 */
public class AttributeTypePersister
{
  public String getPersistenceName(final AttributeType type)
  {
    return type.name().toLowerCase(Locale.ENGLISH);
  }

  public AttributeType parseAttributeType(final String name)
  {
    return AttributeType.valueOf(name.trim().toUpperCase(Locale.ENGLISH));
  }
}
