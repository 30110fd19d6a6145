package de.gallanix.cadenza.pro;

import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.cadenza.core.module.AbstractCoreModule;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleObject;

/**
 * Base of modules that need the pro platform; they are initialized with a pro context.
 */
public abstract class AbstractProModule<C, M extends IModuleObject> extends AbstractCoreModule<C, M>
{
  protected AbstractProModule()
  {
    super();
  }

  protected AbstractProModule(M moduleObject)
  {
    super(moduleObject);
  }

  /** @throws ConfigurationException when the module is not installed on a pro platform */
  @Override
  public final void initialize(IInitializationContext<C> context)
  {
    if (!(context instanceof IProInitializationContext))
    {
      throw new ConfigurationException("Module " + getClass().getName() + " needs the pro platform"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    initialize((IProInitializationContext<C>) context);
  }

  public abstract void initialize(IProInitializationContext<C> context);
}
