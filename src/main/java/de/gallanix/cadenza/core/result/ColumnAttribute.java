/*
 * Describes one result column with values fixed at construction: name, type, visibility, shown
 * name and an optional format pattern. The shorter constructors chain into the full one, supplying
 * visible true and a null format pattern, so the checks and defaults sit in one place. Equality
 * and hash come from the base class and use name and type only.
 */
package de.gallanix.cadenza.core.result;

import de.gallanix.lib.attribute.AttributeType;

import net.gallanix.commons.core.util.Ensure;

/**
 * An immutable column attribute.
 */
public class ColumnAttribute extends AbstractColumnAttribute
{
  private final String name;
  private final boolean visible;
  private final String printName;
  private final AttributeType type;
  private final String formatPattern;

  public ColumnAttribute(final String name, final String printName, final AttributeType type)
  {
    this(name, true, printName, type);
  }

  public ColumnAttribute(final String name, final boolean visible, final String printName, final AttributeType type)
  {
    this(name, visible, printName, type, null);
  }

  public ColumnAttribute(
      final String name,
      final boolean visible,
      final String printName,
      final AttributeType type,
      final String formatPattern)
  {
    Ensure.ensureArgumentNotNull(name);
    Ensure.ensureArgumentNotNull(type);
    this.name = name;
    this.visible = visible;
    // A null print name falls back to the name, so getPrintName is never null.
    this.printName = printName == null ? name : printName;
    this.type = type;
    this.formatPattern = formatPattern;
  }

  public String getName()
  {
    return name;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public String getPrintName()
  {
    return printName;
  }

  public AttributeType getType()
  {
    return type;
  }

  public String getFormatPattern()
  {
    return formatPattern;
  }
}
