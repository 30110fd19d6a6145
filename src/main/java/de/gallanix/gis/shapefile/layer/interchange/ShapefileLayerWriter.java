/*
 * Writes shapefile entities into a shapefile layer. getShapefileEntityConsumer builds a consumer
 * from the layer description. That consumer derives dbf column descriptions and per-column string
 * length limits from the attribute descriptions, then creates a ShapefileExport on the layer's
 * path without its extension. Each added entity is wrapped as an IShapeEntry. Its geometry is read
 * from the layer's geometry column, and its other attributes are fetched lazily by column name
 * through a name-to-id map. The caller must close the consumer to finish the export.
 */
package de.gallanix.gis.shapefile.layer.interchange;

import de.gallanix.cadenza.integration.dbase.export.tableresult.IStringAttributeValueMaxLengthProvider;
import de.gallanix.gis.core.layer.interchange.EntityConsumerException;
import de.gallanix.gis.shapefile.IShapeEntry;
import de.gallanix.gis.shapefile.export.ShapefileExport;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileLayerDescription;
import de.gallanix.gis.shapefile.layer.ShapefileAttributeType;
import de.gallanix.gis.shapefile.layer.ShapefileTypeToAttributeTypeConverter;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.attribute.TableAttributeDescription;
import de.gallanix.lib.io.IOUtilities;

import gis.shared.shapefile.IArcEntity;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.io.UriUtilities;
import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class ShapefileLayerWriter implements IShapefileLayerWriter {

  /**
   * Owns one ShapefileExport for its whole life. The constructor creates it, add writes to it, and
   * close releases it.
   */
  private final class ShapefileEntityConsumer implements IShapfileEntityConsumer {

    private final ShapefileExport shapefileExport;
    /**
     * Maps shapefile attribute types to the table attribute types the dbf column descriptions
     * need.
     */
    private final ShapefileTypeToAttributeTypeConverter converter = new ShapefileTypeToAttributeTypeConverter();
    private final IShapefileLayerDescription layerDescription;
    /**
     * Column name to column id. The export asks for attributes by name, but entity values are
     * keyed by id. If two descriptions share a name, the later one wins.
     */
    private final Map<String, String> idByNameMap = new HashMap<String, String>();
    private final IShapefileAttributeDescription[] shapefileAttributeDescriptions;

    /**
     * Order matters here. The descriptions array has to exist before the name map, the length
     * provider and the column descriptions are built from it, and all of these are needed before
     * the export is created.
     */
    public ShapefileEntityConsumer(IShapefileLayerDescription layerDescription) throws URISyntaxException,
        MalformedURLException {
      this.layerDescription = layerDescription;
      final URI baseUri = UriUtilities.getWithoutExtension(layerDescription.getLayerConnectionDescription().getConnectionDescription().getURI());
      // The identity transformer just copies the layer's descriptions into an array that is also
      // returned by getAttributeDescriptions.
      shapefileAttributeDescriptions = CollectionUtilities.toArray(
          layerDescription.getAttributeDescriptions(),
          IShapefileAttributeDescription.class,
          new ITransformer<IShapefileAttributeDescription, IShapefileAttributeDescription>() {
            @Override
            public IShapefileAttributeDescription transform(IShapefileAttributeDescription input) {
              return input;
            }
          });
      for (IShapefileAttributeDescription attributeDescription : shapefileAttributeDescriptions) {
        idByNameMap.put(attributeDescription.getColumnName(), attributeDescription.getColumnId());
      }
      // String length limits are taken from each description's precision.
      final IStringAttributeValueMaxLengthProvider maxLengthProvider = createMaxLengthProvider(shapefileAttributeDescriptions);
      final ITableAttributeDescription[] tableAttributeDscriptions = createTableAttributeDescription(shapefileAttributeDescriptions);
      // The export gets the base path without extension, together with the derived column
      // descriptions and length limits.
      this.shapefileExport =
          new ShapefileExport(
              layerDescription.getDataSourceGeometryType(),
              baseUri.getPath(),
              tableAttributeDscriptions,
              maxLengthProvider);
    }

    /**
     * Maps every column name, geometry included, to its precision. Callers must ask only for names
     * of this layer's columns, because any other name finds no entry and the null cannot unbox to
     * the int return value.
     */
    private IStringAttributeValueMaxLengthProvider createMaxLengthProvider(
        IShapefileAttributeDescription[] attributeDescriptions) {
      final Map<String, Integer> maxLengths = new HashMap<String, Integer>();
      for (IShapefileAttributeDescription attributeDescription : attributeDescriptions) {
        maxLengths.put(attributeDescription.getColumnName(), attributeDescription.getPrecision());
      }
      final IStringAttributeValueMaxLengthProvider maxLengthProvider = new IStringAttributeValueMaxLengthProvider() {
        @Override
        public int getMaxStringLength(String attributeName) {
          return maxLengths.get(attributeName);
        }
      };
      return maxLengthProvider;
    }

    /**
     * Turns every non-SHAPE description into a table column, using the column name for both name
     * arguments. For example, [SHAPE, STRING NAME, INTEGER POP] yields two columns, NAME and POP.
     * The geometry reaches the export through getArcGeometry instead.
     */
    private ITableAttributeDescription[] createTableAttributeDescription(
        IShapefileAttributeDescription[] attributeDescriptions) {
      final List<ITableAttributeDescription> tableAttributeDescriptions = new ArrayList<ITableAttributeDescription>();
      for (IShapefileAttributeDescription attributeDescription : attributeDescriptions) {
        // skip Geometry
        if (!attributeDescription.getType().equals(ShapefileAttributeType.SHAPE)) {
          tableAttributeDescriptions.add(new TableAttributeDescription(
              attributeDescription.getColumnName(),
              attributeDescription.getColumnName(),
              converter.convert(attributeDescription.getType())));
        }
      }
      return tableAttributeDescriptions.toArray(new ITableAttributeDescription[tableAttributeDescriptions.size()]);
    }

    /**
     * Converts the entity and writes it at once. IOException is wrapped in
     * EntityConsumerException, while the UnsupportedOperationException raised for a null geometry
     * passes through unchecked.
     */
    @Override
    public void add(IShapefileEntity entity) throws EntityConsumerException {
      try {
        IShapeEntry shapeEntity = convert(entity);
        shapefileExport.write(shapeEntity);
      }
      catch (IOException exception) {
        throw new EntityConsumerException(exception);
      }
    }

    @Override
    public void close() {
      IOUtilities.close(shapefileExport);
    }

    /**
     * Reads the geometry from the value stored under the geometry description's column id, and
     * rejects null. The returned entry keeps a reference to the entity and resolves its other
     * attributes only when the export asks for them.
     */
    public IShapeEntry convert(final IShapefileEntity entity) {
      final IShapfileEntityValue value = entity.getValue(layerDescription.getGeometryAttributeDescription().getColumnId());
      Object geometryValue = value.getValue(null);
      if (geometryValue == null) {
        throw new UnsupportedOperationException("geometry with value null, is not supported");
      }
      // The geometry value must be an IArcEntity, or this cast throws ClassCastException.
      final IArcEntity arcEntity = (IArcEntity) geometryValue;
      return new IShapeEntry() {

        @Override
        public Object getAttributeValue(String attributeName) {
          // Converts the requested column name to its id through idByNameMap, then unwraps the
          // value.
          return entity.getValue(idByNameMap.get(attributeName)).getValue(null);
        }

        @Override
        public IArcEntity getArcGeometry() {
          return arcEntity;
        }
      };
    }

    @Override
    public IShapefileAttributeDescription[] getAttributeDescriptions() {
      return shapefileAttributeDescriptions;
    }
  }

  private final IShapefileLayerDescription layerDescription;

  /**
   * Stores only the description; each consumer opens its own export.
   */
  public ShapefileLayerWriter(IShapefileLayerDescription layerDescription) {
    this.layerDescription = layerDescription;
  }

  @Override
  public IShapfileEntityConsumer getShapefileEntityConsumer() throws ShapfileLayerWriterException {
    try {
      return new ShapefileEntityConsumer(layerDescription);
    }
    catch (MalformedURLException exception) {
      throw new ShapfileLayerWriterException(exception);
    }
    catch (URISyntaxException exception) {
      throw new ShapfileLayerWriterException(exception);
    }
  }
}
