/*
 * Callback interface with a single no-argument method, objectEditionInvalidated.
 */
package gis.gisterm.gcore.display.mode.edit;

public interface IEditStateListener {
  public void objectEditionInvalidated();
}
