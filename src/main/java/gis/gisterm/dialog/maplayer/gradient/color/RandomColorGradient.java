package gis.gisterm.dialog.maplayer.gradient.color;

import java.awt.Color;
import java.util.Random;

/**
 * A gradient of randomly chosen colors that are easy to tell apart: the hues are spread evenly
 * around the color circle from a random start, saturation and brightness vary slightly.
 */
public class RandomColorGradient extends ColorVectorColorGradient {

  private static final long serialVersionUID = 1L;

  /** golden ratio conjugate: successive hues keep far apart for any count */
  private static final float HUE_STEP = 0.618034f;

  /**
   * @param colorCount number of colors, one per class
   */
  public RandomColorGradient(int colorCount) {
    Random random = new Random();
    float hue = random.nextFloat();
    for (int i = 0; i < colorCount; i++) {
      float saturation = 0.5f + 0.4f * random.nextFloat();
      float brightness = 0.75f + 0.25f * random.nextFloat();
      add(Color.getHSBColor(hue, saturation, brightness));
      hue = (hue + HUE_STEP) % 1f;
    }
  }
}
