/*
 * Fills a table with uniformly drawn random numbers once, in the constructor, and then serves the
 * same values on every read, so repeated queries of one instance agree. The properties decide the
 * size, the value range and whether row and column labels are made.
 */
package de.gallanix.cadenza.diag.test.datasource;

import de.gallanix.cadenza.diag.datasource.AbstractDDataSource;

import java.util.Random;

/**
 * A data source of random values in the range of its properties, fixed when it is created.
 */
public class RandomDDataSource extends AbstractDDataSource
{
  private final RandomizationProperties properties;
  private final double[][] values;

  public RandomDDataSource(RandomizationProperties properties)
  {
    this.properties = properties;
    Random random = new Random();
    values = new double[properties.getRowCount()][properties.getColumnCount()];
    double range = properties.getValueMaximum() - properties.getValueMinimum();
    for (double[] row : values)
    {
      for (int column = 0; column < row.length; column++)
      {
        // nextDouble lies in [0, 1), so each value lies in [minimum, maximum); e.g. minimum 10 and
        // maximum 30 turn a draw of 0.25 into 15.
        row[column] = properties.getValueMinimum() + random.nextDouble() * range;
      }
    }
  }

  public RandomizationProperties getProperties()
  {
    return properties;
  }

  @Override
  public int getDataRowCount()
  {
    return values.length;
  }

  @Override
  public int getDataColumnCount()
  {
    return properties.getColumnCount();
  }

  @Override
  public double getDataValueAt(int rowIndex, int columnIndex)
  {
    return values[rowIndex][columnIndex];
  }

  @Override
  public Object getRowIndexValue(int rowIndex)
  {
    // Labels are one-based: row 0 is "Zeile 1". Without labels, null is returned.
    return properties.hasIndexLabels() ? "Zeile " + (rowIndex + 1) : null; //$NON-NLS-1$
  }

  @Override
  public Object getColumnIndexValue(int columnIndex)
  {
    return properties.hasTopIndexLabels() ? "Spalte " + (columnIndex + 1) : null; //$NON-NLS-1$
  }
}
