/*
 * Legend settings: hidable title, header and footer texts, the theme font, a flag for the
 * graphical part, and a flag that limits classes to visible features. adjustTo makes the receiver
 * take on the argument's settings.
 */
package gis.gisterm.map.legend;

import de.gallanix.lib.gui.text.IColoredFont;
import de.gallanix.lib.gui.text.IHidableColoredText;

public interface ILegendTexts {

  public IHidableColoredText getFooter();

  public IHidableColoredText getHeader();

  public IHidableColoredText getTitle();

  public IColoredFont getThemeFont();

  public boolean isGraphicalLegendPartVisible();

  public void setGraphicalLegendPartVisible(boolean visible);

  public void adjustTo(ILegendTexts target);

  public boolean isShowVisibleFeatureLegendClassesOnly();

  public void setShowVisibleFeatureLegendClassesOnly(boolean showVisibleFeatureLegendClassesOnly);

}
