/*
 * Wraps one theme with a user print mark and an enabled flag. The mark is seeded from the theme's
 * visibility at construction, and the flag starts true. Printing is possible only while the entry
 * is enabled and the theme is currently visible. Cloning copies both flags and shares the same
 * theme reference.
 */
package gis.services.printer.legend;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.util.ILegendEntryConfiguration;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class LegendEntryConfiguration implements ILegendEntryConfiguration, Cloneable {

  private final ITheme theme;
  private boolean isPrinted;
  private boolean enabled = true;

  public LegendEntryConfiguration(ITheme theme) {
    this.theme = theme;
    this.isPrinted = theme.isVisible();
  }

  @Override
  public boolean isMarkedForPrint() {
    return isPrinted;
  }

  @Override
  public ITheme getTheme() {
    return theme;
  }

  @Override
  public void setMarkedForPrint(boolean isPrinted) {
    this.isPrinted = isPrinted;
  }

  @Override
  public boolean isPrintPossible() {
    return enabled && theme.isVisible();
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public String getThemeName() {
    return theme.getName();
  }

  @Override
  public ILegendEntryConfiguration getClone() {
    return clone();
  }

  @Override
  protected ILegendEntryConfiguration clone() {
    try {
      // Object.clone makes a field-by-field copy, so the flags of original and clone change
      // independently afterward.
      return (ILegendEntryConfiguration) super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new UnreachableCodeReachedException(e);
    }
  }
}
