package de.gallanix.cadenza.pro.module;

import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.fileopen.BrowserFileOpenStrategy;
import de.gallanix.cadenza.pro.fileopen.IFileOpenStrategy;
import de.gallanix.cadenza.pro.module.preferences.CadenzaProPreferences;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.lib.io.IOpenStrategy;

import net.gallanix.commons.core.util.Ensure;

/**
 * Offers the preferences of the pro platform and how written files are shown.
 */
public class CadenzaProModuleObject implements IModuleObject
{
  private final BrowserFileOpenStrategy fileOpenStrategy = new BrowserFileOpenStrategy();
  private CadenzaProPreferences preferences;

  /** Called once when the module is initialized. */
  void initialize(ICadenzaPreferences platformPreferences)
  {
    preferences = new CadenzaProPreferences(platformPreferences.node("pro")); //$NON-NLS-1$
  }

  /** @throws IllegalStateException before the module is initialized */
  public CadenzaProPreferences getPreferences()
  {
    Ensure.ensureNotNull("CadenzaProModule not initialized", preferences); //$NON-NLS-1$
    return preferences;
  }

  public IFileOpenStrategy getFileOpenStrategy()
  {
    return fileOpenStrategy;
  }

  /** @return the strategy that shows URLs (and files) to the user */
  public IOpenStrategy getUrlOpenStrategy()
  {
    return fileOpenStrategy;
  }
}
