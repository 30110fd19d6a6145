/*
 * Platform of the desktop program that adds per-user preferences, a navigator node factory
 * registry and a file chooser factory to the core platform. It overrides context creation so every
 * module receives a ProInitializationContext, through which modules queue tasks. Those tasks are
 * taken off the queue and run at the start of each model creation, before the core platform builds
 * the model. Queuing and draining use the platform's own lock.
 */
package de.gallanix.cadenza.pro;

import de.gallanix.cadenza.core.CadenzaPlatform;
import de.gallanix.cadenza.core.message.IProxyMessageIndicator;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.usermanagement.UserData;
import de.gallanix.cadenza.pro.module.CadenzaProResources;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.cadenza.pro.module.preferences.JavaCadenzaPreferences;
import de.gallanix.cadenza.pro.navigator.INavigatorNodeFactoryRegistry;
import de.gallanix.cadenza.pro.navigator.NavigatorNodeFactoryRegistry;
import de.gallanix.lib.gui.filechooser.IFileChooserFactory;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.swing.filechooser.SmartFileChooser;

/**
 * The platform of the desktop program. Modules are initialized with a pro context; the tasks they
 * leave for later run before the first model is created.
 */
public class ProPlatform extends CadenzaPlatform implements IProPlatform
{
  private static final String PREFERENCES_ROOT = "de/gallanix/cadenza"; //$NON-NLS-1$

  /**
   * The preferences node under the user root at PREFERENCES_ROOT, created together with the
   * platform.
   */
  private final ICadenzaPreferences preferences = JavaCadenzaPreferences.createUserRoot(PREFERENCES_ROOT);
  private final INavigatorNodeFactoryRegistry navigatorNodeFactoryRegistry = new NavigatorNodeFactoryRegistry();
  private final List<Runnable> laterTasks = new ArrayList<Runnable>();
  /**
   * Every call returns a new SmartFileChooser, so callers never share a chooser.
   */
  private final IFileChooserFactory fileChooserFactory = new IFileChooserFactory()
  {
    @Override
    public SmartFileChooser getFileChooser()
    {
      return new SmartFileChooser();
    }
  };

  public ProPlatform(IProxyMessageIndicator messageIndicator)
  {
    super(messageIndicator);
  }

  /** @return the icon of the program's windows */
  public static Image getApplicationIconImage()
  {
    return CadenzaProResources.getInstance().getImage("application_icon.gif"); //$NON-NLS-1$
  }

  @Override
  protected IInitializationContext<?> createInitializationContext(ICoreModule<?, ?> module, Object configuration)
  {
    // Every module gets a pro context whatever its configuration type. AbstractProModule depends
    // on this and throws ConfigurationException when it gets any other context.
    return new ProInitializationContext<Object>(this, configuration);
  }

  /**
   * Synchronized on the platform, the same lock runLaterTasks holds while it takes and clears the
   * list.
   */
  synchronized void executeLater(Runnable task)
  {
    laterTasks.add(task);
  }

  /** Runs the tasks left by the modules, each once, in the order they were given. */
  protected void runLaterTasks()
  {
    List<Runnable> tasks;
    synchronized (this)
    {
      // The list is copied and cleared under the lock, and the tasks run outside it. Tasks queued
      // while a batch runs go into the emptied list and wait for the next drain. Other threads can
      // still queue tasks without waiting for the batch to finish.
      tasks = new ArrayList<Runnable>(laterTasks);
      laterTasks.clear();
    }
    for (Runnable task : tasks)
    {
      // An exception from a task propagates out of createModel. The remaining tasks of this batch
      // then do not run, because they were already removed from the list.
      task.run();
    }
  }

  @Override
  protected ICadenzaModel createModel(UserData userData)
  {
    // Runs on every model creation, so tasks queued since the previous creation run before the new
    // model is built. With nothing queued, it only copies an empty list.
    runLaterTasks();
    return super.createModel(userData);
  }

  @Override
  public ICadenzaPreferences getPreferences()
  {
    return preferences;
  }

  @Override
  public INavigatorNodeFactoryRegistry getNavigatorNodeFactoryRegistry()
  {
    return navigatorNodeFactoryRegistry;
  }

  @Override
  public IFileChooserFactory getFileChooserFactory()
  {
    return fileChooserFactory;
  }
}
