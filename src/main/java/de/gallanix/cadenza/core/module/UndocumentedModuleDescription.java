package de.gallanix.cadenza.core.module;

/**
 * Description of a module that has not been documented.
 */
public class UndocumentedModuleDescription extends AbstractModuleDescription
{
  private static final String UNDOCUMENTED = "undokumentiert"; //$NON-NLS-1$

  public boolean isSupportModuleOnly()
  {
    return false;
  }

  public String getShortName()
  {
    return UNDOCUMENTED;
  }

  public String getDescription()
  {
    return UNDOCUMENTED;
  }

  public String getCustomer()
  {
    return UNDOCUMENTED;
  }
}
