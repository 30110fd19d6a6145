package de.gallanix.cadenza.core.initialization;

import net.gallanix.commons.core.model.BooleanModel;

/**
 * An initializable whose state is set from outside.
 */
public class InitializableExtension extends BooleanModel implements IInitializableExtension
{
  public boolean isInitialized()
  {
    return getValue();
  }
}
