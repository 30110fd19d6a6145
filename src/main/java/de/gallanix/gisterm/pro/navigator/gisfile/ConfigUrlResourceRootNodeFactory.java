/*
 * Turns a node id that names a URL into a directory navigator node rooted at that URL resource.
 * createGisTermNode first opens and closes a stream to the URL, so an unreachable URL throws
 * before any node is built. It then wraps a new Directory, together with the module's URL resource
 * file handler registry, in a GisDirectoryNavigationNode.
 */
package de.gallanix.gisterm.pro.navigator.gisfile;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.gis.gisterm.resources.UrlResourceRoot;
import de.gallanix.gisterm.pro.navigator.basic.GisTermNodeFactory;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.GIStermModule;
import gis.gisterm.urlres.Directory;
import gis.gisterm.urlres.IUrlResourceFileHandler;

import java.io.InputStream;
import java.net.URL;

import javax.swing.Icon;

public class ConfigUrlResourceRootNodeFactory extends GisTermNodeFactory {

  /**
   * Static, so it is shared by every instance; each getDirectory call takes the current value as
   * the root prefix and increments it, e.g. the first call gets "0" and the second gets "1".
   */
  private static int urlResourceRootCounter = 0;

  public ConfigUrlResourceRootNodeFactory(IImageRepresentationReader imageReader) {
    super(imageReader);
  }

  @Override
  public INavigationNode createGisTermNode(ICadenzaModel cadenzaModel, IItemNodeData nodeData)
      throws Exception {
    String subDirUrl = nodeData.getId().getIdName();
    // ping url
    InputStream stream = null;
    try {
      // The stream is opened only to check that the URL is reachable and nothing is read from it;
      // the finally block closes it whether or not the check succeeds.
      stream = new URL(subDirUrl).openStream();
    }
    finally {
      IOUtilities.close(stream);
    }

    Directory subDir = getDirectory(nodeData, cadenzaModel);
    // build hierarchy
    GIStermModule gistermModule = cadenzaModel.getPlatform().getModule(GIStermModule.class);

    // Same registry that getFileCategorizerRegistry returns, obtained here a second time for the
    // node itself.
    IRegistry<IUrlResourceFileHandler> fileHandlerRegistry = gistermModule.getModuleObject().getUrlResourceFileHanderRegistry();
    return new GisDirectoryNavigationNode(fileHandlerRegistry, subDir, getImageReader());
  }

  private Directory getDirectory(IItemNodeData nodeData, ICadenzaModel cadenzaModel) {
    String subDirUrl = nodeData.getId().getIdName();

    String prefix = String.valueOf(urlResourceRootCounter++);
    return new Directory(new UrlResourceRoot(prefix, subDirUrl), getFileCategorizerRegistry(cadenzaModel));
  }

  private IRegistry<IUrlResourceFileHandler> getFileCategorizerRegistry(ICadenzaModel cadenzaModel) {
    GIStermModule gistermModule = cadenzaModel.getPlatform().getModule(GIStermModule.class);
    return gistermModule.getModuleObject().getUrlResourceFileHanderRegistry();
  }

  @Override
  protected String getPrintName(IItemNodeData nodeData, ICadenzaModel cadenzaModel) {
    // Builds a separate Directory just to read its name, which also advances the prefix counter;
    // for example, a getPrintName call that takes prefix 3 is followed by a createGisTermNode call
    // whose directory gets prefix 4.
    return getDirectory(nodeData, cadenzaModel).getPrintName();
  }

  @Override
  protected Icon getIcon() {
    return null;
  }

  @Override
  protected boolean isAllowsChildren() {
    return true;
  }
}
