package de.gallanix.cadenza.diag;

/**
 * Whether the data series of a group are the rows or the columns of its data source.
 */
public enum DOrthogonalDirection
{
  ROWS,
  COLUMNS;

  public DOrthogonalDirection getOpposite()
  {
    return this == ROWS ? COLUMNS : ROWS;
  }
}
