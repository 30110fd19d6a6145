/*
 * AWT event whose source is the theme model, carrying the affected theme and the reason for the
 * change; every instance is created with the same event id constant.
 */
package de.gallanix.gis.gisterm.map.theme;

import java.awt.AWTEvent;

public class ThemeModelEvent extends AWTEvent {

  public static final int LAYER_MODEL_EVENT = 2005;

  private final ITheme theme;
  private final ThemeModelEventReason reason;

  public ThemeModelEvent(IThemeModel source, ITheme theme, ThemeModelEventReason reason) {
    super(source, LAYER_MODEL_EVENT);
    this.theme = theme;
    this.reason = reason;
  }

  public ITheme getTheme() {
    return theme;
  }

  public ThemeModelEventReason getReason() {
    return reason;
  }
}
