/*
 * Builds a new XML document for a map design: a MapDesign root holding the page configuration,
 * followed by the element blocks under a Part element, which is the layout MapDesignReader
 * expects. The document is only returned, not written.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.cadenza.report.persistence.save.ElementBlockContainerWriter;
import de.gallanix.cadenza.report.persistence.save.PageConfigurationWriter;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.lib.io.SourceException;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class MapDesignWriter {

  private final IReportElementPersisterProvider<?> persisterRegistry;

  public MapDesignWriter(IReportElementPersisterProvider<?> persisterRegistry) {
    this.persisterRegistry = persisterRegistry;
  }

  public Document save(IMapDesign mapDesign) throws SourceException {
    Element root = DocumentHelper.createElement(IMapDesignPersister.TAG_MAP_DESIGN);
    Document doc = DocumentHelper.createDocument(root);
    new PageConfigurationWriter().save(root, mapDesign.getPageConfigurationProvider()
        .getPageConfiguration());
    // The raw cast lets the wildcard-typed registry be passed to ElementBlockContainerWriter,
    // since writing needs no particular load context type.
    new ElementBlockContainerWriter((IReportElementPersisterProvider) persisterRegistry).save(
        root, mapDesign, "Part");
    return doc;
  }
}
