package de.gallanix.cadenza.core.navigator;

/**
 * The raw navigator trees of a model.
 */
public interface IRawNavigatorTreeList
{
  int getRawNavigatorTreeCount();

  IRawNavigatorTree getRawNavigatorTree(int index);
}
