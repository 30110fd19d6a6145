/*
 * Menu item built from a SmartAction: it is labelled with the action's name and bound to the
 * action, and it uses the action's icon and tooltip when they are set.
 */
package gis.services.guiconfigurator.menu;

import javax.swing.JMenuItem;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.icon.EmptyIcon;

public class GIStermMenuItem extends JMenuItem {

  private final SmartAction myAction;

  public GIStermMenuItem(SmartAction action) {
    super(action.getName());
    setAction(action);
    // Set before setIconFromAction, so an action without an icon still leaves the item with
    // EmptyIcon.DEFAULT_ICON.
    setIcon(EmptyIcon.DEFAULT_ICON);
    this.myAction = action;
    setIconFromAction();
    setToolTipFromAction();
  }

  private void setToolTipFromAction() {
    if (myAction.getToolTipText() != null) {
      setToolTipText(myAction.getToolTipText());
    }
  }

  private void setIconFromAction() {
    if (myAction.getIcon() != null) {
      setIcon(myAction.getIcon());
    }
  }

}
