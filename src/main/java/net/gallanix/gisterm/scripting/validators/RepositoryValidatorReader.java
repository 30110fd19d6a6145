/*
 * Reads the list of validator script names configured for a layer from that layer's
 * "validators.xml" file in the repository.
 */
package net.gallanix.gisterm.scripting.validators;

import de.gallanix.cadenza.core.repository.RepositoryReference;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.gisterm.scripting.repository.IScriptingRepository;
import net.gallanix.gisterm.scripting.util.LayerObjectProvider;

public class RepositoryValidatorReader {

  private static final String VALIDATORS_FILE = "validators.xml";
  private final RepositoryReference reference;
  private final IScriptingRepository repository;

  public RepositoryValidatorReader(RepositoryReference reference, IScriptingRepository repository) {
    this.reference = reference;
    this.repository = repository;
  }

  public List<String> read(String layerId) throws RemoteException, IOException {
    // A fresh provider and JAXB reader are built on every call; nothing is cached here.
    Validators validators = new LayerObjectProvider<Validators>(Validators.class, repository).get(layerId, VALIDATORS_FILE, reference);
    // Null covers a null layer id, an unknown folder and a missing file; each gives a new empty
    // list, while a parsed file returns its own live list.
    if (validators == null) {
      return new ArrayList<String>();
    }
    return validators.getValidator();
  }

}
