/*
 * A static helper that builds a legend text primitive at x 0 and a given y, carrying the text's
 * font and color, size mode 1 and the given anchor.
 */
package gis.gisterm.map.legend;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.text.GPstring;

public class LegendUtilities {

  private LegendUtilities() {
  }

  public static GPstring createGPstring(IColoredText text, GPgroup group, Anchor anchor, int y) {
    GPstring gpstring = new GPstring(text.getText(), 0.0, y, group);
    // The font goes both to the graphics context and to the string itself.
    gpstring.getGraphicsContext().setFontAttribute(text.getFont());
    gpstring.setForegroundColor(text.getColor());
    gpstring.setFont(text.getFont());
    gpstring.setSizeMode(1);
    gpstring.setAnchor(anchor);
    return gpstring;
  }
}
