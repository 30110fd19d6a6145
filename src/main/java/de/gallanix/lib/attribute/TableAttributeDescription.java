package de.gallanix.lib.attribute;

/**
 * Immutable description of a table column: name, print name and value type.
 */
public class TableAttributeDescription extends AtomicAttributeDescription implements ITableAttributeDescription
{
  private static final long serialVersionUID = 1L;

  private final String printName;
  private final String formatPattern;

  public TableAttributeDescription(final String name, final String printName, final AttributeType type)
  {
    this(name, printName, type, null);
  }

  public TableAttributeDescription(final String name, final String printName, final AttributeType type,
      final String formatPattern)
  {
    super(name, type);
    this.printName = printName;
    this.formatPattern = formatPattern;
  }

  @Override
  public String getFormatPattern()
  {
    return formatPattern;
  }

  @Override
  public String getPrintName()
  {
    return printName;
  }

  /** The print name, as shown in lists and combo boxes. */
  @Override
  public String toString()
  {
    return printName;
  }
}
