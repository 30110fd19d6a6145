/*
 * Reads and writes a map design as an XML document through an IDocumentPersister. Loading reads
 * the file, runs it through an import converter chosen by the file name's extension, takes the
 * MapDesign root and hands it to a MapDesignReader. Saving has a MapDesignWriter build the
 * document and then writes it. The element persisters for each element type come from the registry
 * provider given at construction.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.convert.DefaultImportConverterProvider;
import de.gallanix.gis.mapdesigner.convert.IMapDesignerImportConverterProvider;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.io.SourceException;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;
import de.gallanix.lib.xml.dom4j.IDocumentPersister;

import org.dom4j.Document;
import org.dom4j.Element;

public class MapDesignPersister implements IMapDesignPersister {

  private final IReportElementPersisterProvider<MapDesignLoadContext> persisterRegistryProvider;
  private final IDocumentPersister documentPersister;
  private final IMapDesignerImportConverterProvider importConverterProvider;

  public MapDesignPersister(
      IReportElementPersisterProvider<MapDesignLoadContext> persisterRegistryProvider,
      IDocumentPersister documentPersister, IMapDesignerImportConverterProvider converterProvider) {
    this.persisterRegistryProvider = persisterRegistryProvider;
    this.documentPersister = documentPersister;
    this.importConverterProvider = converterProvider;
  }

  public MapDesignPersister(
      IReportElementPersisterProvider<MapDesignLoadContext> persisterRegistryProvider,
      IDocumentPersister documentPersister) {
    // Without an explicit converter provider, import conversion uses
    // DefaultImportConverterProvider.
    this(persisterRegistryProvider, documentPersister, new DefaultImportConverterProvider());
  }

  @Override
  public void load(String filename, IMapDesign mapDesign, MapDesignLoadContext loadContext)
      throws DisyIOException {
    try {
      Document doc = documentPersister.read(filename);
      // The converter is looked up by the extension of filename, for example mapdesign for
      // defaultDesign.mapdesign; everything after this step works only on the converted document.
      Document convertedDoc = importConverterProvider.getConverter(FileUtilities
          .getExtension(filename)).convert(doc);
      Element root = DocumentUtilities.getRootElement(convertedDoc, TAG_MAP_DESIGN);
      // A new reader for each load, holding nothing but the registry provider.
      MapDesignReader<MapDesignLoadContext> mapDesignReader = new MapDesignReader<MapDesignLoadContext>(
          persisterRegistryProvider);
      mapDesignReader.load(root, mapDesign, loadContext);
    }
    catch (PreconditionFailedException e) {
      // Both checked reader failures are wrapped in DisyIOException, the one exception type that
      // load declares.
      throw new DisyIOException(e);
    }
    catch (ExecutionFailedException e) {
      throw new DisyIOException(e);
    }
  }

  @Override
  public void save(IMapDesign mapDesign, String filename) throws SourceException {
    MapDesignWriter mapDesignWriter = new MapDesignWriter(persisterRegistryProvider);
    Document doc = mapDesignWriter.save(mapDesign);
    try {
      documentPersister.write(filename, doc);
    }
    catch (DisyIOException e) {
      // Write failures surface as SourceException, the type that save declares.
      throw new SourceException(e);
    }
  }

}
