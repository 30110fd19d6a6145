package de.gallanix.lfu.navigator;

import de.gallanix.cadenza.pro.navigator.INavigatorAction;

import javax.swing.Icon;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.SmartAction;

/**
 * An action on the selected nodes of the navigator, shown in the group given at construction.
 */
public abstract class DisyNavigatorAction extends SmartAction implements INavigatorAction {

  private static final long serialVersionUID = 1L;

  private final ActionGroupId actionGroupId;

  protected DisyNavigatorAction(ActionGroupId actionGroupId) {
    super((String) null);
    this.actionGroupId = actionGroupId;
  }

  protected DisyNavigatorAction(String name, ActionGroupId actionGroupId) {
    this(name, null, actionGroupId);
  }

  protected DisyNavigatorAction(String name, Icon icon, ActionGroupId actionGroupId) {
    super(name, icon);
    this.actionGroupId = actionGroupId;
  }

  public ActionGroupId getActionGroupId() {
    return actionGroupId;
  }

  /**
   * @return whether the action is offered at all (in menus and toolbars); true unless overridden
   */
  public boolean isVisible() {
    return true;
  }
}
