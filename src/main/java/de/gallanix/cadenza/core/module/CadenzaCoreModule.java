package de.gallanix.cadenza.core.module;

import de.gallanix.cadenza.core.module.object.CadenzaCoreModuleObject;
import de.gallanix.cadenza.core.module.object.ICadenzaCoreModuleObject;

/**
 * The core module: always installed first, offers the resource resolver.
 */
public class CadenzaCoreModule extends AbstractCoreModule<Void, ICadenzaCoreModuleObject>
{
  public CadenzaCoreModule()
  {
    super(new CadenzaCoreModuleObject());
  }

  public void initialize(final IInitializationContext<Void> context)
  {
    // the resource resolver starts empty; other modules add their resolvers
  }

  public IModuleDescription getModuleDescription()
  {
    return new AbstractModuleDescription()
    {
      public boolean isSupportModuleOnly()
      {
        return true;
      }

      public String getShortName()
      {
        return "Core"; //$NON-NLS-1$
      }

      public String getDescription()
      {
        return "Basis der Plattform"; //$NON-NLS-1$
      }

      public String getCustomer()
      {
        return "generisch"; //$NON-NLS-1$
      }
    };
  }
}
