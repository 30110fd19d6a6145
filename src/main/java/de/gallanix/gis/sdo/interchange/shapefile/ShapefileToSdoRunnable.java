/*
 * Imports a shapefile layer into an SDO layer as one progress-monitored task. Shapefile records
 * flow through ShapefileToSdoEntityConverter into an SdoLayerWriter. The writer then validates the
 * layer, and the outcome goes into the report. Rejected features and write errors can optionally
 * be written to an error shapefile, and the import is committed only when the configuration flags
 * allow it. The outer finally block calls rollback on every exit path, including after a commit or
 * an early return. Reader and writer checked failures are rethrown as InvocationTargetException,
 * so callers handle a single exception type.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.sdo.ITargetGeometryToArcEntityConverter;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.interchange.IErrorProvider;
import de.gallanix.gis.sdo.interchange.IIterableSdoEntities;
import de.gallanix.gis.sdo.interchange.ISdoEntityConsumer;
import de.gallanix.gis.sdo.interchange.ISdoLayerWriter;
import de.gallanix.gis.sdo.interchange.ISdoLayerWriterConfiguration;
import de.gallanix.gis.sdo.interchange.ISdoValueProvider;
import de.gallanix.gis.sdo.interchange.IdentifierAttributeValueProviderFactory;
import de.gallanix.gis.sdo.interchange.SdoLayerWriter;
import de.gallanix.gis.sdo.interchange.SdoLayerWriterConfigurationFactory;
import de.gallanix.gis.sdo.interchange.SdoLayerWriterException;
import de.gallanix.gis.sdo.interchange.shapefile.messages.ShapefileToSdoInterchangeMessages;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileLayerDescription;
import de.gallanix.gis.shapefile.layer.ShapefileAttributeType;
import de.gallanix.gis.shapefile.layer.interchange.IIterableShapefileEntities;
import de.gallanix.gis.shapefile.layer.interchange.IShapefileToShapefileEntityConverter;
import de.gallanix.gis.shapefile.layer.interchange.IShapfileEntityConsumer;
import de.gallanix.gis.shapefile.layer.interchange.ShapefileLayerReader;
import de.gallanix.gis.shapefile.layer.interchange.ShapefileLayerReaderException;
import de.gallanix.gis.shapefile.layer.interchange.ShapefileLayerWriter;
import de.gallanix.gis.shapefile.layer.interchange.ShapefileToShapefileEntityConverter;
import de.gallanix.gis.shapefile.layer.interchange.ShapefileToShapefileWriter;
import de.gallanix.gis.shapefile.layer.interchange.ShapefileToShapefileWriterException;
import de.gallanix.gis.shapefile.layer.interchange.ShapfileLayerWriterException;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.ArrayUtilities;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.commons.core.util.ITransformer;

public final class ShapefileToSdoRunnable implements INonInterruptableRunnableWithProgress {

  /**
   * Used only to log rollback failures at debug level.
   */
  private static final ILogger logger = Logging.getLogger(ShapefileToSdoRunnable.class);

  /**
   * Supplies the layer descriptions, attribute mapping, primary key, tolerance and the validate,
   * import and error-export flags.
   */
  private final IShapefileToSdoConfiguration configuration;

  /**
   * One report per runnable, filled in by run; read it only after run returns, because before that
   * allFeaturesValid reports false.
   */
  private final ShapefileToSdoReport report = new ShapefileToSdoReport();

  public ShapefileToSdoRunnable(final IShapefileToSdoConfiguration configuration) {
    this.configuration = configuration;
  }

  public IShapefileToSdoReport getReport() {
    return report;
  }

  /**
   * Each phase restarts the monitor with beginTask and an unknown amount of work (-1); done is
   * called once, in the finally block.
   */
  @Override
  public void run(final IProgressMonitor monitor) throws InvocationTargetException {
    monitor.beginTask(ShapefileToSdoInterchangeMessages.ShapefileToSdoRunnable_InitalizeImportTaskLabel, -1);
    // Declared outside the try so the finally block can roll it back; it stays null if building
    // the reader or the writer configuration throws.
    ISdoLayerWriter sdoLayerWriter = null;
    try {
      final ShapefileLayerReader shapefileLayerReader = new ShapefileLayerReader(configuration.getShapefileLayerDescription());
      final ISdoLayerDescription sdoLayerDescription = configuration.getSdoLayerDescription();
      // This configuration is also reused after the import, for the error shapefile's attribute
      // layout, its geometry type and the geometry converters.
      final ISdoLayerWriterConfiguration layerWriterConfiguration = SdoLayerWriterConfigurationFactory.createConfiguration(
          sdoLayerDescription,
          configuration.getPrimaryKeyAttributeDescription(),
          configuration.getGeometryTolerance());
      sdoLayerWriter = new SdoLayerWriter(layerWriterConfiguration);

      // These three are declared before the inner try so its finally block can pass them to
      // IOUtilities.close even when an earlier step failed.
      IIterableShapefileEntities iterableShapefileEntities = null;
      ShapefileToSdoWriter shapefileToSdoWriter = null;
      ISdoEntityConsumer sdoEntityConsumer = null;
      try {
        monitor.beginTask(ShapefileToSdoInterchangeMessages.ShapefileToSdoRunnable_LoadShapefileTaskLabel, -1);
        iterableShapefileEntities = shapefileLayerReader.getIterableShapfileEntities();
        sdoEntityConsumer = sdoLayerWriter.getSdoEntityConsumer();
        // Providers for identifier attributes, used by the entity converter when an attribute has
        // no mapped shapefile column.
        final Map<ISdoAttributeDescription, ISdoValueProvider<Object>> valueProvider = IdentifierAttributeValueProviderFactory.getIdentifierAttributeValueProvider(sdoLayerDescription);
        // Geometries are converted with the SRID of the target SDO layer.
        shapefileToSdoWriter = new ShapefileToSdoWriter(iterableShapefileEntities, sdoEntityConsumer, new ShapefileToSdoEntityConverter(
            new ShapefileToSdoValueConverter(sdoLayerDescription.getSrid()), configuration.getAttributeMapping(), valueProvider));
        // Streams every record into the SDO consumer; the errors it records are queried later
        // through isErrorOccured and getErrors.
        shapefileToSdoWriter.execute();
      }
      catch (final ShapefileLayerReaderException exception) {
        throw new InvocationTargetException(exception);
      }
      finally {
        // Both resources are closed before validation starts, and also when execute fails.
        IOUtilities.close(iterableShapefileEntities);
        IOUtilities.close(sdoEntityConsumer);
      }
      monitor.beginTask(ShapefileToSdoInterchangeMessages.ShapefileToSdoRunnable_ValidateFeatureTaskLabel, -1);
      // Database-side validation of what was written; the result is kept separately because
      // writeErrorShapefile needs it on its own.
      final boolean isValide = sdoLayerWriter.validate();
      // Both checks must pass: for example, a successful validation with one write error still
      // gives false. The writer is non-null here, since any failure above has already left the
      // method.
      report.setAllFeaturesValid(isValide && !shapefileToSdoWriter.isErrorOccured());
      if (!report.allFeaturesValid() && configuration.isErrorExportEnabled()) {
        monitor.beginTask(ShapefileToSdoInterchangeMessages.ShapefileToSdoRunnable_WriteErrorShapefileTaskLabel, -1);
        writeErrorShapefile(sdoLayerWriter, sdoLayerDescription, layerWriterConfiguration, shapefileToSdoWriter, isValide);
      }
      // Commit valid imports unless only validating; commit invalid ones only if importing in the error case is enabled
      if ((!report.allFeaturesValid() || configuration.isOnlyValidateEnabled())
          && (report.allFeaturesValid() || !configuration.isImportInErrorCaseEnabled())) {
        // Tracing the condition: a valid import with only-validate set returns here, an invalid
        // import with import-in-error-case disabled returns here, and an invalid import with it
        // enabled goes on to commit.
        return;
      }
      monitor.beginTask(ShapefileToSdoInterchangeMessages.ShapefileToSdoRunnable_CommitFeatureTaskLabel, -1);
      sdoLayerWriter.commit();
    }
    catch (final SdoLayerWriterException exception) {
      throw new InvocationTargetException(exception);
    }
    finally {
      // This runs on every exit, so the rollback label is shown even after a successful commit.
      monitor.beginTask(ShapefileToSdoInterchangeMessages.ShapefileToSdoRunnable_RollbackImportTaskLabel, -1);
      rollback(sdoLayerWriter);
      monitor.done();
    }
  }

  /**
   * Creates the error shapefile from the configured connection description, the writer
   * configuration's invalid-entity attributes and error geometry type, and the layer dimension. It
   * then appends validation failures, followed by write errors, through a single consumer. Each
   * section runs only when it has something to report. The errorProvider is the
   * ShapefileToSdoWriter that performed the import.
   */
  private void writeErrorShapefile(final ISdoLayerWriter sdoLayerWriter, final ISdoLayerDescription sdoLayerDescription, final ISdoLayerWriterConfiguration layerWriterConfiguration,
      IErrorProvider<IIterableShapefileEntities> errorProvider, final boolean isValide) throws SdoLayerWriterException, InvocationTargetException {
    IShapfileEntityConsumer shapefileEntityConsumer = null;
    try {
      final IShapefileLayerDescription errorShapefileLayerDescription = ShapefileLayerDescriptionFactory.create(configuration.getErrorShapefileConnectionDescription(),
          layerWriterConfiguration.getInvalidEntityAttributeDescriptions(), layerWriterConfiguration.getErrorGeometryType(), sdoLayerDescription.getDimension());
      final ShapefileLayerWriter shapefileLayerWriter = new ShapefileLayerWriter(errorShapefileLayerDescription);
      shapefileEntityConsumer = shapefileLayerWriter.getShapefileEntityConsumer();
      // Invalid database entities are written first, so they precede write errors in the output
      // file.
      if (!isValide) {
        writeDatabaseValidtionResultToErrorShapefile(sdoLayerWriter, shapefileEntityConsumer, errorShapefileLayerDescription,
            shapefileLayerWriter, layerWriterConfiguration.getTargetGeometryToArcEntityConverter());
      }
      if (errorProvider.isErrorOccured()) {
        writeDatabaseWriteErrorsToErrorShapefile(errorProvider.getErrors(), shapefileEntityConsumer, errorShapefileLayerDescription, layerWriterConfiguration.getArcEntitytoArcEntityConverter());
      }
    }
    catch (final ShapfileLayerWriterException exception) {
      throw new InvocationTargetException(exception);
    }
    finally {
      // Closed here whether or not either section ran or failed.
      IOUtilities.close(shapefileEntityConsumer);
    }
  }

  /**
   * Copies the shapefile records that failed to be written into the error shapefile. Their columns
   * are matched by the shapefile-to-shapefile variant of createErrorFileMapping, and their
   * geometries go through the arc entity converter.
   */
  private void writeDatabaseWriteErrorsToErrorShapefile(final IIterableShapefileEntities iterableErrorShapefileEntities, final IShapfileEntityConsumer shapefileEntityConsumer,
      final IShapefileLayerDescription errorShapefileLayerDescription, final IArcEntitytoArcEntityConverter arcEntityToArcEntityConverter) throws InvocationTargetException {
    try {
      // The target columns come from the error file and the source columns from the failed
      // records.
      final IShapefileToShapefileEntityConverter converter = new ShapefileToShapefileEntityConverter(createErrorFileMapping(errorShapefileLayerDescription.getAttributeDescriptions(),
          iterableErrorShapefileEntities.getAttributeDescriptions()), new ShapefileToShapefileValueConverter(arcEntityToArcEntityConverter));
      final ShapefileToShapefileWriter shapefileToShapefileWriter = new ShapefileToShapefileWriter(iterableErrorShapefileEntities, shapefileEntityConsumer, converter);
      shapefileToShapefileWriter.execute();
    }
    catch (final ShapefileToShapefileWriterException exception) {
      throw new InvocationTargetException(exception);
    }
  }

  /**
   * Reads the entities that the database rejected during validation and writes them to the error
   * shapefile. Error file columns are paired with SDO attributes by position, and geometries are
   * converted back to arc entities.
   */
  private void writeDatabaseValidtionResultToErrorShapefile(final ISdoLayerWriter sdoLayerWriter, final IShapfileEntityConsumer shapefileEntityConsumer,
      final IShapefileLayerDescription errorShapefileLayerDescription, final ShapefileLayerWriter shapefileLayerWriter, final ITargetGeometryToArcEntityConverter jgeometryToArcEntityConverter)
      throws SdoLayerWriterException, InvocationTargetException {
    SdoToShapefileWriter sdoToShapefileWriter = null;
    IIterableSdoEntities invalidEntities = null;
    try {
      invalidEntities = sdoLayerWriter.getInvalidEntities();
      // Pairing is positional, so the error file's column order must match the order of the
      // invalid entities' attribute descriptions.
      final Map<IShapefileAttributeDescription, ISdoAttributeDescription> errorFileMapping = createErrorFileMapping(errorShapefileLayerDescription.getAttributeDescriptions(), invalidEntities.getAttributeDescriptions());
      sdoToShapefileWriter = new SdoToShapefileWriter(invalidEntities, shapefileEntityConsumer,
          new SdoToShapefileEntityConverter(new SdoToShapefileValueConverter(jgeometryToArcEntityConverter), errorFileMapping));
      sdoToShapefileWriter.execute();
    }
    catch (final SdoToShapefileWriterException exception) {
      throw new InvocationTargetException(exception);
    }
    finally {
      // Closed even if conversion fails, after the consumer has been written to.
      IOUtilities.close(invalidEntities);
    }
  }

  /**
   * Rollback failures are logged and swallowed because an exception thrown from a finally block
   * would replace the exception already propagating from run.
   */
  private void rollback(final ISdoLayerWriter sdoLayerWriter) {
    // Null when setup failed before the writer was created.
    if (sdoLayerWriter == null) {
      return;
    }
    try {
      sdoLayerWriter.rollback();
    }
    catch (final SdoLayerWriterException exception) {
      logger.debug(exception);
    }
  }

  /**
   * For each error-file column, picks the first source column that satisfies this rule: the
   * primary key column matches the shapefile column mapped to the primary key; a SHAPE source
   * matches only a SHAPE target; any other column matches by name. For example, target NAME is
   * rejected against a SHAPE source and accepted against a source named NAME.
   */
  private Map<IShapefileAttributeDescription, IShapefileAttributeDescription> createErrorFileMapping(final Iterable<IShapefileAttributeDescription> targetAttributeDescriptions,
      final IShapefileAttributeDescription[] sourceAttributeDescriptions) {
    final ISdoAttributeDescription primaryKeyAttributeDescription = configuration.getPrimaryKeyAttributeDescription();
    // The shapefile column that fed the primary key during import; it is looked up once, outside
    // the loop.
    final IShapefileAttributeDescription shapefileAttributeDescription = configuration.getAttributeMapping().get(primaryKeyAttributeDescription);
    final Map<IShapefileAttributeDescription, IShapefileAttributeDescription> mapping = new HashMap<IShapefileAttributeDescription, IShapefileAttributeDescription>();
    for (final IShapefileAttributeDescription targetAttributeDescription : targetAttributeDescriptions) {
      final IShapefileAttributeDescription sourceAttributeDescription = ArrayUtilities.getFirst(sourceAttributeDescriptions, new IPredicate<IShapefileAttributeDescription>() {

        @Override
        public boolean evaluate(final IShapefileAttributeDescription value) {
          // The primary key is compared by column id rather than by name, so a renamed source
          // column still maps to it.
          if (targetAttributeDescription.getColumnId().equals(primaryKeyAttributeDescription.getColumnId())) {
            return value.getColumnId().equals(shapefileAttributeDescription.getColumnId());

          }
          // Checked before the name comparison so that shape columns never pair with non-shape
          // targets, whatever their names.
          if (value.getType().equals(ShapefileAttributeType.SHAPE)) {
            return targetAttributeDescription.getType().equals(ShapefileAttributeType.SHAPE);
          }
          return value.getColumnName().equals(targetAttributeDescription.getColumnName());
        }
      });
      mapping.put(targetAttributeDescription, sourceAttributeDescription);
    }
    return mapping;
  }

  /**
   * Pairs the i-th error-file column with the i-th SDO attribute. The SDO array must be at least
   * as long as the column list, or indexing throws. For example, columns [A, B] with attributes
   * [X, Y, Z] give A→X and B→Y, and Z is left out.
   */
  private Map<IShapefileAttributeDescription, ISdoAttributeDescription> createErrorFileMapping(final Iterable<IShapefileAttributeDescription> iterableShapefileAttributeDescriptions,
      final ISdoAttributeDescription[] sdoAttributeDescriptions) {
    final IShapefileAttributeDescription[] shapefileAttributeDescriptions = transformShapefileAttributeDescription(iterableShapefileAttributeDescriptions);
    final Map<IShapefileAttributeDescription, ISdoAttributeDescription> mapping = new HashMap<IShapefileAttributeDescription, ISdoAttributeDescription>();
    for (int i = 0; i < shapefileAttributeDescriptions.length; i++) {
      mapping.put(shapefileAttributeDescriptions[i], sdoAttributeDescriptions[i]);
    }
    return mapping;
  }

  /**
   * Copies the iterable into an array with an identity transformer so the columns can be addressed
   * by index.
   */
  private static IShapefileAttributeDescription[] transformShapefileAttributeDescription(final Iterable<IShapefileAttributeDescription> attributeDescriptions) {
    return CollectionUtilities.toArray(attributeDescriptions, IShapefileAttributeDescription.class, new ITransformer<IShapefileAttributeDescription, IShapefileAttributeDescription>() {

      @Override
      public IShapefileAttributeDescription transform(final IShapefileAttributeDescription input) {
        return input;
      }
    });
  }

}
