/*
 * Reads named colors from the current look and feel's UIManager defaults, substituting a fixed
 * fallback where a key is missing, so callers never get null.
 */
package net.gallanix.commons.swing.color;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colors of the current look and feel.
 */
public final class SwingColors
{
  private SwingColors()
  {
  }

  /**
   * Looked up on every call, so a switched look and feel shows at once.
   */
  private static Color get(final String key, final Color fallback)
  {
    final Color color = UIManager.getColor(key);
    return color == null ? fallback : color;
  }

  public static Color getControlColor()
  {
    return get("control", Color.LIGHT_GRAY); //$NON-NLS-1$
  }

  public static Color getTextAreaForegroundColor()
  {
    return get("TextArea.foreground", Color.BLACK); //$NON-NLS-1$
  }

  public static Color getTextAreaInactiveForegroundColor()
  {
    return get("TextArea.inactiveForeground", Color.GRAY); //$NON-NLS-1$
  }
}
