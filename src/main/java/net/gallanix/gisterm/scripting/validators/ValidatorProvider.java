/*
 * Turns a layer's configured validator script names into compiled validator objects and caches
 * them. For a layer id it reads the script names, prefixes each with the layer's repository
 * folder, compiles any path not seen before with the Groovy compiler, and casts the result to the
 * validator interface. Two maps hold state across calls: one by script path, so a script shared
 * between layers is compiled once, and one by layer, so a second request for the same layer
 * returns the stored list without touching the repository. Compilation and cast failures surface
 * as ConfigurationException.
 */
package net.gallanix.gisterm.scripting.validators;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallanix.cadenza.groovy.GroovyCompiler;
import net.gallanix.commons.core.exception.ConfigurationException;
import net.gallanix.gisterm.scripting.GistermScriptingProMessages;
import net.gallanix.gisterm.scripting.repository.GisScriptingObjectType;
import net.gallanix.gisterm.scripting.repository.IScriptingRepository;

import org.codehaus.groovy.control.CompilationFailedException;

public class ValidatorProvider {

  private final IRepositoryObjectType type = new GisScriptingObjectType();
  private final RepositoryValidatorReader reader;

  private final RepositoryReference reference;
  private final IScriptingRepository repository;

  /**
   * Keyed by full script path; lets layers that share a folder and script name reuse one compiled
   * instance.
   */
  private final Map<String, IFeatureAttributeValidator> compiledScriptsByPath = new HashMap<String, IFeatureAttributeValidator>();
  /**
   * Keyed by layer id and filled only after every script of the layer compiled, so a failure
   * leaves the layer uncached and it is retried on the next call.
   */
  private final Map<String, List<IFeatureAttributeValidator>> compiledScriptsByLayer = new HashMap<String, List<IFeatureAttributeValidator>>();

  public ValidatorProvider(RepositoryReference reference, IScriptingRepository repository) {
    this.reference = reference;
    this.repository = repository;
    this.reader = new RepositoryValidatorReader(reference, repository);
  }

  public List<IFeatureAttributeValidator> get(String featureLayerId)
      throws RemoteException, IOException, InstantiationException, IllegalAccessException {
    // The cached list is returned as the same object each time.
    if (compiledScriptsByLayer.containsKey(featureLayerId)) {
      return compiledScriptsByLayer.get(featureLayerId);
    }

    List<String> scriptPaths = new ArrayList<String>();
    // For a layer without a validators file this is empty, so the folder lookup below never runs
    // and an empty list is cached.
    List<String> scriptNames = reader.read(featureLayerId);
    for (String script : scriptNames) {
      // The folder is looked up again for each script name.
      scriptPaths.add(repository.getFolderFor(reference, featureLayerId) + File.separator + script);
    }

    List<IFeatureAttributeValidator> validators = new ArrayList<IFeatureAttributeValidator>();
    for (String script : scriptPaths) {
      // Entries compiled earlier for this or another layer are reused, even if an earlier attempt
      // for this layer failed partway.
      if (compiledScriptsByPath.containsKey(script)) {
        validators.add(compiledScriptsByPath.get(script));
        continue;
      }
      IFeatureAttributeValidator validator = castToValidator(compileScript(script));
      validators.add(validator);
      compiledScriptsByPath.put(script, validator);
    }
    compiledScriptsByLayer.put(featureLayerId, validators);
    return validators;
  }

  /**
   * A null object passes the cast unchanged; only an object not implementing the interface
   * triggers the exception.
   */
  private IFeatureAttributeValidator castToValidator(Object object) {
    try {
      return (IFeatureAttributeValidator) object;
    }
    catch (ClassCastException e) {
      throw new ConfigurationException("Ein Validator implementiert die erforderliche Schnittstelle nicht.", e);
    }
  }

  private Object compileScript(String scriptPath)
      throws InstantiationException, IllegalAccessException, IOException {
    try {
      // A new compiler is created per script.
      GroovyCompiler compiler = new GroovyCompiler(reference, repository);
      return compiler.compile(type, scriptPath);
    }
    catch (CompilationFailedException e) {
      throw new ConfigurationException(GistermScriptingProMessages.ValidatorProvider_ErrorSyntax, e);
    }
    catch (FileNotFoundException e) {
      throw new ConfigurationException(GistermScriptingProMessages.ValidatorProvider_ErrorMissing, e);
    }
  }
}
