/*
 * Fixed settings for drawing preview geometry: a width of one and the default xor options, neither
 * changeable after construction.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.smartgraphics.util.xor.IXorOptions;
import de.gallanix.smartgraphics.util.xor.XorOptions;

public class PreviewOptions {

  private final IXorOptions xorOptions;

  private final int width;

  public PreviewOptions() {
    this.width = 1;
    this.xorOptions = XorOptions.DEFAULT;
  }

  public int getWidth() {
    return this.width;
  }

  public IXorOptions getXorOptions() {
    return this.xorOptions;
  }
}
