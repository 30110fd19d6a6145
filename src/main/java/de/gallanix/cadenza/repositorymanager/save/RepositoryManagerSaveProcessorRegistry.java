package de.gallanix.cadenza.repositorymanager.save;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Save processors by type; a later one of a type replaces the earlier. They run once after the
 * next save and are then removed.
 */
public class RepositoryManagerSaveProcessorRegistry
{
  private final Map<String, IRepositoryManagerSaveProcessor> processors = new LinkedHashMap<String, IRepositoryManagerSaveProcessor>();

  public synchronized void setSaveProcessor(String type, IRepositoryManagerSaveProcessor processor)
  {
    processors.put(type, processor);
  }

  public synchronized boolean hasSaveProcessors()
  {
    return !processors.isEmpty();
  }

  /** Runs and removes the registered processors. */
  public void savePerformed(Component parentComponent)
  {
    List<IRepositoryManagerSaveProcessor> pending;
    synchronized (this)
    {
      pending = new ArrayList<IRepositoryManagerSaveProcessor>(processors.values());
      processors.clear();
    }
    for (IRepositoryManagerSaveProcessor processor : pending)
    {
      processor.savePerformed(parentComponent);
    }
  }
}
