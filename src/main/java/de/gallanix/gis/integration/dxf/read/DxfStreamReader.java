/*
 * Reads a DXF stream into sketch objects in two phases: the library parses the whole stream and
 * DxfEntityCollector flattens its entities, then DxfEntityConverter turns each entity into a
 * sketch object. Entities the converter does not support yield null and are dropped from the list.
 * readDxfToSketchLayer wraps the resulting list in a named SketchLayer.
 */
package de.gallanix.gis.integration.dxf.read;

import de.caff.dxf.file.DxfEntity;
import de.caff.dxf.file.DxfException;
import de.caff.dxf.file.DxfFile;
import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.integration.dxf.read.entity.DxfEntityCollector;
import de.gallanix.gis.integration.dxf.read.entity.DxfEntityConverter;

import java.io.InputStream;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;

/**
 * Diese Klasse kann DXF Streams lesen
 */
public class DxfStreamReader {

  /**
   * Returns objects in the collector's entity order; a DxfException from parsing is rethrown as
   * DxfIntegrationException with the original as cause.
   */
  public GisGraphicsObjectList readDxf(
      final InputStream stream,
      final IProgressMonitor progressMonitor,
      final ICancelable cancelInditactor) throws DxfIntegrationException, InterruptedException {
    try {
      progressMonitor.beginTask("Parse DXF Daten", -1);
      final DxfFile dxfFile = new DxfFile(stream);
      final DxfEntityConverter converter = new DxfEntityConverter();
      final DxfEntity[] entities = new DxfEntityCollector().getAllEntities(dxfFile);
      ProgressUtilities.checkInterrupted(progressMonitor);
      // The task is restarted with one unit per entity, and worked(1) also runs for skipped
      // entities, so progress always reaches the total.
      progressMonitor.beginTask("Konvertiere DXF Entitys", entities.length);
      final GisGraphicsObjectList objectList = new GisGraphicsObjectList();
      for (int i = 0; i < entities.length; i++) {
        // Checked before each entity so that a cancel stops the loop between two conversions.
        ProgressUtilities.checkInterrupted(cancelInditactor);
        final DxfEntity entity = entities[i];
        progressMonitor.subTask("Konvertiere Entity " + entity.getClass().getName());
        final ISketchObject sketch = converter.convertToSketchObject(entity);
        if (sketch != null) {
          objectList.add(sketch);
        }
        progressMonitor.worked(1);
      }
      return objectList;
    }
    catch (final DxfException e) {
      throw new DxfIntegrationException(e);
    }
  }

  public SketchLayer readDxfToSketchLayer(
      final InputStream inputStream,
      final String layerLabel,
      final IProgressMonitor progressMonitor,
      final ICancelable cancelInditactor) throws DxfIntegrationException, InterruptedException {
    // readDxf keeps no instance state, so this fresh reader behaves as the current instance would.
    final DxfStreamReader reader = new DxfStreamReader();
    final GisGraphicsObjectList sketchObjects = reader.readDxf(
        inputStream,
        progressMonitor,
        cancelInditactor);
    final SketchLayer sketchLayer = new SketchLayer(sketchObjects);
    sketchLayer.setName(layerLabel);
    return sketchLayer;
  }
}
