/*
 * Records, per attribute name, an override of visibility and one of print name, and applies them
 * to column attributes on request. getModificationSet creates entries on demand, adaptTo replaces
 * all entries with copies of another handler's values, and getModifiedAttribute builds a new
 * ColumnAttribute only when an override is set. Every public method synchronizes on the handler,
 * and the map keeps insertion order for getAttributeNames.
 */
package de.gallanix.cadenza.core.modification;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the modifications of the attributes in a map by attribute name.
 */
public class ColumnAttributeModificationSetHandler implements IColumnAttributeModificationSetHandler
{
  private static final class ModificationSet implements IColumnAttributeModificationSet
  {
    private final AttributeModification visible = new AttributeModification();
    private final AttributeModification printName = new AttributeModification();

    public AttributeModification getVisibleAttributeModification()
    {
      return visible;
    }

    public AttributeModification getPrintNameAttributeModification()
    {
      return printName;
    }

    /**
     * A set is unmodified only when neither override holds a value.
     */
    public boolean isUnmodified()
    {
      return !visible.isModified() && !printName.isModified();
    }
  }

  private final Map<String, IColumnAttributeModificationSet> sets = new LinkedHashMap<String, IColumnAttributeModificationSet>();

  /**
   * Looking up a name adds an empty set for it, so getAttributeNames also lists names that were
   * only queried; isUnmodified still treats them as unmodified.
   */
  public synchronized IColumnAttributeModificationSet getModificationSet(final String attributeName)
  {
    IColumnAttributeModificationSet set = sets.get(attributeName);
    if (set == null)
    {
      set = new ModificationSet();
      sets.put(attributeName, set);
    }
    return set;
  }

  public synchronized Set<String> getAttributeNames()
  {
    // A snapshot copy: later additions do not show in it, and callers cannot change the map
    // through it.
    return Collections.unmodifiableSet(new LinkedHashSet<String>(sets.keySet()));
  }

  public synchronized void adaptTo(final IColumnAttributeModificationSetHandler other)
  {
    // Clearing first drops names the other handler lacks. Values are copied, not set objects, so
    // later changes to either handler stay apart.
    sets.clear();
    for (final String name : other.getAttributeNames())
    {
      final IColumnAttributeModificationSet source = other.getModificationSet(name);
      final IColumnAttributeModificationSet target = getModificationSet(name);
      target.getVisibleAttributeModification().setModificationValue(source.getVisibleAttributeModification().getModificationValue());
      target.getPrintNameAttributeModification().setModificationValue(source.getPrintNameAttributeModification().getModificationValue());
    }
  }

  public synchronized boolean isUnmodified()
  {
    for (final IColumnAttributeModificationSet set : sets.values())
    {
      if (!set.isUnmodified())
      {
        return false;
      }
    }
    return true;
  }

  public synchronized IColumnAttribute getModifiedAttribute(final IColumnAttribute attribute)
  {
    final IColumnAttributeModificationSet set = sets.get(attribute.getName());
    if (set == null || set.isUnmodified())
    {
      return attribute;
    }
    // Example: a visibility override Boolean.FALSE with no print-name override gives a hidden copy
    // that keeps the original print name. The casts expect a Boolean and a String.
    final Object visible = set.getVisibleAttributeModification().getModificationValue();
    final Object printName = set.getPrintNameAttributeModification().getModificationValue();
    return new ColumnAttribute(
        attribute.getName(),
        visible == null ? attribute.isVisible() : ((Boolean) visible).booleanValue(),
        printName == null ? attribute.getPrintName() : (String) printName,
        attribute.getType(),
        attribute.getFormatPattern());
  }
}
