/*
 * Chooses how generated legend colours look: plain, half transparent or shaded.
 */
package de.gallanix.gis.gisterm.map.layer.feature.classification;

public enum DynamicLegendStyle {
  NORMAL,

  SEMI_TRANSPARENT,

  SHADED

}
