/*
 * Registers the navigator node factories for GIS file kinds in a navigator node factory registry,
 * each under a fixed string key and all sharing the one image representation reader passed in.
 * Five factory classes are registered twice, once with a RepositoryResourceLocation and once with
 * an ExternalResourceLocation, each time paired with the matching GIStermModule type constant.
 */
package de.gallanix.gisterm.pro.navigator;

import de.gallanix.cadenza.core.navigator.ExternalResourceLocation;
import de.gallanix.cadenza.core.navigator.RepositoryResourceLocation;
import de.gallanix.cadenza.pro.navigator.INavigatorNodeFactoryRegistry;
import de.gallanix.gisterm.pro.navigator.gisfile.ConfigUrlResourceRootNodeFactory;
import de.gallanix.gisterm.pro.navigator.gisfile.LayerNodeFactory;
import de.gallanix.gisterm.pro.navigator.gisfile.LmlNodeFactory;
import de.gallanix.gisterm.pro.navigator.gisfile.MmlNodeFactory;
import de.gallanix.gisterm.pro.navigator.gisfile.RasterCatalogFileNodeFactory;
import de.gallanix.gisterm.pro.navigator.gisfile.ShapeFileNodeFactory;
import de.gallanix.gisterm.pro.navigator.gisfile.UrlResourceRootNodeFactory;
import de.gallanix.gisterm.pro.sketchlayer.palette.SketchPaletteNodeFactory;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.GIStermModule;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class ThemeNavigatorUtilities {

  /**
   * Throws on every call, so the class cannot be instantiated and is used only through its static
   * method.
   */
  private ThemeNavigatorUtilities() {
    super();
    throw new UnreachableCodeReachedException();
  }

  /**
   * Makes thirteen registrations in sequence on the given registry and creates new factory and
   * location objects on each call, so calling it again passes fresh instances under the same keys.
   */
  public static void addNodeFactories(
      final INavigatorNodeFactoryRegistry registry,
      final IImageRepresentationReader imageReader) {
    // The two URL resource root factories take only the image reader, with no type constant or
    // resource location.
    registry.addItemNodeFactory(
        "gis.gisterm.urlresourceroot", new ConfigUrlResourceRootNodeFactory(imageReader)); //$NON-NLS-1$
    registry.addItemNodeFactory("UrlResourceRoot", new UrlResourceRootNodeFactory(imageReader)); //$NON-NLS-1$
    // Repository-located kinds: each factory gets the non-external GIStermModule type constant and
    // a new RepositoryResourceLocation, and its key is the external variant's key without the
    // External prefix.
    registry.addItemNodeFactory(
        "MML", //$NON-NLS-1$
        new MmlNodeFactory(
            imageReader, GIStermModule.MML_TYPE, new RepositoryResourceLocation()));
    registry.addItemNodeFactory(
        "Layer", //$NON-NLS-1$
        new LayerNodeFactory(
            imageReader, GIStermModule.LAYER_TYPE, new RepositoryResourceLocation()));
    registry.addItemNodeFactory(
        "Shapefile", //$NON-NLS-1$
        new ShapeFileNodeFactory(
            imageReader, GIStermModule.SHAPE_FILE_TYPE, new RepositoryResourceLocation()));
    registry.addItemNodeFactory(
        "RasterCatalog", //$NON-NLS-1$
        new RasterCatalogFileNodeFactory(
            imageReader,
            GIStermModule.RASTER_CATALOG_TYPE,
            new RepositoryResourceLocation()));
    registry.addItemNodeFactory(
        "LML", //$NON-NLS-1$
        new LmlNodeFactory(
            imageReader, GIStermModule.LML_TYPE, new RepositoryResourceLocation()));

    // External variants reuse the same five factory classes as above and differ only in the
    // External key, the EXTERNAL_ type constant and an ExternalResourceLocation, so a change to
    // one factory class affects both variants.
    registry.addItemNodeFactory(
        "ExternalMML", //$NON-NLS-1$
        new MmlNodeFactory(
            imageReader, GIStermModule.EXTERNAL_MML_TYPE, new ExternalResourceLocation()));
    registry.addItemNodeFactory(
        "ExternalLayer", //$NON-NLS-1$
        new LayerNodeFactory(
            imageReader, GIStermModule.EXTERNAL_LAYER_TYPE, new ExternalResourceLocation()));
    registry.addItemNodeFactory(
        "ExternalShapefile", //$NON-NLS-1$
        new ShapeFileNodeFactory(
            imageReader, GIStermModule.EXTERNAL_SHAPE_FILE_TYPE, new ExternalResourceLocation()));
    registry.addItemNodeFactory(
        "ExternalRasterCatalog", //$NON-NLS-1$
        new RasterCatalogFileNodeFactory(
            imageReader,
            GIStermModule.EXTERNAL_RASTER_CATALOG_TYPE,
            new ExternalResourceLocation()));
    registry.addItemNodeFactory(
        "ExternalLML", //$NON-NLS-1$
        new LmlNodeFactory(
            imageReader, GIStermModule.EXTERNAL_LML_TYPE, new ExternalResourceLocation()));

    // The sketch palette factory, like the URL root factories, receives only the image reader.
    registry.addItemNodeFactory(
        "SketchPalette", new SketchPaletteNodeFactory(imageReader)); //$NON-NLS-1$
  }
}
