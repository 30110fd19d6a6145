package gis.gisterm.dialog;

import gis.gisterm.GisTermService;

import java.awt.Font;

/**
 * The MessageView can be used to display messages to the user.
 */
public interface MessageView extends GisTermService {

  /**
   * Sets the message text shown to the user.
   */
  public void setText(String text);

  public void setFont(Font font);
}
