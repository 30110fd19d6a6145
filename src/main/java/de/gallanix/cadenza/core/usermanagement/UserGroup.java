package de.gallanix.cadenza.core.usermanagement;

/**
 * A group of users, given by id and name.
 */
public class UserGroup
{
  private final int id;
  private final String name;

  public UserGroup(final int id, final String name)
  {
    this.id = id;
    this.name = name;
  }

  public int getId()
  {
    return id;
  }

  public String getName()
  {
    return name;
  }

  @Override
  public String toString()
  {
    return name + " (" + id + ")"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
