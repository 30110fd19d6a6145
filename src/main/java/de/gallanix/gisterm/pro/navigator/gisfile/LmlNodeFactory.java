/*
 * Navigator node factory that wraps each resolved item URL in an LmlFile and shows the LML icon.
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
import gis.gisterm.urlres.LmlFile;

import javax.swing.Icon;

public class LmlNodeFactory extends GisFileNodeFactory {

  public LmlNodeFactory(
      IImageRepresentationReader imageReader,
      NavigatorObjectType objectType,
      IResourceLocation resourceLocation) {
    super(imageReader, objectType, resourceLocation);
  }

  @Override
  protected GisFile createGisFile(IRepositoryItemKey key, String relativeFileUrl) {
    return new LmlFile(new AbsoluteGisResource(new UnresolvedPath(relativeFileUrl), relativeFileUrl,
        key.getItemName()));
  }

  @Override
  protected Icon getIcon() {
    return ThemeIconResources.LML_ICON;
  }
}
