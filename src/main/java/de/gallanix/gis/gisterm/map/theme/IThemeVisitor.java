/*
 * Double-dispatch target: each theme type calls its own visit method.
 */
package de.gallanix.gis.gisterm.map.theme;

public interface IThemeVisitor {

  public void visitLayerTheme(LayerTheme layerTheme);

  public void visitGroupTheme(GroupTheme groupTheme);

}
