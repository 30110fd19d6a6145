/*
 * Builds leaf navigator nodes for repository items stored as GIS files. createGisTermNode resolves
 * the item key to a URL through the configured resource location. It passes the URL's string form
 * to the subclass's createGisFile to get a typed GisFile and labels that file with the print name.
 * It then wraps the file in a GisFileNavigationNode, together with the GISterm module's file
 * handler registry and the image reader.
 */
package de.gallanix.gisterm.pro.navigator.gisfile;

import de.gallanix.cadenza.core.environment.EnvironmentPropertyProvider;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.IResourceLocation;
import de.gallanix.cadenza.core.navigator.ItemNodeData;
import de.gallanix.cadenza.core.navigator.ResourceLocationContext;
import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.gisterm.pro.navigator.basic.GisTermNodeFactory;
import de.gallanix.lib.basics.Ensure;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.GIStermModule;
import gis.gisterm.urlres.GisFile;
import gis.gisterm.urlres.IUrlResourceFileHandler;

import java.net.URL;

public abstract class GisFileNodeFactory extends GisTermNodeFactory {

  private final IResourceLocation resourceLocation;
  private final NavigatorObjectType objectType;

  public GisFileNodeFactory(
      IImageRepresentationReader imageReader,
      NavigatorObjectType objectType,
      IResourceLocation resourceLocation) {
    super(imageReader);
    Ensure.ensureArgumentNotNull(objectType);
    Ensure.ensureArgumentNotNull(resourceLocation);
    this.objectType = objectType;
    this.resourceLocation = resourceLocation;
  }

  /**
   * Requires nodeData to be an ItemNodeData, since any other implementation fails the cast. The
   * URL is resolved from the item key, this factory's object type, and a context made of the
   * repository model and the environment properties.
   */
  @Override
  public INavigationNode createGisTermNode(ICadenzaModel cadenzaModel, IItemNodeData nodeData)
      throws Exception {
    ItemNodeData itemNodeData = (ItemNodeData) nodeData;
    IRepositoryItemKey key = itemNodeData.getItemKey();
    ICadenzaRepositoryModel repositoryModel = cadenzaModel.getRepositoryModel();
    EnvironmentPropertyProvider propertiesProvider = cadenzaModel.getPlatform().getEnvironment().getPropertiesProvider();
    URL layerUrl = resourceLocation.createResourceUrl(key, objectType,
        new ResourceLocationContext(repositoryModel, propertiesProvider));
    GisFile gisFile = createGisFile(key, layerUrl.toString());
    String printName = getPrintName(nodeData, cadenzaModel);
    // The same print name becomes both the file's print name and the node description.
    gisFile.setPrintName(printName);
    IRegistry<IUrlResourceFileHandler> fileHandlerRegistry;
    fileHandlerRegistry = cadenzaModel.getPlatform().getModule(GIStermModule.class).getModuleObject().getUrlResourceFileHanderRegistry();
    GisFileNavigationNode node = new GisFileNavigationNode(nodeData.getId(), gisFile,
        cadenzaModel.getPlatform().getObjectTypeRegistry(), nodeData.getVisibleType(),
        fileHandlerRegistry, getImageReader());
    node.setDescription(printName);
    return node;
  }

  @Override
  protected String getPrintName(IItemNodeData nodeData, ICadenzaModel cadenzaModel) {
    ItemNodeData itemNodeData = (ItemNodeData) nodeData;
    IRepositoryItemKey key = itemNodeData.getItemKey();
    String printName = key.getItemName();
    if (itemNodeData.getPrintName() != null) {
      printName = itemNodeData.getPrintName();
    }
    return printName;
  }

  @Override
  protected boolean isAllowsChildren() {
    return false;
  }

  /**
   * Receives the item key and the full string form of the resolved URL, and decides which GisFile
   * subtype the node carries.
   */
  protected abstract GisFile createGisFile(IRepositoryItemKey key, String relativeFileUrl);
}
