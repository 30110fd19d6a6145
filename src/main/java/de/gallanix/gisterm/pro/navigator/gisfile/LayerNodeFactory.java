/*
 * Navigator node factory for persisted layer files. It wraps the resolved URL in a LayerFile,
 * which GisFileNavigationNodeVisualizable loads through the layer persistence service, and it
 * shows the layer icon.
 */
package de.gallanix.gisterm.pro.navigator.gisfile;

import de.gallanix.cadenza.core.navigator.IResourceLocation;
import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.gis.gisterm.resources.AbsoluteGisResource;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.dialog.ThemeIconResources;
import gis.gisterm.urlres.GisFile;
import gis.gisterm.urlres.LayerFile;

import javax.swing.Icon;

public class LayerNodeFactory extends GisFileNodeFactory {

  public LayerNodeFactory(
      IImageRepresentationReader imageReader,
      NavigatorObjectType objectType,
      IResourceLocation resourceLocation) {
    super(imageReader, objectType, resourceLocation);
  }

  @Override
  protected GisFile createGisFile(IRepositoryItemKey key, String relativeFileUrl) {
    String repositoryId = key.getItemName();
    return new LayerFile(new AbsoluteGisResource(
        new UnresolvedPath(relativeFileUrl),
        relativeFileUrl,
        repositoryId), key);
  }

  @Override
  protected Icon getIcon() {
    return ThemeIconResources.LAYER_ICON;
  }
}
