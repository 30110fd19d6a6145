package de.gallanix.gis.gisterm.pro.mode.edit;

import java.util.EventObject;

/**
 * Event, das feuert, wenn sich das EditObject (die VoI) verändert hat.
 * 
 */
public class EditDataChangedEvent extends EventObject {

  /**
   * The source is always an EditData, so getEditData casts without a check.
   */
  public EditDataChangedEvent(final EditData source) {
    super(source);
  }

  public EditData getEditData() {
    return (EditData) getSource();
  }

}
