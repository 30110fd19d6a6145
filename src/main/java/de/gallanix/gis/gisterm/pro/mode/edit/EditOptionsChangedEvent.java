/*
 * Event sent to edit option listeners; its source is the options object that changed.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import java.util.EventObject;

public class EditOptionsChangedEvent extends EventObject {

  public EditOptionsChangedEvent(Object source) {
    super(source);
  }

}
