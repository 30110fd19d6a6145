/*
 * Context passed to property dialogs so they can cancel the current edit.
 */
package de.gallanix.gis.gisterm.map.layer.edit;

public interface IGraphicsEditContext {

  public void cancelEdit();
}
