package de.gallanix.lib.common.model.table.sort;

import java.text.Collator;

/**
 * Sorts any values by their text, in the order of the current locale.
 */
public class LiteralSortingStrategy extends AbstractClassSortingStrategy
{
  public LiteralSortingStrategy()
  {
    super(Object.class);
  }

  @Override
  protected int doCompare(final Class<?> columnClass, final Object object1, final Object object2)
  {
    return Collator.getInstance().compare(object1.toString(), object2.toString());
  }
}
