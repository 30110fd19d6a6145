/*
 * Reads a shapefile layer as a stream of entities. The reader keeps only the layer description,
 * and each call to getIterableShapfileEntities opens a fresh ShapefileInput on the layer's URI
 * with its extension removed. The iterable walks that input record by record and turns each record
 * into a ShapefileEntity. Each value is keyed by the column id of an attribute description, and
 * the geometry comes from the record's shape. The caller owns the returned iterable and must close
 * it to release the input.
 */
package de.gallanix.gis.shapefile.layer.interchange;

import de.gallanix.gis.shapefile.input.ShapefileInput;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileLayerDescription;
import de.gallanix.gis.shapefile.layer.ShapefileAttributeType;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logging;

import gis.shared.shapefile.ArcDBEntity;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBEntity;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.io.UriUtilities;
import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class ShapefileLayerReader implements IShapefileLayerReader {

  /**
   * Only held here; nothing is opened until getIterableShapfileEntities is called.
   */
  private final IShapefileLayerDescription layerDescription;

  /**
   * Holds one open input together with the attribute descriptions used to build every entity it
   * yields.
   */
  final static class IterableShapefileEntities implements IIterableShapefileEntities {

    /**
     * Shared by every iterator this object returns, and closed by close().
     */
    final ShapefileInput shapefileInput;
    private final IShapefileAttributeDescription[] attributeDescriptions;

    /**
     * Strips the extension from the connection URI so the input gets a base path. Turning it into
     * a URL and opening the input can raise any of the four declared exceptions.
     */
    public IterableShapefileEntities(IShapefileLayerDescription layerDescription) throws URISyntaxException,
        ArcShapeException, MalformedURLException, IOException {
      final URI baseUri = UriUtilities.getWithoutExtension(layerDescription.getLayerConnectionDescription().getConnectionDescription().getURI());
      shapefileInput = new ShapefileInput(baseUri.toURL().toString());
      // The identity transformer only copies the layer's descriptions into an array. Their order
      // fixes the order of values in each entity.
      attributeDescriptions = CollectionUtilities.toArray(
          layerDescription.getAttributeDescriptions(),
          IShapefileAttributeDescription.class,
          new ITransformer<IShapefileAttributeDescription, IShapefileAttributeDescription>() {
            @Override
            public IShapefileAttributeDescription transform(IShapefileAttributeDescription input) {
              return input;
            }
          });
    }

    @Override
    public Iterator<IShapefileEntity> iterator() {
      // Each call creates a new iterator object, but all of them read from the single
      // shapefileInput created in the constructor.
      return new Iterator<IShapefileEntity>() {

        @Override
        public void remove() {
          throw new UnsupportedOperationException();
        }

        @Override
        public IShapefileEntity next() {
          // Takes the next record from the shared input and maps it through convert.
          final ArcDBEntity arcEntity = shapefileInput.next();
          return convert(arcEntity);
        }

        @Override
        public boolean hasNext() {
          // A read error is logged at debug level and rethrown unchecked, so a partly read layer
          // is not taken as complete.
          try {
            return shapefileInput.hasNext();
          }
          catch (ArcShapeException | IOException exception) {
            logger.debug(exception);
            throw new IllegalStateException(exception);
          }
        }
      };
    }

    /**
     * Builds one value per attribute description, in array order. A SHAPE-typed description takes
     * the record's geometry, and any other type takes the dbf attribute looked up by column name.
     * For example, descriptions [SHAPE with id g, STRING named NAME with id c1] give the values
     * (g, shape) and (c1, the record's NAME value).
     */
    protected IShapefileEntity convert(ArcDBEntity arcEntity) {
      DBEntity dbfEntity = arcEntity.getAttrib();
      List<IShapfileEntityValue> values = new ArrayList<IShapfileEntityValue>();
      for (IShapefileAttributeDescription attributeDescription : attributeDescriptions) {
        if (attributeDescription.getType().equals(ShapefileAttributeType.SHAPE)) {
          values.add(new ShapefileEntityValue(attributeDescription.getColumnId(), arcEntity.getShape()));
        }
        else {
          values.add(new ShapefileEntityValue(
              attributeDescription.getColumnId(),
              dbfEntity.getAttributeValue(attributeDescription.getColumnName())));
        }
      }
      // The entity's values are looked up later by column id, which is why each value carries its
      // description's id.
      return new ShapefileEntity(values);
    }

    @Override
    public IShapefileAttributeDescription[] getAttributeDescriptions() {
      return attributeDescriptions;
    }

    @Override
    public void close() {
      // Releases the input this iterable opened.
      IOUtilities.close(shapefileInput);
    }
  }

  /**
   * Static, so the iterators' hasNext can log without a reference to the reader.
   */
  final static ILogger logger = Logging.getLogger(ShapefileLayerReader.class);

  public ShapefileLayerReader(IShapefileLayerDescription layerDescription) {
    this.layerDescription = layerDescription;
  }

  @Override
  public IIterableShapefileEntities getIterableShapfileEntities() throws ShapefileLayerReaderException {
    try {
      return new IterableShapefileEntities(layerDescription);
    }
    catch (ArcShapeException exception) {
      throw new ShapefileLayerReaderException(exception);
    }
    catch (MalformedURLException exception) {
      throw new ShapefileLayerReaderException(exception);
    }
    catch (URISyntaxException exception) {
      throw new ShapefileLayerReaderException(exception);
    }
    catch (IOException exception) {
      throw new ShapefileLayerReaderException(exception);
    }
  }

}
