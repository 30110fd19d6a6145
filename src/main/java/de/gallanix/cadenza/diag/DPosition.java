/*
 * Nine positions, each carrying a description and its own body of accept that calls the matching
 * method of a DPositionVisitor. Callers handle a position by implementing the visitor instead of
 * switching over the enum.
 */
package de.gallanix.cadenza.diag;

/**
 * Positions around (or at the centre of) a box, e.g. where a chart's header is placed.
 */
public enum DPosition
{
  /**
   * Each constant overrides the abstract accept, so a new constant without a body fails to
   * compile. A new constant also needs a new visit method in the interface.
   */
  CENTER("Mitte") //$NON-NLS-1$
  {
    @Override
    public void accept(DPositionVisitor visitor)
    {
      visitor.visitCenter();
    }
  },
  NORTH("Norden") //$NON-NLS-1$
  {
    @Override
    public void accept(DPositionVisitor visitor)
    {
      visitor.visitNorth();
    }
  },
  NORTHEAST("Nordosten") //$NON-NLS-1$
  {
    @Override
    public void accept(DPositionVisitor visitor)
    {
      visitor.visitNorthEast();
    }
  },
  EAST("Osten") //$NON-NLS-1$
  {
    @Override
    public void accept(DPositionVisitor visitor)
    {
      visitor.visitEast();
    }
  },
  SOUTHEAST("S\u00fcdosten") //$NON-NLS-1$
  {
    @Override
    public void accept(DPositionVisitor visitor)
    {
      visitor.visitSouthEast();
    }
  },
  SOUTH("S\u00fcden") //$NON-NLS-1$
  {
    @Override
    public void accept(DPositionVisitor visitor)
    {
      visitor.visitSouth();
    }
  },
  SOUTHWEST("S\u00fcdwesten") //$NON-NLS-1$
  {
    @Override
    public void accept(DPositionVisitor visitor)
    {
      visitor.visitSouthWest();
    }
  },
  WEST("Westen") //$NON-NLS-1$
  {
    @Override
    public void accept(DPositionVisitor visitor)
    {
      visitor.visitWest();
    }
  },
  NORTHWEST("Nordwesten") //$NON-NLS-1$
  {
    @Override
    public void accept(DPositionVisitor visitor)
    {
      visitor.visitNorthWest();
    }
  };

  /**
   * A display text passed to the constructor, separate from the constant's name().
   */
  private final String description;

  private DPosition(String description)
  {
    this.description = description;
  }

  public String getDescription()
  {
    return description;
  }

  public abstract void accept(DPositionVisitor visitor);
}
