/*
 * Writes shape entries to a shapefile. The constructor derives a dBase header from the attribute
 * descriptions and opens a stream output under the base name. Each write builds a record whose
 * columns follow the description order, pairs it with the entry's arc geometry and passes both to
 * the stream. close releases the stream output.
 */
package de.gallanix.gis.shapefile.export;

import de.gallanix.cadenza.integration.dbase.export.tableresult.AttributeNameMapping;
import de.gallanix.cadenza.integration.dbase.export.tableresult.DbaseHeaderFactory;
import de.gallanix.cadenza.integration.dbase.export.tableresult.IStringAttributeValueMaxLengthProvider;
import de.gallanix.cadenza.integration.dbase.header.IDbaseHeader;
import de.gallanix.cadenza.integration.dbase.record.DbaseRecord;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.shapefile.IShapeEntry;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import gis.services.shapefile.export.ShapeFileEntity;
import gis.shared.shapefile.IArcEntity;
import gis.shared.shapefile.ShapefileStreamOutput;

import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

public class ShapefileExport implements IShapefileExport {
  private final ITableAttributeDescription[] attributeDescriptions;
  private final IDbaseHeader dbaseHeader;
  private final ShapefileStreamOutput shapeOut;

  public ShapefileExport(
      ShapeType shapeType,
      String shapeFileBaseName,
      ITableAttributeDescription[] attributeDescriptions,
      IStringAttributeValueMaxLengthProvider maxLengthProvider) {
    // Every argument except maxLengthProvider must be non-null, and so must each description in
    // the array.
    Ensure.ensureArgumentNotNull(shapeType);
    Ensure.ensureArgumentNotNull(shapeFileBaseName);
    Ensure.ensureArgumentNotNull(attributeDescriptions);
    Ensure.ensureArgumentArrayContentsNotNull(attributeDescriptions); // INFO: arrays may not get null in here.
    this.attributeDescriptions = attributeDescriptions;

    // A new name mapping is created for each export and handed only to the header factory; this
    // class does not keep it.
    final AttributeNameMapping attributeNameMapping = new AttributeNameMapping();
    dbaseHeader = new DbaseHeaderFactory(
        attributeDescriptions, maxLengthProvider, attributeNameMapping).createHeader();
    
    // The output is opened during construction, so a constructed export is already bound to the
    // base name until it is closed.
    shapeOut = new ShapefileStreamOutput(shapeFileBaseName, dbaseHeader, shapeType);

  }

  @Override
  public void close() throws IOException {
    shapeOut.close();
  }

  @Override
  public void write(IShapeEntry entry) throws IOException {
    // The record is built before the geometry is read; both go into a single entity, so attributes
    // and geometry stay paired.
    final DbaseRecord record = createDBData(entry);
    final IArcEntity geometry = entry.getArcGeometry();
    final ShapeFileEntity arcEntity = new ShapeFileEntity(geometry, record);
    shapeOut.writeEntity(arcEntity);
  }

  private DbaseRecord createDBData(IShapeEntry entry) {
    // Index i in the record matches description i, because the header was built from the same
    // array in the same order. Each value is looked up on the entry by the description's name.
    final DbaseRecord record = new DbaseRecord(dbaseHeader);
    for (int i = 0; i < attributeDescriptions.length; i++) {
      record
          .setAttributeValue(i, entry
              .getAttributeValue(attributeDescriptions[i].getName()));
    }
    return record;
  }

}
