/*
 * Holds mutable legend text settings with these defaults: a bold title and italic header and
 * footer in 12-point TimesRoman, a black 12-point Sans Serif theme font, the graphical part shown,
 * and class filtering off. adjustTo makes each of its own text objects follow the other
 * instance's, and getClone uses that on a fresh instance.
 */
package gis.gisterm.map.legend;

import de.gallanix.lib.gui.text.ColoredFont;
import de.gallanix.lib.gui.text.HidableColoredText;
import de.gallanix.lib.gui.text.IColoredFont;
import de.gallanix.lib.gui.text.IHidableColoredText;

import java.awt.Color;
import java.awt.Font;

public class LegendTexts implements ILegendTexts {

  public static final Font DEFAULT_THEME_FONT = new Font("Sans Serif", Font.PLAIN, 12); //$NON-NLS-1$
  /**
   * The text objects are final and are adjusted, never replaced, so references handed out by the
   * getters stay live.
   */
  private final IHidableColoredText title = new HidableColoredText(createDefaultFont(Font.BOLD));
  private final IHidableColoredText header = new HidableColoredText(createDefaultFont(Font.ITALIC));
  private final IHidableColoredText footer = new HidableColoredText(createDefaultFont(Font.ITALIC));
  private final IColoredFont themeFont = new ColoredFont(DEFAULT_THEME_FONT, Color.black);
  private boolean graphicalLegendPartVisible = true;
  /**
   * Starts as false.
   */
  private boolean showVisibleFeatureLegendClassesOnly;

  private static Font createDefaultFont(int style) {
    return new Font("TimesRoman", style, 12); //$NON-NLS-1$
  }

  @Override
  public void adjustTo(ILegendTexts target) {
    getTitle().adjustTo(target.getTitle());
    getHeader().adjustTo(target.getHeader());
    getFooter().adjustTo(target.getFooter());
    themeFont.adjustTo(target.getThemeFont());
    setGraphicalLegendPartVisible(target.isGraphicalLegendPartVisible());
    setShowVisibleFeatureLegendClassesOnly(target.isShowVisibleFeatureLegendClassesOnly());
  }

  @Override
  public IHidableColoredText getFooter() {
    return footer;
  }

  @Override
  public IHidableColoredText getHeader() {
    return header;
  }

  @Override
  public IHidableColoredText getTitle() {
    return title;
  }

  @Override
  public IColoredFont getThemeFont() {
    return themeFont;
  }

  @Override
  public String toString() {
    return "title" + title + " header" + header + " footer" + footer; //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-4$
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof LegendTexts)) {
      return false;
    }
    LegendTexts texts = (LegendTexts) obj;
    // Compares all six settings, texts and both flags.
    return title.equals(texts.title)
        && header.equals(texts.header)
        && footer.equals(texts.footer)
        && themeFont.equals(texts.themeFont)
        && isGraphicalLegendPartVisible() == texts.isGraphicalLegendPartVisible()
        && isShowVisibleFeatureLegendClassesOnly() == texts.isShowVisibleFeatureLegendClassesOnly();
  }

  @Override
  public int hashCode() {
    // Only the three texts feed the hash. Objects equal under equals have equal texts, so they
    // still hash alike; the font and flags are simply left out.
    return title.hashCode() + 3 * header.hashCode() + 5 * footer.hashCode();
  }

  @Override
  public boolean isGraphicalLegendPartVisible() {
    return graphicalLegendPartVisible;
  }

  @Override
  public void setGraphicalLegendPartVisible(boolean graphicalLegendPartVisible) {
    this.graphicalLegendPartVisible = graphicalLegendPartVisible;
  }

  @Override
  public boolean isShowVisibleFeatureLegendClassesOnly() {
    return showVisibleFeatureLegendClassesOnly;
  }

  @Override
  public void setShowVisibleFeatureLegendClassesOnly(boolean showVisibleFeatureLegendClassesOnly) {
    this.showVisibleFeatureLegendClassesOnly = showVisibleFeatureLegendClassesOnly;
  }

  public LegendTexts getClone() {
    // The fresh defaults are overwritten by adjustTo, while the clone keeps its own title, header,
    // footer and font objects.
    LegendTexts clone = new LegendTexts();
    clone.adjustTo(this);
    return clone;

  }
}
