package net.gallanix.commons.swing.action;

/**
 * Group of menu entries; menus show the groups in the order of their rank, separated from each
 * other. A class rather than an enum so that other packages can offer the same constants by
 * extending it.
 */
public class ActionGroupId implements Comparable<ActionGroupId>
{
  public static final ActionGroupId EDIT = new ActionGroupId("EDIT", 10); //$NON-NLS-1$
  public static final ActionGroupId MODIFY = new ActionGroupId("MODIFY", 20); //$NON-NLS-1$
  public static final ActionGroupId EXECUTE = new ActionGroupId("EXECUTE", 30); //$NON-NLS-1$
  public static final ActionGroupId PROPERTIES = new ActionGroupId("PROPERTIES", 40); //$NON-NLS-1$
  public static final ActionGroupId OTHER = new ActionGroupId("OTHER", 50); //$NON-NLS-1$

  private final String name;
  private final int rank;

  protected ActionGroupId(final String name, final int rank)
  {
    this.name = name;
    this.rank = rank;
  }

  public int getRank()
  {
    return rank;
  }

  @Override
  public int compareTo(final ActionGroupId other)
  {
    return rank != other.rank ? Integer.compare(rank, other.rank) : name.compareTo(other.name);
  }

  @Override
  public String toString()
  {
    return name;
  }
}
