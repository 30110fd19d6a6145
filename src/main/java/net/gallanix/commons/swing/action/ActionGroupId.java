package net.gallanix.commons.swing.action;

/**
 * Groups of menu entries; menus show the groups in this order, separated from each other.
 */
public enum ActionGroupId
{
  EDIT, MODIFY, EXECUTE, PROPERTIES, OTHER
}
