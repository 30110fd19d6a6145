package de.gallanix.cadenza.report;

import de.gallanix.cadenza.core.module.AbstractCoreModule;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.UndocumentedModuleDescription;

/**
 * Module of designed reports; offers the report element persister registry.
 */
public class ReportModule extends AbstractCoreModule<Object, ReportModuleObject>
{
  public ReportModule()
  {
    super(new ReportModuleObject());
  }

  @Override
  public void initialize(IInitializationContext<Object> context)
  {
    // The registry is filled by the modules that define report elements.
  }

  /** @return the module object, which this module always has */
  public ReportModuleObject getRequiredModuleObject()
  {
    return getModuleObject();
  }

  @Override
  public IModuleDescription getModuleDescription()
  {
    return new UndocumentedModuleDescription();
  }
}
