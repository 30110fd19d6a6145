package de.gallanix.cadenza.tableimport.model;

/**
 * The character that separates the values of a line of CSV data.
 */
public enum CsvSeparator
{
  SEMICOLON(';', "Semikolon"), //$NON-NLS-1$
  COMMA(',', "Komma"), //$NON-NLS-1$
  TAB('\t', "Tabulator"), //$NON-NLS-1$
  SPACE(' ', "Leerzeichen"); //$NON-NLS-1$

  private final char character;
  private final String printName;

  private CsvSeparator(final char character, final String printName)
  {
    this.character = character;
    this.printName = printName;
  }

  public char getCharacter()
  {
    return character;
  }

  @Override
  public String toString()
  {
    return printName;
  }
}
