package de.gallanix.lib.tools.csv;

/**
 * The character that encloses text values in CSV data; toString() gives the character.
 */
public enum CsvDelimiter
{
  /** Values are not enclosed; the text is the NUL character, which starts no value. */
  NONE('\u0000'),
  DOUBLE_QUOTE('"'),
  SINGLE_QUOTE('\'');

  private final char character;

  private CsvDelimiter(final char character)
  {
    this.character = character;
  }

  public char getCharacter()
  {
    return character;
  }

  @Override
  public String toString()
  {
    return String.valueOf(character);
  }
}
