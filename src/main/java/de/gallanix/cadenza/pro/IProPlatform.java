package de.gallanix.cadenza.pro;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.cadenza.pro.navigator.INavigatorNodeFactoryRegistry;
import de.gallanix.lib.gui.filechooser.IFileChooserFactory;

/**
 * The platform of the desktop program: adds user preferences, the navigator node factories and
 * the file chooser.
 */
public interface IProPlatform extends ICadenzaPlatform
{
  /** @return the root node of the user's preferences */
  ICadenzaPreferences getPreferences();

  INavigatorNodeFactoryRegistry getNavigatorNodeFactoryRegistry();

  IFileChooserFactory getFileChooserFactory();
}
