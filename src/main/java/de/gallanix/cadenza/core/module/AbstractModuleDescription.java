package de.gallanix.cadenza.core.module;

/**
 * Base for module descriptions, shown by the short name.
 */
public abstract class AbstractModuleDescription implements IModuleDescription
{
  @Override
  public String toString()
  {
    return getShortName() + " (" + getDescription() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
