package de.gallanix.cadenza.core.repository.repositories;

/**
 * The kinds of navigator trees.
 */
public enum NavigatorTreeType
{
  REPOSITORY_TREE,
  THEME_NAVIGATOR_TREE;
}
