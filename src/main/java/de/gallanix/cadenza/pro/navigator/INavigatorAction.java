package de.gallanix.cadenza.pro.navigator;

import javax.swing.Action;

import net.gallanix.commons.swing.action.ActionGroupId;

/**
 * An action on navigator nodes, shown in a menu group.
 */
public interface INavigatorAction extends Action
{
  ActionGroupId getActionGroupId();

  /** @return whether the action is offered at all */
  boolean isVisible();
}
