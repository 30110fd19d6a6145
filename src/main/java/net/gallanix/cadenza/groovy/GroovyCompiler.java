package net.gallanix.cadenza.groovy;

import java.io.IOException;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.RepositoryReference;

import groovy.lang.GroovyClassLoader;

import net.gallanix.commons.core.util.Ensure;

/** Compiles Groovy classes stored in a repository and creates instances of them. */
public class GroovyCompiler
{
  private final RepositoryReference reference;
  private final IUrlCreator urlCreator;

  public GroovyCompiler(RepositoryReference reference, IUrlCreator urlCreator)
  {
    Ensure.ensureArgumentNotNull(urlCreator);
    this.reference = reference;
    this.urlCreator = urlCreator;
  }

  /**
   * Compiles the script's class and returns a new instance of it. A syntax error fails with a
   * CompilationFailedException, a missing script with a FileNotFoundException.
   */
  public Object compile(IRepositoryObjectType type, String scriptPath) throws IOException, InstantiationException, IllegalAccessException
  {
    final String scriptText = GroovyScripts.readScript(reference, urlCreator, type, scriptPath);
    final GroovyClassLoader classLoader = new GroovyClassLoader(getClass().getClassLoader());
    try
    {
      final Class<?> scriptClass = classLoader.parseClass(scriptText, scriptPath.replaceAll("[^A-Za-z0-9_]", "_") + ".groovy"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      return scriptClass.getDeclaredConstructor().newInstance();
    }
    catch (java.lang.reflect.InvocationTargetException exception)
    {
      final InstantiationException instantiationException = new InstantiationException("Constructor of " + scriptPath + " failed"); //$NON-NLS-1$ //$NON-NLS-2$
      instantiationException.initCause(exception.getCause());
      throw instantiationException;
    }
    catch (NoSuchMethodException exception)
    {
      throw new InstantiationException("No default constructor in " + scriptPath); //$NON-NLS-1$
    }
    finally
    {
      classLoader.close();
    }
  }
}
