package de.gallanix.cadenza.diag;

/**
 * Display of an axis of a data series group: visibility, placement and value range. Without a
 * fixed bound the axis takes the bound of its data.
 */
public abstract class DAxisProperties extends AbstractDProperties
{
  private boolean visible = true;
  private DPlacement placement = DPlacement.PLACEMENT_LEFT;
  private Double fixedMinimum;
  private Double fixedMaximum;

  public boolean isVisible()
  {
    return visible;
  }

  public void setVisible(boolean visible)
  {
    boolean old = this.visible;
    this.visible = visible;
    firePropertyChange("visible", old, visible); //$NON-NLS-1$
  }

  public DPlacement getPlacement()
  {
    return placement;
  }

  public void setPlacement(DPlacement placement)
  {
    DPlacement old = this.placement;
    this.placement = placement;
    firePropertyChange("placement", old, placement); //$NON-NLS-1$
  }

  /** @return the fixed minimum, or null when the data decide */
  public Double getFixedMinimum()
  {
    return fixedMinimum;
  }

  public void setFixedMinimum(Double fixedMinimum)
  {
    Double old = this.fixedMinimum;
    this.fixedMinimum = fixedMinimum;
    firePropertyChange("fixedMinimum", old, fixedMinimum); //$NON-NLS-1$
  }

  /** @return the fixed maximum, or null when the data decide */
  public Double getFixedMaximum()
  {
    return fixedMaximum;
  }

  public void setFixedMaximum(Double fixedMaximum)
  {
    Double old = this.fixedMaximum;
    this.fixedMaximum = fixedMaximum;
    firePropertyChange("fixedMaximum", old, fixedMaximum); //$NON-NLS-1$
  }
}
