/*
 * Gives shapefile editing access to the files behind a feature layer. Every operation first
 * resolves the layer's shapefile path through its data provider's query. It then rewrites the
 * shapefile (the original or the working copy chosen by the commit strategy), creates, commits or
 * deletes the transactional copy, checks write permission and locks the .shp file, or reads the
 * header to list the attributes. Only isApplicable handles a layer without a shapefile query; the
 * other methods dereference the query without a null check and so require one.
 */
package de.gallanix.gis.shapefile.edit;

import de.gallanix.cadenza.core.file.lock.FileLocker;
import de.gallanix.cadenza.core.file.lock.UnableToAcquireLockException;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gisterm.pro.edit.layer.WriteToDatasourceDeniedException;
import de.gallanix.gis.shapefile.conversion.IShapeFileConversionStrategy;
import de.gallanix.gis.shapefile.conversion.ShapefileCommitStrategy;
import de.gallanix.gis.shapefile.conversion.ShapefileConversionFilesHandler;
import de.gallanix.gis.shapefile.conversion.ShapefileConverter;
import de.gallanix.gis.shapefile.input.ShapefileFileInput;
import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.management.Query;
import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.map.layer.datasource.FeatureLayerDataProvider;
import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBInfo;
import gis.shared.shapefile.ShapeFileHeaderData;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.util.Ensure;

public class ShapefileFeatureLayerHelper implements IShapefileFeatureLayerHelper {

  private final IFeatureLayer featureLayer;

  public ShapefileFeatureLayerHelper(IFeatureLayer featureLayer) {
    Ensure.ensureArgumentNotNull(featureLayer);
    this.featureLayer = featureLayer;
  }

  /**
   * Rewrites the shapefile that the commit strategy names (the original or its transactional copy)
   * in place. The strategy decides for each entry, and entries may also be added.
   */
  @Override
  public void convertShapeFile(IShapeFileConversionStrategy strategy, ShapefileCommitStrategy commitStrategy)
      throws ArcShapeException, DisyIOException {
    ShapefileConverter converter = new ShapefileConverter(getWorkingCopyPath(commitStrategy));
    converter.convert(strategy);
  }

  private String getWorkingCopyPath(ShapefileCommitStrategy commitStrategy) {
    // The query path carries no extension, and the commit strategy maps it to the path actually
    // worked on.
    return commitStrategy.getWorkingCopyPath(getShapeFileQueryIfAny().getFilePath());
  }

  /**
   * Copies the shapefile to the working copy that ShapefileCommitStrategy.TRANSACTION writes to.
   */
  @Override
  public void createTransactionalShapefileCopy() throws IOException {
    ShapefileConversionFilesHandler.createTransactionalShapefileCopy(getShapeFileQueryIfAny().getFilePath());
  }

  @Override
  public void commitChangesToOriginalShapefile() throws IOException {
    ShapefileConversionFilesHandler.commitTransactionalChanges(getShapeFileQueryIfAny().getFilePath());
  }

  @Override
  public void deleteTransactionalShapefileCopy() throws IOException {
    ShapefileConversionFilesHandler.deleteTransactionalShapeFiles(getShapeFileQueryIfAny().getFilePath());
  }

  @Override
  public boolean isApplicable() {
    ShapefileQuery shapefileQuery = getShapeFileQueryIfAny();
    // The layer qualifies only when it has a shapefile query and that query's path is a file URL.
    return shapefileQuery != null && UrlUtilities.representsFileUrl(shapefileQuery.getFilePath());
  }

  @Override
  public void acquireLock() throws DisyIOException,
      WriteToDatasourceDeniedException,
      UnableToAcquireLockException {
    File shpFile = getShapeFileFile();
    // Permissions are checked before locking, so a read-only folder or file fails with
    // WriteToDatasourceDeniedException before any lock is taken. Only the .shp file itself is
    // locked.
    checkCanWriteShapefileFiles(shpFile);
    FileLocker locker = new FileLocker(shpFile);
    locker.acquireLock();
  }

  private void checkCanWriteShapefileFiles(File shpFile) throws WriteToDatasourceDeniedException {
    // The index and attribute files share the base name, e.g. ".../roads.shp" gives
    // ".../roads.shx" and ".../roads.dbf".
    File shxFile = new File(FileUtilities.removeExtension(shpFile.getAbsolutePath()) + ".shx");
    File dbfFile = new File(FileUtilities.removeExtension(shpFile.getAbsolutePath()) + ".dbf");
    checkCanWrite(shpFile);
    checkCanWrite(shxFile);
    checkCanWrite(dbfFile);
  }

  private void checkCanWrite(File file) throws WriteToDatasourceDeniedException {
    // The folder is checked before the file, and the exception message names whichever one was
    // denied first.
    if (!net.gallanix.commons.core.io.FileUtilities.canActuallyWrite(file.getParentFile())) {
      throw new WriteToDatasourceDeniedException("Write denied on folder " + file.getParentFile().getAbsolutePath());
    }
    if (!net.gallanix.commons.core.io.FileUtilities.canActuallyWrite(file)) {
      throw new WriteToDatasourceDeniedException("Write denied on file " + file.getAbsolutePath());
    }
  }

  @Override
  public void releaseLock() throws DisyIOException {
    File fileToLock = getShapeFileFile();
    // A new locker is built on the same .shp path that acquireLock used.
    FileLocker locker = new FileLocker(fileToLock);
    locker.releaseLock();
  }

  private File getShapeFileFile() {
    ShapefileQuery shapeFileQuery = getShapeFileQueryIfAny();
    String filePath = shapeFileQuery.getFilePath();
    URL url;
    try {
      // The query path is a URL without extension, so ".shp" is appended, e.g. "file:/data/roads"
      // becomes "file:/data/roads.shp". A malformed URL is treated as unreachable.
      url = new URL(filePath + ".shp");
    }
    catch (MalformedURLException e) {
      throw new UnreachableCodeReachedException(e);
    }
    return FileUtilities.toFile(url);
  }

  private ShapefileQuery getShapeFileQueryIfAny() {
    IFeatureLayerDataProvider dataProvider = featureLayer.getFeatureLayerDataProvider();
    // Returns null for layers not backed by a FeatureLayerDataProvider, and for layers whose query
    // is not a shapefile query.
    if (!(dataProvider instanceof FeatureLayerDataProvider)) {
      return null;
    }
    FeatureLayerDataProvider featureLayerDataProvider = (FeatureLayerDataProvider) dataProvider;
    Query query = featureLayerDataProvider.getQuery();
    if (!(query instanceof ShapefileQuery)) {
      return null;
    }
    return (ShapefileQuery) query;
  }

  @Override
  public ILayerAttributeList getEditableAttributes(ShapefileCommitStrategy commitStrategy) throws DisyIOException {
    // The header comes from the path the commit strategy selects, so with the transactional
    // strategy the columns listed are those of the working copy.
    ShapeFileHeaderData headerData = readShapefileHeaderData(commitStrategy);
    DBInfo attributeInfo = headerData.getAttributeInfo();
    IColumnAttribute[] attributes = attributeInfo.toColumnAttributes();
    return new LayerAttributeList(attributes);
  }

  @Override
  public ShapeFileHeaderData readShapefileHeaderData(ShapefileCommitStrategy commitStrategy) throws DisyIOException {
    // The input stays null if the constructor throws, and the finally block still passes it to
    // IOUtilities.close.
    ShapefileFileInput input = null;
    try {
      input = new ShapefileFileInput(getWorkingCopyPath(commitStrategy));
      return input.readHeader();
    }
    catch (IOException e) {
      // An IOException from opening or reading the file is rethrown as DisyIOException with the
      // cause attached.
      throw new DisyIOException("Error reading shapefile header", e);
    }
    finally {
      IOUtilities.close(input);
    }
  }

  @Override
  public IFeatureLayer getFeatureLayer() {
    return featureLayer;
  }
}
