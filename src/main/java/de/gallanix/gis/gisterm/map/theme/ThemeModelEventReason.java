package de.gallanix.gis.gisterm.map.theme;

/**
 * Why a theme was added to, removed from or moved in a theme model: by an ordinary change, or
 * because themes were put into a group or taken out of one.
 */
public enum ThemeModelEventReason {

  DEFAULT,

  GROUPED,

  UNGROUPED
}
