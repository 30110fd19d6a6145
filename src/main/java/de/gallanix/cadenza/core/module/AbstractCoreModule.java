package de.gallanix.cadenza.core.module;

/**
 * Base for modules: no configuration file and no dependencies unless overridden.
 */
public abstract class AbstractCoreModule<C, M extends IModuleObject> implements ICoreModule<C, M>
{
  private final M moduleObject;

  protected AbstractCoreModule()
  {
    this(null);
  }

  /** @param moduleObject the object offered to other modules */
  protected AbstractCoreModule(final M moduleObject)
  {
    this.moduleObject = moduleObject;
  }

  public M getModuleObject()
  {
    return moduleObject;
  }

  public IConfigurationFileDescription getConfigurationFileDescription()
  {
    return null;
  }

  public String[] getRequiredDependencies()
  {
    return new String[0];
  }

  public String[] getOptionalDependencies()
  {
    return new String[0];
  }

  @Override
  public String toString()
  {
    return getClass().getName();
  }
}
