/*
 * Base factory that creates navigator item nodes according to the current user's license.
 * createNode is final. It checks the GISTERM_FEATURE license flag and, when the flag is off,
 * builds a GisTermNotAvailableNode from the subclass's print name, icon and children setting.
 * Otherwise it hands off to createGisTermNode. Subclasses supply only those hooks and the image
 * reader passed at construction.
 */
package de.gallanix.gisterm.pro.navigator.basic;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.core.license.feature.LicenseFeatureType;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.pro.navigator.INavigatorItemNodeFactory;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.lfu.navigator.node.DefaultNavigationNode;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public abstract class GisTermNodeFactory implements INavigatorItemNodeFactory {

  private final IImageRepresentationReader imageReader;

  public GisTermNodeFactory(final IImageRepresentationReader imageReader) {
    Ensure.ensureArgumentNotNull(imageReader);
    this.imageReader = imageReader;
  }

  protected final IImageRepresentationReader getImageReader() {
    return imageReader;
  }

  @Override
  public final INavigationNode createNode(
      final ICadenzaModel cadenzaModel,
      final String[] path,
      final IItemNodeData nodeData) throws Exception {
    // The license set is read from the model's user data on each call, so a license change affects
    // nodes created after it.
    final ILicenseFeatureSet licenseFeatureSet = cadenzaModel.getUserData().getLicenseFeatureSet();
    if (!licenseFeatureSet.isFeatureEnabled(LicenseFeatureType.GISTERM_FEATURE)) {
      final DefaultNavigationNode node = new GisTermNotAvailableNode(nodeData.getId(), getPrintName(nodeData, cadenzaModel));
      final Icon icon = getIcon();
      // A null icon leaves the node's default icon untouched instead of clearing it.
      if (icon != null) {
        node.setDefaultIcon(icon);
      }
      // The placeholder copies the children setting so it has the same folder or leaf shape as the
      // real node.
      node.setAllowsChildren(isAllowsChildren());
      return node;
    }
    else {
      // createGisTermNode runs only for licensed users, and any exception it throws propagates out
      // of createNode.
      return createGisTermNode(cadenzaModel, nodeData);
    }
  }

  protected abstract String getPrintName(final IItemNodeData nodeData, final ICadenzaModel cadenzaModel);

  protected abstract Icon getIcon();

  protected abstract boolean isAllowsChildren();

  protected abstract INavigationNode createGisTermNode(
      final ICadenzaModel cadenzaModel,
      final IItemNodeData nodeData)
      throws Exception;
}
