/*
 * Three ways of showing a map pan, chosen through getPanVisualizationType.
 */
package gis.gisterm;

public enum PanVisualizationType {

  FULL,
  RECTANGLE,
  NONE
}
