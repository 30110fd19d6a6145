package de.gallanix.cadenza.repositorymanager.module;

import de.gallanix.cadenza.core.module.AbstractCoreModule;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.UndocumentedModuleDescription;

/**
 * Module of the repository manager, which edits the repository tree; offers its extension points.
 */
public class RepositoryManagerModule extends AbstractCoreModule<Object, RepositoryManagerModuleObject>
{
  public RepositoryManagerModule()
  {
    super(new RepositoryManagerModuleObject());
  }

  @Override
  public void initialize(IInitializationContext<Object> context)
  {
    // The extension points are filled by the modules that use the repository manager.
  }

  @Override
  public IModuleDescription getModuleDescription()
  {
    return new UndocumentedModuleDescription();
  }
}
