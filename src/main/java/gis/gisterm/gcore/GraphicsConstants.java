package gis.gisterm.gcore;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

/**
 * Default fonts and colors of map graphics.
 */
public interface GraphicsConstants {

  /** font of labels, measurements and scale bars unless one is chosen */
  public static final Font DEFAULT_FONT = new Font("SansSerif", Font.PLAIN, 12); //$NON-NLS-1$

  /** for measuring text without a screen: unscaled, antialiased, fractional metrics */
  public static final FontRenderContext DEFAULT_FONT_RENDER_CONTEXT = new FontRenderContext(
      new AffineTransform(), true, true);

  /** halo and background behind text, so that it stands out from the map */
  public static final Color DEFAULT_HIGHLIGHT_COLOR = Color.WHITE;

  /** second color of symbols, e.g. the background of hatched fills */
  public static final Color DEFAULT_SYMBOL_BACKGROUND_COLOR = Color.WHITE;

  /** background of map displays */
  public static final Color DEFAULT_DISPLAY_BACKGROUND_COLOR = Color.WHITE;

  /** color in which selected features are drawn */
  public static final Color DEFAULT_SELECTION_COLOR = Color.YELLOW;
}
