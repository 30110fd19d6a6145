package de.gallanix.lib.attribute;

/**
 * Describes a column of a table: its name, the name shown to users and its value type.
 */
public interface ITableAttributeDescription extends IAtomicAttributeDescription
{
  /** @return the name shown to users */
  String getPrintName();

  /** @return the pattern (DecimalFormat or SimpleDateFormat) values are shown with, or null */
  String getFormatPattern();
}
