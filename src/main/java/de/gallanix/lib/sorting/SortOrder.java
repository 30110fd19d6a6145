/*
 * Two sort directions, each with a stored identifier and a display name. Each constant overrides
 * accept to call its own visitor method, so a new constant needs a new ISortOrderVisitor method.
 */
package de.gallanix.lib.sorting;

/**
 * Direction of a sorting.
 */
public enum SortOrder
{
  ASCENDING("ascending", "aufsteigend")
  {
    @Override
    public void accept(final ISortOrderVisitor visitor)
    {
      visitor.visitAscending(this);
    }
  },
  DESCENDING("descending", "absteigend")
  {
    @Override
    public void accept(final ISortOrderVisitor visitor)
    {
      visitor.visitDescending(this);
    }
  };

  private final String id;
  private final String displayName;

  private SortOrder(final String id, final String displayName)
  {
    this.id = id;
    this.displayName = displayName;
  }

  public abstract void accept(ISortOrderVisitor visitor);

  /** @return the identifier the order is stored under */
  public String getId()
  {
    return id;
  }

  public static SortOrder[] getAll()
  {
    return values();
  }

  /** @throws IllegalArgumentException if no order has the identifier */
  public static SortOrder getById(final String id)
  {
    for (final SortOrder order : values())
    {
      // Because the comparison is order.id.equals(id), a null id matches nothing and ends in
      // IllegalArgumentException; getById("descending") returns DESCENDING.
      if (order.id.equals(id))
      {
        return order;
      }
    }
    throw new IllegalArgumentException("Unknown sort order '" + id + "'");
  }

  @Override
  public String toString()
  {
    // Shows the display name, not the identifier, so use getId when storing an order.
    return displayName;
  }
}
