/*
 * Builds expandable directory nodes for URL resource roots. createGisTermNode checks that the node
 * data is a UrlResourceRootNodeData and that its id names an existing URL. It then builds a
 * Directory from the node data and the GISterm module's file handler registry, and wraps it in a
 * GisDirectoryNavigationNode. getPrintName builds another Directory only to read its print name.
 */
package de.gallanix.gisterm.pro.navigator.gisfile;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.gis.gisterm.repository.urlresourceroots.UrlResourceRootNodeData;
import de.gallanix.gisterm.pro.navigator.basic.GisTermNodeFactory;
import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.GIStermModule;
import gis.gisterm.urlres.Directory;
import gis.gisterm.urlres.IUrlResourceFileHandler;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public class UrlResourceRootNodeFactory extends GisTermNodeFactory {

  public UrlResourceRootNodeFactory(IImageRepresentationReader imageReader) {
    super(imageReader);
  }

  @Override
  public INavigationNode createGisTermNode(ICadenzaModel cadenzaModel, IItemNodeData nodeData)
      throws Exception {
    // Precondition: any other node data class fails here with a message naming that class.
    Ensure.ensureTrue("Illegal node class " + nodeData.getClass().getName(),
        nodeData instanceof UrlResourceRootNodeData);

    // Backslashes become slashes before the existence check, so C:\gis\data becomes C:/gis/data.
    // The converted string is only checked, because the Directory below is built from the node
    // data itself.
    String subDirUrl = nodeData.getId().getIdName().replace('\\', '/');
    UrlUtilities.checkUrlExists(subDirUrl);

    Directory subDir = getDirectory(nodeData, cadenzaModel);

    IRegistry<IUrlResourceFileHandler> fileHandlerRegistry;
    fileHandlerRegistry = cadenzaModel.getPlatform().getModule(GIStermModule.class).getModuleObject().getUrlResourceFileHanderRegistry();
    return new GisDirectoryNavigationNode(fileHandlerRegistry,
        subDir, subDir.getPrintName(), getImageReader());
  }

  private Directory getDirectory(IItemNodeData nodeData, ICadenzaModel cadenzaModel) {
    UrlResourceRootNodeData urlResourceRootNodeData = (UrlResourceRootNodeData) nodeData;
    return new Directory(urlResourceRootNodeData, getFileCategorizerRegistry(cadenzaModel));
  }

  @Override
  protected String getPrintName(IItemNodeData nodeData, ICadenzaModel cadenzaModel) {
    return getDirectory(nodeData, cadenzaModel).getPrintName();
  }

  private IRegistry<IUrlResourceFileHandler> getFileCategorizerRegistry(ICadenzaModel cadenzaModel) {
    GIStermModule gistermModule = cadenzaModel.getPlatform().getModule(GIStermModule.class);
    return gistermModule.getModuleObject().getUrlResourceFileHanderRegistry();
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
