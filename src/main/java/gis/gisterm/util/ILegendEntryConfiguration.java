/*
 * Describes a legend entry's print marking, enabled state and theme, and hands out copies through
 * getClone rather than Object.clone.
 */
package gis.gisterm.util;

import de.gallanix.gis.gisterm.map.theme.ITheme;

public interface ILegendEntryConfiguration extends Cloneable {

  public boolean isMarkedForPrint();

  public void setMarkedForPrint(boolean markedForPrint);

  public void setEnabled(boolean enabled);

  public boolean isPrintPossible();

  public String getThemeName();

  public ITheme getTheme();

  ILegendEntryConfiguration getClone();

}
