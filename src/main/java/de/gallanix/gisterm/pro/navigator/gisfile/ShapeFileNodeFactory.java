/*
 * Navigator node factory that wraps each resolved item URL in a ShapeFile. The visualizable loads
 * that file as one feature layer theme, and the node is marked with the table icon.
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
import gis.gisterm.urlres.ShapeFile;

import javax.swing.Icon;

public class ShapeFileNodeFactory extends GisFileNodeFactory {

  public ShapeFileNodeFactory(
      IImageRepresentationReader imageReader,
      NavigatorObjectType objectType,
      IResourceLocation resourceLocation) {
    super(imageReader, objectType, resourceLocation);
  }

  @Override
  protected GisFile createGisFile(IRepositoryItemKey key, String relativeFileUrl) {
    return new ShapeFile(new AbsoluteGisResource(
        new UnresolvedPath(relativeFileUrl),
        relativeFileUrl,
        key.getItemName()));
  }

  @Override
  protected Icon getIcon() {
    return ThemeIconResources.TABLE_ICON;
  }
}
