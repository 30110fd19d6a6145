package de.gallanix.cadenza.pro.action;

/**
 * The menu groups of the platform views; the constants are those of the base class.
 */
public final class ActionGroupId extends net.gallanix.commons.swing.action.ActionGroupId
{
  private ActionGroupId(String name, int rank)
  {
    super(name, rank);
  }
}
