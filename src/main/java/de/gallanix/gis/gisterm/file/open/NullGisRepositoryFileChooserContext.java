/*
 * File chooser context without a model or tree: the getters return null, except
 * getNodeInfoFactoryRegistry, which builds a new registry on every call.
 */
package de.gallanix.gis.gisterm.file.open;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTree;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;

public class NullGisRepositoryFileChooserContext implements IRepositoryFileChooserContext {

  @Override
  public ICadenzaModel getCadenzaModel() {
    return null;
  }

  public IRawNavigatorTree getRawNavigatorTree() {
    return null;
  }

  public NavigatorNodeInfoFactoryRegistry getNodeInfoFactoryRegistry() {
    return new NavigatorNodeInfoFactoryRegistry();
  }
}
