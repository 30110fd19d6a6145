/*
 * Dispatches a style edit by selection size. A single properties object opens the detailed
 * single-object editor; any other count goes to the bulk editor, which applies one setting to all
 * of them.
 */
package de.gallanix.gisterm.pro.sketchlayer.properties;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;

import java.awt.Component;

public class SketchGraphicsPropertiesEditor {

  public static void execute(
      Component parentComponent,
      GisGraphicsObjectList objectList,
      ISketchGraphicsProperties[] properties,
      IImagedSignatureEditConfiguration pointEditConfiguration) {
    // Exactly one element selects the local editor. An empty array also takes the else branch,
    // where the bulk editor reads element 0 and throws.
    if (properties.length == 1) {
      new LocalGraphicsPropertiesEditor(pointEditConfiguration).editProperties(
          parentComponent,
          objectList,
          properties[0]);
    }
    else {
      new GlobalGraphicsPropertiesEditor().performEdit(parentComponent, objectList, properties);
    }
  }
}
