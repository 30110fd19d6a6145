package de.gallanix.smartgraphics.util.xor;

import java.awt.Color;

/**
 * Immutable XOR colors.
 */
public final class XorOptions implements IXorOptions {

  /** black foreground against white: XOR painting inverts what is below */
  public static final XorOptions DEFAULT = new XorOptions(Color.WHITE, Color.BLACK);

  private final Color xorColor;

  private final Color foregroundColor;

  public XorOptions(Color xorColor, Color foregroundColor) {
    this.xorColor = xorColor;
    this.foregroundColor = foregroundColor;
  }

  @Override
  public Color getXorColor() {
    return xorColor;
  }

  @Override
  public Color getForegroundColor() {
    return foregroundColor;
  }
}
