/*
 * Save-file chooser configuration limited to the shapefile file filter; the two boolean flags go
 * unchanged to OneFileFilterSaveConfiguration.
 */
package de.gallanix.gis.shapefile.edit.createfile;

import de.gallanix.gis.gisterm.file.GisFileTypeFilters;
import de.gallanix.lib.gui.filechooser.configuration.OneFileFilterSaveConfiguration;

public class CreateShapefileFileChooserConfiguration extends OneFileFilterSaveConfiguration {

  public CreateShapefileFileChooserConfiguration() {
    super(true, false, GisFileTypeFilters.SHAPE_FILE_FILTER);
  }
}
