package de.gallanix.cadenza.pro.navigator.node;

/**
 * A navigator node whose content may fail to load.
 */
public interface IBreakable
{
  /** @return whether loading the content failed */
  boolean isBroken();
}
