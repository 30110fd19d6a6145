/*
 * Wraps actions and components as tool bar items that add themselves to a ToolBarBuilder when
 * replayed, and passes the group comparator on to the inherited group structure.
 */
package net.gallanix.commons.swing.toolbar;

import java.util.Comparator;

import javax.swing.Action;
import javax.swing.JComponent;

import net.gallanix.commons.core.grouped.SeparatorGroupItemStructureBuilder;

/**
 * Collects tool bar actions and components by group; groups are separated in the tool bar.
 */
public class ToolBarGroupItemStructureBuilder<G> extends SeparatorGroupItemStructureBuilder<G, IToolBarItem>
{
  public ToolBarGroupItemStructureBuilder(final Comparator<? super G> groupComparator)
  {
    super(groupComparator);
  }

  public void add(final G group, final Action action)
  {
    add(group, new IToolBarItem()
    {
      @Override
      public void addTo(final ToolBarBuilder builder)
      {
        // The action is captured now, but its button is only created when addTo runs, so each
        // replay into a builder makes a new button.
        builder.add(action);
      }
    });
  }

  public void add(final G group, final JComponent component)
  {
    add(group, new IToolBarItem()
    {
      @Override
      public void addTo(final ToolBarBuilder builder)
      {
        builder.add(component);
      }
    });
  }
}
