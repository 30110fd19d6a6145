/*
 * Navigator node factory that wraps each resolved item URL in an MMLFile.
 * GisFileNavigationNodeVisualizable loads that file as a whole map, names the view after it and
 * zooms to its extent.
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
import gis.gisterm.urlres.MMLFile;

import javax.swing.Icon;

public class MmlNodeFactory extends GisFileNodeFactory {

  public MmlNodeFactory(
      IImageRepresentationReader imageReader,
      NavigatorObjectType objectType,
      IResourceLocation resourceLocation) {
    super(imageReader, objectType, resourceLocation);
  }

  @Override
  protected GisFile createGisFile(IRepositoryItemKey key, String relativeFileUrl) {
    return new MMLFile(new AbsoluteGisResource(new UnresolvedPath(relativeFileUrl), relativeFileUrl,
        key.getItemName()));
  }

  @Override
  protected Icon getIcon() {
    return ThemeIconResources.MML_ICON;
  }
}
