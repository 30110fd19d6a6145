package net.gallanix.commons.core.model;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/** A selection among a fixed array of options. */
public class FixedOptionsObjectSelectionModel<T> extends ObjectSelectionModel<T>
{
  private final T[] options;

  public FixedOptionsObjectSelectionModel(T[] options)
  {
    this.options = options.clone();
  }

  public T[] getOptions()
  {
    return options.clone();
  }

  /** The selected options in the order of the options array. */
  @SuppressWarnings("unchecked")
  public T[] getSelectedValues()
  {
    final List<T> result = new ArrayList<T>();
    for (final T option : options)
    {
      if (isSelected(option))
      {
        result.add(option);
      }
    }
    return result.toArray((T[]) Array.newInstance(options.getClass().getComponentType(), result.size()));
  }
}
