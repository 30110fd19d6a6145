package de.gallanix.cadenza.diag;

/**
 * Properties of one map chart: its title and where it goes, its displacement from its coordinate
 * and, for pie charts, the value that a full-size pie stands for.
 */
public class DMapChartProperties extends AbstractDProperties
{
  /** Name of the offset property, whose events need no redraw of the chart. */
  public static final String PROPERTY_OFFSET = "offset"; //$NON-NLS-1$

  private final DHeaderProperties headerProperties = new DHeaderProperties();
  private DPosition headerPosition = DPosition.NORTH;
  private DOffset offset = new DOffset(0.0, 0.0);
  private double pieReferenceValue = Double.NaN;

  public DHeaderProperties getHeaderProperties()
  {
    return headerProperties;
  }

  public DPosition getHeaderPosition()
  {
    return headerPosition;
  }

  public void setHeaderPosition(DPosition headerPosition)
  {
    DPosition old = this.headerPosition;
    this.headerPosition = headerPosition;
    firePropertyChange("headerPosition", old, headerPosition); //$NON-NLS-1$
  }

  public DOffset getOffset()
  {
    return offset;
  }

  public void setOffset(DOffset offset)
  {
    DOffset old = this.offset;
    this.offset = offset;
    firePropertyChange(PROPERTY_OFFSET, old, offset);
  }

  public boolean isPieReferenceValueSpecified()
  {
    return !Double.isNaN(pieReferenceValue) && pieReferenceValue > 0;
  }

  /** @return the reference value, NaN when none is specified */
  public double getPieReferenceValue()
  {
    return pieReferenceValue;
  }

  public void setPieReferenceValue(double pieReferenceValue)
  {
    double old = this.pieReferenceValue;
    this.pieReferenceValue = pieReferenceValue;
    firePropertyChange("pieReferenceValue", old, pieReferenceValue); //$NON-NLS-1$
  }
}
