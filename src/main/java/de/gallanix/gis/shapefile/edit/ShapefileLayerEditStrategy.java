/*
 * Edits the features of shapefile-backed layers by rewriting the shapefile through a conversion
 * strategy that fits each kind of change. Each edit reads the header (attribute names, shape type)
 * through ShapefileFeatureLayerHelper, builds an IShapeFileConversionStrategy for the change and
 * hands it to the helper's convertShapeFile. Both steps get the commit strategy from
 * getCommitStrategy. The only state is layersInTransaction. startTransaction adds a layer once its
 * transactional copy exists, and commitTransaction and rollbackTransaction remove it. While the
 * layer is in the set, reads and writes target the copy instead of the original. Locking is passed
 * through to the helper.
 */
package de.gallanix.gis.shapefile.edit;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.file.lock.UnableToAcquireLockException;
import de.gallanix.gis.core.geometry.CoordinateDimensionType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.pro.edit.layer.AbstractFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.TransactionFailedException;
import de.gallanix.gis.gisterm.pro.edit.layer.WriteToDatasourceDeniedException;
import de.gallanix.gis.gisterm.pro.edit.performer.FeatureSaveResult;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.shapefile.IShapeTypeVisitor;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.shapefile.conversion.ArcShapeDuplicateShapeAttributeSetException;
import de.gallanix.gis.shapefile.conversion.IShapeFileConversionStrategy;
import de.gallanix.gis.shapefile.conversion.ShapefileCommitStrategy;
import de.gallanix.lib.io.DisyIOException;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.ShapeFileHeaderData;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class ShapefileLayerEditStrategy extends AbstractFeatureLayerEditStrategy {

  /**
   * The layers whose transaction has started and not yet ended. Edits run on the event thread.
   */
  private final Set<IFeatureLayer> layersInTransaction = new HashSet<IFeatureLayer>();

  @Override
  public FeatureSaveResult applyAttributeChanges(
      final IFeatureLayerAndThemeLayerId featureLayerSelection,
      final IFeatureProxy featureProxy,
      final AttributeValuePairList editedAttributeValues) throws DisyIOException {
    // The header is read with the layer's current commit strategy, so inside a transaction the
    // attribute names come from the transactional copy and match the file that is about to be
    // rewritten.
    final ShapeFileHeaderData headerData =
        new ShapefileFeatureLayerHelper(featureLayerSelection.getFeatureLayer())
            .readShapefileHeaderData(getCommitStrategy(featureLayerSelection.getFeatureLayer()));
    final String[] attributeNames = headerData.getAttributeInfo().getAttributeNames();
    // The attribute names are passed in header order, together with the proxy of the feature to
    // change and only the edited values.
    final IShapeFileConversionStrategy strategy =
        new ModifyAttributesShapeFileConversionStrategy(
            attributeNames,
            featureProxy,
            editedAttributeValues);
    // Returns OK, or ILLEGAL_DUPLICATE_ATTRIBUTE_SET when the rewrite would produce a record whose
    // attribute set duplicates another one.
    return convertShapeFileWithResult(featureLayerSelection.getFeatureLayer(), strategy);
  }

  /**
   * Runs one conversion and turns the duplicate-attribute-set failure into a result value the
   * caller can show. Any other ArcShapeException or DisyIOException still propagates as an
   * exception.
   */
  private FeatureSaveResult convertShapeFileWithResult(
      final IFeatureLayer featureLayer,
      final IShapeFileConversionStrategy strategy) throws ArcShapeException, DisyIOException {
    try {
      new ShapefileFeatureLayerHelper(featureLayer)
          .convertShapeFile(strategy, getCommitStrategy(featureLayer));
      return FeatureSaveResult.OK;
    }
    catch (ArcShapeDuplicateShapeAttributeSetException e) {
      return FeatureSaveResult.ILLEGAL_DUPLICATE_ATTRIBUTE_SET;
    }
  }

  @Override
  public void applyGeometryChanges(
      final IFeatureLayerAndThemeLayerId featureLayerSelection,
      final IFeatureProxy featureProxy,
      final Geometry geometry) throws DisyIOException {
    final ShapeFileHeaderData headerData =
        new ShapefileFeatureLayerHelper(featureLayerSelection.getFeatureLayer())
            .readShapefileHeaderData(getCommitStrategy(featureLayerSelection.getFeatureLayer()));
    final String[] attributeNames = headerData.getAttributeInfo().getAttributeNames();
    final ShapeType shapeType = headerData.getShapeType();
    final IShapeFileConversionStrategy strategy =
        new ModifyGeometryShapeFileConversionStrategy(
            shapeType,
            attributeNames,
            featureProxy,
            geometry);
    // Unlike applyAttributeChanges and insertNew, this calls the helper directly, so an
    // ArcShapeDuplicateShapeAttributeSetException here reaches the caller as an exception and is
    // not mapped to a result.
    new ShapefileFeatureLayerHelper(featureLayerSelection.getFeatureLayer()).convertShapeFile(strategy,
        getCommitStrategy(featureLayerSelection.getFeatureLayer()));
  }

  @Override
  public FeatureSaveResult insertNew(
      final IFeatureLayerAndThemeLayerId featureLayerSelection,
      final Geometry geometry,
      final AttributeValuePairList attributes) throws DisyIOException {
    // An insert needs no header read; the strategy is built from the new geometry and its
    // attribute values alone.
    final IShapeFileConversionStrategy strategy =
        new InsertNewShapeByGeometryStrategy(geometry, attributes);
    return convertShapeFileWithResult(featureLayerSelection.getFeatureLayer(), strategy);
  }

  @Override
  public boolean isApplicable(IFeatureLayer layer) {
    return new ShapefileFeatureLayerHelper(layer).isApplicable();
  }

  @Override
  public CoordinateDimensionType getDimensionType(IFeatureLayer featureLayer)
      throws DisyIOException {
    final ShapeFileHeaderData headerData =
        new ShapefileFeatureLayerHelper(featureLayer).readShapefileHeaderData(getCommitStrategy(featureLayer));
    // The dimension type comes only from the header's shape type, so every record of the file
    // shares it.
    final ShapeType shapeType = headerData.getShapeType();
    return shapeType.getDimensionType();
  }

  @Override
  public EditGeometryType getEditGeometryType(IFeatureLayer featureLayer)
      throws DisyIOException {
    ShapeFileHeaderData data =
        new ShapefileFeatureLayerHelper(featureLayer).readShapefileHeaderData(getCommitStrategy(featureLayer));
    ShapeType shapeType = data.getShapeType();
    return getEditGeometryType(shapeType);
  }

  /**
   * Maps a shape type to an edit geometry type with a visitor. The one-element array is needed
   * because the anonymous visitor can only write through a captured final variable. The Z and M
   * variants map like the plain type: for example, PolyLineM gives MULTI_LINE and PointZ gives
   * POINT.
   */
  private EditGeometryType getEditGeometryType(ShapeType shapeType) {
    final EditGeometryType[] editGeometryType = new EditGeometryType[1];
    shapeType.accept(new IShapeTypeVisitor<RuntimeException>() {
      @Override
      public void visitPolygonZ(ShapeType type) throws RuntimeException {
        editGeometryType[0] = EditGeometryType.MULTI_POLYGON;
      }

      @Override
      public void visitPolygonM(ShapeType type) throws RuntimeException {
        editGeometryType[0] = EditGeometryType.MULTI_POLYGON;
      }

      @Override
      public void visitPolygon(ShapeType type) throws RuntimeException {
        editGeometryType[0] = EditGeometryType.MULTI_POLYGON;
      }

      @Override
      public void visitPolyLineZ(ShapeType type) throws RuntimeException {
        editGeometryType[0] = EditGeometryType.MULTI_LINE;
      }

      @Override
      public void visitPolyLineM(ShapeType type) throws RuntimeException {
        editGeometryType[0] = EditGeometryType.MULTI_LINE;
      }

      @Override
      public void visitPolyLine(ShapeType type) throws RuntimeException {
        editGeometryType[0] = EditGeometryType.MULTI_LINE;
      }

      @Override
      public void visitPointZ(ShapeType type) throws RuntimeException {
        editGeometryType[0] = EditGeometryType.POINT;
      }

      @Override
      public void visitPointM(ShapeType type) throws RuntimeException {
        editGeometryType[0] = EditGeometryType.POINT;
      }

      @Override
      public void visitPoint(ShapeType type) throws RuntimeException {
        editGeometryType[0] = EditGeometryType.POINT;
      }

      // Null shapes and multipatches have no matching edit geometry type. They throw
      // UnsupportedOperationException instead of letting a null result reach the caller.
      @Override
      public void visitNullShape(ShapeType type) throws RuntimeException {
        throwUnsupportedShapeTypeException(type);
      }

      @Override
      public void visitMultiPointZ(ShapeType type) throws RuntimeException {
        editGeometryType[0] = EditGeometryType.MULTI_POINT;
      }

      @Override
      public void visitMultiPointM(ShapeType type) throws RuntimeException {
        editGeometryType[0] = EditGeometryType.MULTI_POINT;
      }

      @Override
      public void visitMultiPoint(ShapeType type) throws RuntimeException {
        editGeometryType[0] = EditGeometryType.MULTI_POINT;
      }

      @Override
      public void visitMultiPatch(ShapeType type) throws RuntimeException {
        throwUnsupportedShapeTypeException(type);
      }

      private void throwUnsupportedShapeTypeException(ShapeType type) {
        throw new UnsupportedOperationException("Shape type not supported for edit: " + type);
      }
    });
    return editGeometryType[0];
  }

  @Override
  public void remove(
      final IFeatureLayerAndThemeLayerId featureLayerSelection,
      final IFeatureProxy[] featureProxies) throws DisyIOException {
    final IFeatureLayer featureLayer = featureLayerSelection.getFeatureLayer();
    // The names are read from whichever file is current (the original or the transactional copy),
    // so they match the file that remove rewrites.
    final String[] attributeNames = readAttributeNames(featureLayer);
    // The strategy receives every selected proxy, so one rewrite removes all of them.
    final IShapeFileConversionStrategy strategy = new RemoveShapeByAttributesStrategy(attributeNames, featureProxies);
    new ShapefileFeatureLayerHelper(featureLayer).convertShapeFile(strategy, getCommitStrategy(featureLayer));
  }

  private String[] readAttributeNames(IFeatureLayer featureLayer) throws DisyIOException {
    ShapeFileHeaderData headerData =
        new ShapefileFeatureLayerHelper(featureLayer).readShapefileHeaderData(getCommitStrategy(featureLayer));
    return headerData.getAttributeInfo().getAttributeNames();
  }

  @Override
  public void acquireLock(
      final IFeatureLayerAndThemeLayerId featureLayerSelection,
      final IFeatureProxy[] featureProxies)
      throws DisyIOException, WriteToDatasourceDeniedException, UnableToAcquireLockException {
    // Only the layer is passed to the helper; the feature proxies are not used, so the lock is
    // taken for the layer as a whole.
    new ShapefileFeatureLayerHelper(featureLayerSelection.getFeatureLayer()).acquireLock();
  }

  @Override
  public void releaseLock(final IFeatureLayer featureLayer) throws DisyIOException {
    new ShapefileFeatureLayerHelper(featureLayer).releaseLock();
  }

  @Override
  public ILayerAttributeList getEditableAttributes(IFeatureLayer featureLayer) throws DisyIOException {
    return new ShapefileFeatureLayerHelper(featureLayer).getEditableAttributes(getCommitStrategy(featureLayer));
  }

  /**
   * Between start and commit or rollback, the edits of a layer go to the transactional copy of its
   * shapefile, which the commit puts in place of the original and the rollback drops.
   */
  private ShapefileCommitStrategy getCommitStrategy(IFeatureLayer featureLayer) {
    // The lookup relies on the HashSet, that is, on the layer's equals and hashCode. A layer that
    // is not in the set writes straight to the original shapefile.
    return layersInTransaction.contains(featureLayer)
        ? ShapefileCommitStrategy.TRANSACTION
        : ShapefileCommitStrategy.AUTO_COMMIT;
  }

  @Override
  public boolean supportsTransactions() {
    return true;
  }

  @Override
  public void startTransaction(IFeatureLayer featureLayer) throws TransactionFailedException {
    try {
      // The copy is made before the layer joins the set. If copying fails, the layer stays in
      // AUTO_COMMIT and later edits keep going to the original.
      new ShapefileFeatureLayerHelper(featureLayer).createTransactionalShapefileCopy();
    }
    catch (IOException e) {
      throw new TransactionFailedException(e);
    }
    layersInTransaction.add(featureLayer);
  }

  @Override
  public void commitTransaction(IFeatureLayer featureLayer) throws TransactionFailedException {
    // The layer leaves the set before the commit is tried. If the commit throws, later edits on
    // this layer already go to the original in AUTO_COMMIT mode.
    layersInTransaction.remove(featureLayer);
    try {
      new ShapefileFeatureLayerHelper(featureLayer).commitChangesToOriginalShapefile();
    }
    catch (IOException e) {
      throw new TransactionFailedException(e);
    }
  }

  @Override
  public void rollbackTransaction(IFeatureLayer featureLayer) throws TransactionFailedException {
    // As in commitTransaction, the layer leaves the set first, so a failed delete of the copy
    // still ends the transaction state.
    layersInTransaction.remove(featureLayer);
    try {
      new ShapefileFeatureLayerHelper(featureLayer).deleteTransactionalShapefileCopy();
    }
    catch (IOException e) {
      throw new TransactionFailedException(e);
    }
  }

}
