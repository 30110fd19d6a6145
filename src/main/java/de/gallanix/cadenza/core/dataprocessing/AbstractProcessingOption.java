/*
 * Keeps report element providers in lists keyed by provider id, for subclasses to fill and callers
 * to read. Every method that touches the map is synchronized on the option.
 */
package de.gallanix.cadenza.core.dataprocessing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the report element providers of an option by id.
 */
public abstract class AbstractProcessingOption implements IProcessingOption
{
  private final Map<String, List<INamedReportElementProvider>> providers = new HashMap<String, List<INamedReportElementProvider>>();

  protected final synchronized void addProvider(final String providerId, final INamedReportElementProvider provider)
  {
    List<INamedReportElementProvider> list = providers.get(providerId);
    if (list == null)
    {
      list = new ArrayList<INamedReportElementProvider>();
      providers.put(providerId, list);
    }
    // Providers keep the order in which they were added; the same provider may be added twice.
    list.add(provider);
  }

  public synchronized List<INamedReportElementProvider> getProviders(final String providerId)
  {
    final List<INamedReportElementProvider> list = providers.get(providerId);
    // Always a new list, empty for an unknown id, so callers can change it without touching the
    // stored providers.
    return list == null ? new ArrayList<INamedReportElementProvider>() : new ArrayList<INamedReportElementProvider>(list);
  }

  /** Forgets the providers. */
  public synchronized void dispose()
  {
    // Afterwards getProviders gives empty lists until providers are added again.
    providers.clear();
  }
}
