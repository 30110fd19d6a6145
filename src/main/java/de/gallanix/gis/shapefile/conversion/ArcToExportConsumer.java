/*
 * Receives each entity read from an input shapefile, lets the conversion strategy transform it and
 * writes the result to the export. Checked failures are rewrapped as ArcShapeException types, the
 * exception type consume declares.
 */
package de.gallanix.gis.shapefile.conversion;

import de.gallanix.gis.shapefile.IShapeEntry;
import de.gallanix.gis.shapefile.export.ShapefileExport;

import gis.shared.shapefile.ArcConsumer;
import gis.shared.shapefile.ArcDBEntity;
import gis.shared.shapefile.ArcShapeException;

import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

public class ArcToExportConsumer implements ArcConsumer {

  private final ShapefileExport export;
  private final IShapeFileConversionStrategy strategy;

  public ArcToExportConsumer(ShapefileExport export, IShapeFileConversionStrategy strategy) {
    Ensure.ensureArgumentNotNull(export);
    Ensure.ensureArgumentNotNull(strategy);
    this.export = export;
    this.strategy = strategy;
  }

  public void consume(ArcDBEntity entity, int entitiesRead) throws ArcShapeException {
    try {
      IShapeEntry entry = new ArcDBShapeFileEntry(entity);
      // a null result from the strategy means the entry is skipped
      IShapeEntry convertedEntry = strategy.convert(entry);
      if (convertedEntry != null) {
        export.write(convertedEntry);
      }
    }
    catch (IOException e) {
      throw new ArcShapeException(e);
    }
    catch (DuplicateShapeAttributeSetException e) {
      // Kept as its own subtype so callers catching ArcShapeException can still tell a duplicate
      // attribute set from an I/O failure.
      throw new ArcShapeDuplicateShapeAttributeSetException(e);
    }
  }

}
