package de.gallanix.cadenza.tableimport.model;

import de.gallanix.lib.io.DisyIOException;

/**
 * A table could not be imported; tells the row the problem is in.
 */
public class TableImportException extends DisyIOException
{
  private static final long serialVersionUID = 1L;

  private final int rowIndex;

  public TableImportException(final String message)
  {
    this(-1, message, null);
  }

  public TableImportException(final String message, final Throwable cause)
  {
    this(-1, message, cause);
  }

  public TableImportException(final int rowIndex, final String message, final Throwable cause)
  {
    super(message, cause);
    this.rowIndex = rowIndex;
  }

  /** The index of the row with the problem, or -1 if the problem is not in a row. */
  public int getRowIndex()
  {
    return rowIndex;
  }
}
