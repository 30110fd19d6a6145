package de.gallanix.cadenza.tableimport.model;

/**
 * The character that separates the decimal places of numbers in imported text.
 */
public enum DecimalSeparator
{
  POINT('.'),
  COMMA(',');

  private final char character;

  private DecimalSeparator(final char character)
  {
    this.character = character;
  }

  public char getCharacter()
  {
    return character;
  }
}
