/*
 * Leaf navigator node for one URL resource File; both constructors disable children. Its icon is
 * chosen from the file's runtime type and, for shape files, from the ShapeType in the definition
 * properties. Action data wraps the file with the handler registry, the image reader and the
 * node's category, except for LML files, which get no action data.
 */
package de.gallanix.gisterm.pro.navigator.gisfile;

import de.gallanix.cadenza.core.navigator.INodeId;
import de.gallanix.cadenza.core.objecttype.IObjectTypeRegistry;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.cadenza.pro.navigator.INavigatorNodeActionData;
import de.gallanix.gisterm.pro.navigator.basic.GisNavigationNode;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.dialog.ThemeIconResources;
import gis.gisterm.urlres.DMLFile;
import gis.gisterm.urlres.File;
import gis.gisterm.urlres.FileSystemEntry;
import gis.gisterm.urlres.IUrlResourceFileHandler;
import gis.gisterm.urlres.LayerFile;
import gis.gisterm.urlres.LmlFile;
import gis.gisterm.urlres.MMLFile;
import gis.gisterm.urlres.RasterCatalogFile;
import gis.gisterm.urlres.ShapeFile;

import java.util.Properties;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public class GisFileNavigationNode extends GisNavigationNode {

  private final File file;

  /**
   * Not used by the node itself; it is handed on to the action data.
   */
  private final IRegistry<IUrlResourceFileHandler> fileHandlerRegistry;

  private final IImageRepresentationReader imageReader;

  public GisFileNavigationNode(
      INodeId id,
      File file,
      IRegistry<IUrlResourceFileHandler> fileHandlerRegistry,
      IImageRepresentationReader imageReader) {
    // The icon comes from a static helper because it must be computed before the super call, where
    // no instance field exists yet.
    super(id, file.getPrintName(), getIcon(file));
    Ensure.ensureArgumentNotNull(imageReader);
    this.imageReader = imageReader;
    this.file = file;
    this.fileHandlerRegistry = fileHandlerRegistry;
    setAllowsChildren(false);
  }

  public GisFileNavigationNode(
      INodeId nodeId,
      File file,
      IObjectTypeRegistry objectTypeRegistry,
      String visibleType,
      IRegistry<IUrlResourceFileHandler> fileHandlerRegistry,
      IImageRepresentationReader imageReader) {
    // Unlike the first constructor, no print name is passed here; the base class receives the
    // object type registry and visible type instead.
    super(nodeId, getIcon(file), objectTypeRegistry, visibleType);
    Ensure.ensureArgumentNotNull(imageReader);
    this.imageReader = imageReader;
    this.fileHandlerRegistry = fileHandlerRegistry;
    this.file = file;
    setAllowsChildren(false);
  }

  public INavigatorAction getDefaultAction() {
    return null;
  }

  /**
   * The instanceof checks run in order and the first match wins, so a class that extends several
   * of these types gets the icon of the earliest check.
   */
  private static Icon getIcon(FileSystemEntry fileSystemEntry) {
    if (fileSystemEntry instanceof RasterCatalogFile) {
      return ThemeIconResources.TIF_IMAGE_ICON;
    }
    else if (fileSystemEntry instanceof DMLFile) {
      return ThemeIconResources.CHART_ICON;
    }

    else if (fileSystemEntry instanceof ShapeFile) {
      ShapeFile sf = (ShapeFile) fileSystemEntry;
      Properties properties = sf.getDefFileProperties();

      // Shape files without definition properties fall through to the generic table icon.
      if (properties != null) {
        // A missing key becomes "unknown", which matches none of the cases below and so also ends
        // at TABLE_ICON; "MULTIPOINT", for example, gets the same point icon as "POINT".
        String shapeType = properties.getProperty("ShapeType", "unknown");

        if ("POINT".equals(shapeType) || "MULTIPOINT".equals(shapeType)) {
          return ThemeIconResources.TABLE_POINT_ICON;
        }
        else if ("ARC".equals(shapeType)) {
          return ThemeIconResources.TABLE_LINE_ICON;
        }
        else if ("POLYGON".equals(shapeType)) {
          return ThemeIconResources.TABLE_SURFACE_ICON;
        }

        // TODO: MultiPatch
      }
      return ThemeIconResources.TABLE_ICON;
    }
    else if (fileSystemEntry instanceof MMLFile) {
      return ThemeIconResources.MML_ICON;
    }
    else if (fileSystemEntry instanceof LmlFile) {
      return ThemeIconResources.LML_ICON;
    }
    else if (fileSystemEntry instanceof LayerFile) {
      return ThemeIconResources.LAYER_ICON;
    }
    else {
      // Any file type not listed above gets the generic table icon.
      return ThemeIconResources.TABLE_ICON;
    }
  }

  @Override
  public INavigatorNodeActionData getActionData() {
    // LML files get no action data
    if (file instanceof LmlFile) {
      return null;
    }
    else {
      // A new action data object is built on every call, so each caller gets its own instance.
      return new GisFileNavigationNodeVisualizable(file, getCategory(), fileHandlerRegistry,
          imageReader);
    }
  }

  public File getFile() {
    return file;
  }

}
