package de.gallanix.cadenza.core.result;

/**
 * Base for column attributes: equal by name and type, shown by print name.
 */
public abstract class AbstractColumnAttribute implements IColumnAttribute
{
  @Override
  public boolean equals(final Object object)
  {
    if (!(object instanceof IColumnAttribute))
    {
      return false;
    }
    final IColumnAttribute other = (IColumnAttribute) object;
    return getName().equals(other.getName()) && getType() == other.getType();
  }

  @Override
  public int hashCode()
  {
    return getName().hashCode();
  }

  @Override
  public String toString()
  {
    return getPrintName();
  }
}
