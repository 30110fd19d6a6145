/*
 * Reports whether each of the Shift, Control, Meta and Alt modifier keys is held.
 */
package gis.gisterm.gcore.display.event;

public interface IInputModifiers {

  boolean isShiftDown();

  boolean isControlDown();

  boolean isMetaDown();

  boolean isAltDown();

}
