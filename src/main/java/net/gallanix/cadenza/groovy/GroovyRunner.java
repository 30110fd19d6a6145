package net.gallanix.cadenza.groovy;

import java.io.IOException;
import java.util.Map;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.RepositoryReference;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import net.gallanix.commons.core.util.Ensure;

/** Runs Groovy scripts stored in a repository, with parameters bound as script variables. */
public class GroovyRunner
{
  private final RepositoryReference reference;
  private final IUrlCreator urlCreator;
  private final IRepositoryObjectType objectType;

  public GroovyRunner(RepositoryReference reference, IUrlCreator urlCreator, IRepositoryObjectType objectType)
  {
    Ensure.ensureArgumentNotNull(urlCreator);
    Ensure.ensureArgumentNotNull(objectType);
    this.reference = reference;
    this.urlCreator = urlCreator;
    this.objectType = objectType;
  }

  /**
   * Runs the script; each parameter is a variable of the script. Returns the value of the
   * script's last statement.
   */
  public Object run(String scriptPath, Map<String, ?> parameters) throws IOException
  {
    final String scriptText = GroovyScripts.readScript(reference, urlCreator, objectType, scriptPath);
    final Binding binding = new Binding();
    for (final Map.Entry<String, ?> parameter : parameters.entrySet())
    {
      binding.setVariable(parameter.getKey(), parameter.getValue());
    }
    final GroovyShell shell = new GroovyShell(getClass().getClassLoader(), binding);
    return shell.evaluate(scriptText, scriptPath.replaceAll("[^A-Za-z0-9_]", "_")); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
