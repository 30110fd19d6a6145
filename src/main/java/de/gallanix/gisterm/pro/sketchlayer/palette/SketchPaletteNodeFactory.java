/*
 * A navigator node factory for sketch palette files. It supplies the palette icon, marks the nodes
 * as leaves and builds each node as a SketchPaletteNode. The resource resolver is taken from the
 * platform's core module object and passed on, so the node can use it when it later reads its
 * palette.
 */
package de.gallanix.gisterm.pro.sketchlayer.palette;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.module.CadenzaCoreModule;
import de.gallanix.cadenza.core.module.object.ICadenzaCoreModuleObject;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.ItemNodeData;
import de.gallanix.cadenza.core.navigator.RepositoryFileNodeData;
import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.gisterm.pro.GisTermProIconResources;
import de.gallanix.gisterm.pro.navigator.basic.GisTermNodeFactory;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import javax.swing.Icon;

public class SketchPaletteNodeFactory extends GisTermNodeFactory {

  public SketchPaletteNodeFactory(IImageRepresentationReader imageReader) {
    super(imageReader);
  }

  @Override
  protected String getPrintName(IItemNodeData nodeData, ICadenzaModel cadenzaModel) {
    // The node data must be an ItemNodeData here; any other type makes the cast throw
    // ClassCastException.
    ItemNodeData itemNodeData = (ItemNodeData) nodeData;
    return itemNodeData.getPrintName();
  }

  @Override
  protected Icon getIcon() {
    return GisTermProIconResources.SKETCH_PALATTE_ICON;
  }

  @Override
  protected boolean isAllowsChildren() {
    return false;
  }

  @Override
  protected INavigationNode createGisTermNode(ICadenzaModel cadenzaModel, IItemNodeData nodeData)
      throws Exception {
    ICadenzaCoreModuleObject moduleObject = cadenzaModel.getPlatform().getModuleObject(CadenzaCoreModule.class);
    IStringResolver resourceResolver = moduleObject.getResourceResolver();
    // Likewise, nodeData must be a RepositoryFileNodeData, since the node later opens its resource
    // URL to read the palette.
    return new SketchPaletteNode(cadenzaModel.getPlatform().getObjectTypeRegistry(), (RepositoryFileNodeData) nodeData, resourceResolver);
  }
}
