/*
 * Toolbar action groups; as enum constants their natural order is this declaration order.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

public enum MapDesignerActionGroup {
  FILE,
  EDITOR_BASICS,

  ZOOM,
  NAVIGATE,

  ADD_ELEMENTS
}
