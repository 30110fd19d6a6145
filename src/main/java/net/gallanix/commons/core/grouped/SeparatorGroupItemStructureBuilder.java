package net.gallanix.commons.core.grouped;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.gallanix.commons.core.util.Ensure;

/**
 * Collects items in groups. The groups are ordered by a comparator; items keep the order in
 * which they were added. When the items are handed on, a separator goes between two groups.
 */
public class SeparatorGroupItemStructureBuilder<G, I>
{
  private final Map<G, List<I>> itemsByGroup;

  public SeparatorGroupItemStructureBuilder(java.util.Comparator<? super G> groupComparator)
  {
    Ensure.ensureArgumentNotNull(groupComparator);
    this.itemsByGroup = new TreeMap<G, List<I>>(groupComparator);
  }

  public void add(G group, I item)
  {
    Ensure.ensureArgumentNotNull(group);
    Ensure.ensureArgumentNotNull(item);
    List<I> items = itemsByGroup.get(group);
    if (items == null)
    {
      items = new ArrayList<I>();
      itemsByGroup.put(group, items);
    }
    items.add(item);
  }

  public boolean isEmpty()
  {
    return itemsByGroup.isEmpty();
  }

  /** Adds all items group by group, with a separator between two groups. */
  public void addAllItemsTo(IItemAddable<? super I> addable)
  {
    boolean first = true;
    for (final List<I> items : itemsByGroup.values())
    {
      if (!first)
      {
        addable.addSeparator();
      }
      first = false;
      for (final I item : items)
      {
        addable.addItem(item);
      }
    }
  }
}
