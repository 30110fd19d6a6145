/*
 * Module of the pro platform. When initialized, it sets up its module object's preferences under
 * the platform preferences and registers the browser extension. From then on, lookups of
 * IExternalBrowserExtension through the extension registry get an ExternalBrowserExtension.
 */
package de.gallanix.cadenza.pro.module;

import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.UndocumentedModuleDescription;
import de.gallanix.cadenza.pro.AbstractProModule;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.cadenza.pro.extensions.ExternalBrowserExtension;
import de.gallanix.cadenza.pro.extensions.IExternalBrowserExtension;

/**
 * The base module of the pro platform.
 */
public class CadenzaProModule extends AbstractProModule<Object, CadenzaProModuleObject>
{
  public CadenzaProModule()
  {
    super(new CadenzaProModuleObject());
  }

  @Override
  public void initialize(IProInitializationContext<Object> context)
  {
    // This must run before anything calls getPreferences on the module object, which fails while
    // no preferences have been set.
    getModuleObject().initialize(context.getPlatform().getPreferences());
    // Setting the extension here makes it available through the extension registry to code that
    // needs a browser.
    context.getPlatform().getExtensionRegistry().setExtension(IExternalBrowserExtension.class, new ExternalBrowserExtension());
  }

  @Override
  public IModuleDescription getModuleDescription()
  {
    return new UndocumentedModuleDescription();
  }
}
