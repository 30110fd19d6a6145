/*
 * Type codes for symbols and palettes, with MIXED marking a palette of several types, plus two
 * reserved IDs at the bottom of the int range.
 */
package gis.gistermserver.abstraction.legend;

/**
 * Konstanten für alle Symbole.
 *
 */
public interface SymbolConstants
{
  public static final int SYMBOLTYPE_UNDEFINED = 0;
  public static final int SYMBOLTYPE_MARKER = 1;
  public static final int SYMBOLTYPE_LINE = 2;
  public static final int SYMBOLTYPE_FILL = 3;
  public static final int SYMBOLTYPE_MIXED = 10;

  public static final int NEW_SYMBOL = Integer.MIN_VALUE;
  public static final int SYMBOLID_DEFAULT = Integer.MIN_VALUE + 1;

}
