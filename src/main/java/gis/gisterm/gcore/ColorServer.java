/*
 * Hands out colors in sequence, first from a fixed palette and then randomly generated ones. A
 * monochromatic server replaces the palette with darkening shades of one base color. A lazily
 * created global server gives a single application-wide sequence through nextGlobalColor.
 */
package gis.gisterm.gcore;

import java.awt.Color;

/** provide colors */
public class ColorServer {

  private Color actColor;
  private final Color[] preAlloc;
  private int prePos = 0;
  /**
   * Created on the first nextGlobalColor call and reused afterwards.
   */
  private static ColorServer globalServer;

  public ColorServer() {
    preAlloc = new Color[] {
      new Color(252, 153, 64),
      new Color(0, 128, 192),
      new Color(255, 0, 128),
      new Color(0, 128, 255),
      new Color(64, 128, 128),
      new Color(128, 128, 0),
      new Color(255, 128, 0),
      new Color(128, 0, 255),
      new Color(0, 255, 128),
      new Color(128, 0, 128),
      new Color(0, 166, 0)};
    actColor = preAlloc[0];
  }

  /**
   * Leaves actColor unset; only the factory below uses it and assigns the base color.
   */
  private ColorServer(final int numberOfColors) {
    preAlloc = new Color[numberOfColors];
  }

  /**
   * Shade i keeps hue and saturation and scales brightness by 1 - i/(2n-1): for n = 3 the factors
   * are 1, 0.8 and 0.6, so the darkest never reaches black.
   */
  public static ColorServer getMonochromaticColorServer(final int numberOfColors, final Color baseColor) {
    final ColorServer server = new ColorServer(numberOfColors);
    final float[] hsb = Color.RGBtoHSB(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), null);
    server.actColor = baseColor;
    for (int i = 0; i < server.preAlloc.length; i++) {
      server.preAlloc[i] = Color.getHSBColor(hsb[0], hsb[1], hsb[2] * (1 - (i / ((2 * (float) server.preAlloc.length) - 1))));
    }
    return server;
  }

  /**
   * Walks the preset array once; after that each call draws a random hue and saturation with
   * brightness between 0.8 and 1.0, redrawing when all three channels are below 50.
   */
  public Color nextColor() {
    if (prePos < preAlloc.length) {
      actColor = preAlloc[prePos];
      prePos++;
    }
    else {
      actColor =
          Color.getHSBColor((float) Math.random(), (float) Math.random(), (float) (0.8 + (0.2 * Math.random())));
      if ((actColor.getRed() < 50) && (actColor.getGreen() < 50) && (actColor.getBlue() < 50)) {
        return nextColor();
      }
    }
    return actColor;
  }

  public static Color nextGlobalColor() {
    if (globalServer == null) {
      globalServer = new ColorServer();
    }
    return globalServer.nextColor();
  }
}
