package de.gallanix.cadenza.report.persistence.save;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Gives saved elements ids, so that elements referring to them (a legend to its map) can store
 * the reference.
 */
public class ReportSaveContext
{
  private final Map<Object, String> ids = new IdentityHashMap<Object, String>();

  /** @return a new id for the element, unique in this context */
  public String createSaveIdForSource(Object source)
  {
    String id = "source" + (ids.size() + 1); //$NON-NLS-1$
    ids.put(source, id);
    return id;
  }

  /**
   * @return the id given to the element
   * @throws IllegalStateException when the element has not been saved before
   */
  public String getSaveIdForSource(Object source)
  {
    String id = ids.get(source);
    if (id == null)
    {
      throw new IllegalStateException("Element has not been saved yet: " + source); //$NON-NLS-1$
    }
    return id;
  }
}
