package de.gallanix.lib.category;

/**
 * Categorizer that leaves every name as it is.
 */
public class IdentityNameCategorizer implements INameCategorizer
{
  @Override
  public String getCategorizedName(final String baseName)
  {
    return baseName;
  }
}
