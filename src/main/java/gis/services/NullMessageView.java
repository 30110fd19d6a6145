/*
 * A MessageView whose setters and lifecycle methods do nothing, usable where no message view is
 * registered, so callers need no null checks.
 */
package gis.services;

import gis.gisterm.GisTerm;
import gis.gisterm.dialog.MessageView;

import java.awt.Font;

/**
 * Empty implementation of MessageView as pattern <code>NULL OBJECT</code>.
 */
public class NullMessageView implements MessageView {
  public void setText(String text) {}
  public void setFont(Font font) {}
  public String getServiceName() {
    return this.getClass().getName();
  }
  public void destroyService() {}
  public void initService(GisTerm gisTerm) {}
}
