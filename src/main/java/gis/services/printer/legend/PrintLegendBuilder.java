/*
 * Builds a Swing component that shows the legend of several themes for printing. Each theme gets
 * its own panel, and the panels are stacked in a parent panel with the configured background.
 * Legend parts come from LegendPartUtilities per theme; when the map properties ask for a title
 * part, a text part with the theme name is put first. Title font and color are read through a
 * theme visitor from the layer's legend texts, with fallbacks for other layers and for group
 * themes.
 */
package gis.services.printer.legend;

import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeVisitor;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.LegendPartUtilities;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.TextualLegendPart;
import de.gallanix.lib.gui.text.ColoredText;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.map.layer.IBasicLegendPossessor;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.ILegendPart;
import gis.gisterm.map.legend.LegendTexts;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.grid.GridDialogLayout;

public class PrintLegendBuilder {

  /**
   * Used for every panel and passed to each part's print component; white when the no-argument
   * constructor is used.
   */
  private final Color backgroundColor;

  public PrintLegendBuilder() {
    this(Color.white);
  }

  public PrintLegendBuilder(Color backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  private JComponent createSingleLegendComponent(ILegendPart[] allLegendParts,
      ILegendMapProperties properties) {
    GridDialogLayout layout = new GridDialogLayout(1, false, 0, 1);
    JPanel component = new JPanel(layout);
    component.setBackground(backgroundColor);
    for (int i = 0; i < allLegendParts.length; i++) {
      component.add(allLegendParts[i].getPrintComponent(backgroundColor, properties));
    }
    return component;
  }

  public JComponent createPrintComponent(ITheme[] themes, ILegendMapProperties properties) {
    GridDialogLayout layout = new GridDialogLayout(1, false, 0, 1);
    JPanel component = new JPanel(layout);
    component.setBackground(backgroundColor);
    // Walks the array from last to first, so the last theme's panel is added first.
    for (int layerIndex = themes.length - 1; layerIndex > -1; layerIndex--) {
      //visits all layers
      ILegendPart[] allLegendParts = LegendPartUtilities.getAllLegendParts(themes[layerIndex],
          properties);
      // Null properties means no title part.
      if (properties == null || !properties.isTitlePartPrinted()) {
        component.add(createSingleLegendComponent(allLegendParts, properties));
      }
      else {
        // One extra slot for the title: for example, 3 legend parts give an array of 4, with the
        // title at index 0 and the parts at 1 to 3.
        ILegendPart[] composedAllLegendParts = new ILegendPart[allLegendParts.length + 1];
        composedAllLegendParts[0] = createTitleLegendPart(themes[layerIndex]);
        System.arraycopy(allLegendParts, 0, composedAllLegendParts, 1, allLegendParts.length);
        component.add(createSingleLegendComponent(composedAllLegendParts, properties));
      }

    }

    return component;
  }

  private ILegendPart createTitleLegendPart(ITheme theme) {
    String text = theme.getName();
    Font font = getTitleFont(theme);
    Color color = getTitleColor(theme);
    IColoredText coloredText = new ColoredText(text, font, color);
    return new TextualLegendPart(coloredText);
  }

  private Color getTitleColor(final ITheme theme) {
    // The single-element array lets the anonymous visitor hand back its result, since captured
    // locals cannot be reassigned; it stays null if accept calls neither visit method.
    final Color[] colors = new Color[1];
    theme.accept(new IThemeVisitor() {

      @Override
      public void visitLayerTheme(LayerTheme visitedTheme) {
        // Only layers that offer legend texts supply their theme font color; other layers and
        // groups fall back to black.
        if (visitedTheme.getLayer() instanceof IBasicLegendPossessor) {
          colors[0] = ((IBasicLegendPossessor) visitedTheme.getLayer()).getLegendTexts()
              .getThemeFont().getColor();
        }
        else {
          colors[0] = Color.black;
        }

      }

      @Override
      public void visitGroupTheme(GroupTheme theme) {
        colors[0] = Color.black;
      }
    });
    return colors[0];
  }

  private Font getTitleFont(final ITheme theme) {
    final Font[] fonts = new Font[1];
    theme.accept(new IThemeVisitor() {

      @Override
      public void visitLayerTheme(LayerTheme visitedTheme) {
        if (visitedTheme.getLayer() instanceof IBasicLegendPossessor) {
          fonts[0] = ((IBasicLegendPossessor) visitedTheme.getLayer()).getLegendTexts()
              .getThemeFont().getFont();
        }
        else {
          fonts[0] = LegendTexts.DEFAULT_THEME_FONT;
        }
      }

      @Override
      public void visitGroupTheme(GroupTheme visitedTheme) {
        fonts[0] = LegendTexts.DEFAULT_THEME_FONT;
      }
    });
    return fonts[0];
  }
}
