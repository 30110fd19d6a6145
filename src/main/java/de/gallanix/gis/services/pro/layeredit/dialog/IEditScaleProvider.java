package de.gallanix.gis.services.pro.layeredit.dialog;

/**
 * Supplies the upper scale limit for editing. Double.MAX_VALUE means there is no limit.
 */
public interface IEditScaleProvider {

  /**
   * @return the maximum scale for which to edit. If no maximum edit scale is wanted,
   * just return {@link Double#MAX_VALUE}. 
   */
  public double getMaxScale();
}
