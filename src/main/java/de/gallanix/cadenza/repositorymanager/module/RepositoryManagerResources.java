/*
 * Loads the repository manager icon once, when the class is initialized, through an ImageProvider
 * for the icons path; the class cannot be instantiated.
 */
package de.gallanix.cadenza.repositorymanager.module;

import de.gallanix.lib.image.ImageProvider;

import javax.swing.Icon;

/**
 * Icons of the repository manager.
 */
public final class RepositoryManagerResources
{
  private static final ImageProvider PROVIDER = new ImageProvider("de/gallanix/cadenza/repositorymanager/icons", true); //$NON-NLS-1$

  public static final Icon REPOSITORY_MANAGER = PROVIDER.getImageIcon("repository_manager.gif"); //$NON-NLS-1$

  private RepositoryManagerResources()
  {
  }
}
