/*
 * Registers DXF as an openable GIS file type when the Pro module is initialized. It gets the
 * required GIS file type extension from the platform, registers the DXF type with its open
 * handler, adds a file chooser filter for that type and adds the dxf extension to the overall
 * theme filters. It lists the GISterm Pro module as a required dependency.
 */
package de.gallanix.gis.integration.dxf;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.pro.AbstractProModule;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.GisFileTypeFilters;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeExtension;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeRegistry;
import de.gallanix.gisterm.pro.GIStermProModule;

public class DxfGisImportModule extends AbstractProModule {

  @Override
  public void initialize(IProInitializationContext context) {
    final IExtensionProvider<IPlatformExtension> platformExtensionPoints = context.getPlatform()
        .getExtensionProvider();
    // Fetched as a required extension, so this setup relies on the GIS file type extension being
    // provided by the platform.
    final IGisFileTypeExtension gisFileTypeExtension = platformExtensionPoints
        .getRequiredExtension(IGisFileTypeExtension.class);

    // The one extension string feeds both the file type and the overall filters, so the two stay
    // consistent.
    final String dxfExtension = "dxf";
    final GisFileType dxfFileType = new GisFileType("DXF-Dateien", dxfExtension);

    final IGisFileTypeRegistry gisFileTypeRegistry = gisFileTypeExtension
        .getGisFileTypeRegistry();
    gisFileTypeRegistry.addFileType(dxfFileType, new DxfOpenHandler());

    gisFileTypeRegistry.addChoosableFileFilter(GisFileTypeFilters.createStandardFileFilter(dxfFileType));
    GisFileTypeFilters.addThemeExtensionToOverallFilters(dxfExtension);
  }

  @Override
  public String[] getRequiredDependencies() {
    // The dependency is named by its fully qualified class name.
    return new String[] { GIStermProModule.class.getName() };
  }

  @Override
  public IModuleDescription getModuleDescription() {
    return new DxfGisImportModuleDescription();
  }
}
