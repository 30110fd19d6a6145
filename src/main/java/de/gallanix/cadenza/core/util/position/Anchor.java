/*
 * Names the nine points of a box as a three-by-three grid, each with a numeric id and a lower-case
 * description used as a stable text form. Each constant dispatches accept to its own method of
 * IAnchorVisitor, so a visitor handles all nine cases without a switch. Lookups by id or by
 * description scan values() and throw IllegalArgumentException when no constant matches.
 */
package de.gallanix.cadenza.core.util.position;

/**
 * The point of a box a position refers to: a corner, the middle of a side or the center.
 */
public enum Anchor
{
  NORTH_WEST(0, "northwest") //$NON-NLS-1$
  {
    @Override
    public void accept(final IAnchorVisitor visitor)
    {
      visitor.visitNorthWest(this);
    }
  },
  NORTH(1, "north") //$NON-NLS-1$
  {
    @Override
    public void accept(final IAnchorVisitor visitor)
    {
      visitor.visitNorth(this);
    }
  },
  NORTH_EAST(2, "northeast") //$NON-NLS-1$
  {
    @Override
    public void accept(final IAnchorVisitor visitor)
    {
      visitor.visitNorthEast(this);
    }
  },
  WEST(3, "west") //$NON-NLS-1$
  {
    @Override
    public void accept(final IAnchorVisitor visitor)
    {
      visitor.visitWest(this);
    }
  },
  CENTER(4, "center") //$NON-NLS-1$
  {
    @Override
    public void accept(final IAnchorVisitor visitor)
    {
      visitor.visitCenter(this);
    }
  },
  EAST(5, "east") //$NON-NLS-1$
  {
    @Override
    public void accept(final IAnchorVisitor visitor)
    {
      visitor.visitEast(this);
    }
  },
  SOUTH_WEST(6, "southwest") //$NON-NLS-1$
  {
    @Override
    public void accept(final IAnchorVisitor visitor)
    {
      visitor.visitSouthWest(this);
    }
  },
  SOUTH(7, "south") //$NON-NLS-1$
  {
    @Override
    public void accept(final IAnchorVisitor visitor)
    {
      visitor.visitSouth(this);
    }
  },
  SOUTH_EAST(8, "southeast") //$NON-NLS-1$
  {
    @Override
    public void accept(final IAnchorVisitor visitor)
    {
      visitor.visitSouthEast(this);
    }
  };

  /**
   * Ids run row by row from the top left, so id = 3 * row + column; EAST is row 1, column 2,
   * giving 5.
   */
  private final int id;
  private final String description;

  private Anchor(final int id, final String description)
  {
    this.id = id;
    this.description = description;
  }

  /**
   * Every constant overrides this, so a new constant needs a new method in IAnchorVisitor as well.
   */
  public abstract void accept(IAnchorVisitor visitor);

  public int getId()
  {
    return id;
  }

  public String getDescription()
  {
    return description;
  }

  public static Anchor[] getAll()
  {
    // values() returns a fresh array on each call, so a caller changing the result does not affect
    // other callers.
    return values();
  }

  public static Anchor[] getCornerAnchors()
  {
    // The four corners in id order: 0, 2, 6 and 8.
    return new Anchor[] { NORTH_WEST, NORTH_EAST, SOUTH_WEST, SOUTH_EAST };
  }

  public static Anchor getById(final int id)
  {
    for (final Anchor anchor : values())
    {
      if (anchor.id == id)
      {
        return anchor;
      }
    }
    throw new IllegalArgumentException("Unknown anchor id: " + id); //$NON-NLS-1$
  }

  public static Anchor getByDescription(final String description)
  {
    for (final Anchor anchor : values())
    {
      // Matching is case-sensitive; a null description matches no constant and ends in the
      // exception below.
      if (anchor.description.equals(description))
      {
        return anchor;
      }
    }
    throw new IllegalArgumentException("Unknown anchor: " + description); //$NON-NLS-1$
  }
}
