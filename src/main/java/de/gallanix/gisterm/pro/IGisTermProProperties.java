/*
 * Read access to the Pro module's frame title and animated-navigation setting.
 */
package de.gallanix.gisterm.pro;

public interface IGisTermProProperties {
  String getOptionalFrameTitle();

  boolean isAnimatedNavigationEnabled();
}
