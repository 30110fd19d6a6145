/*
 * Fills an existing map design from a parsed MapDesign root element. The page configuration is
 * read first, then the element blocks under the required Part child. Each element is built by the
 * persister registry with the caller's context. The context type is generic; MapDesignPersister
 * uses MapDesignLoadContext.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.persistence.load.ElementBlockContainerReader;
import de.gallanix.cadenza.report.persistence.load.PageConfigurationReader;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class MapDesignReader<C> {

  private final IReportElementPersisterProvider<C> persisterRegistry;

  public MapDesignReader(IReportElementPersisterProvider<C> persisterRegistry) {
    this.persisterRegistry = persisterRegistry;
  }

  public void load(Element rootElement, IMapDesign mapDesign, C mapDataContext)
      throws DisyIOException, PreconditionFailedException, ExecutionFailedException {
    mapDesign.getPageConfigurationProvider().setPageConfiguration(
        new PageConfigurationReader().load(rootElement));

    // Part is the name MapDesignWriter writes the blocks under; the two names must stay the same.
    Element partElement = ElementUtilities.getRequiredElement(rootElement, "Part");
    new ElementBlockContainerReader(persisterRegistry).load(partElement, mapDesign,
        mapDataContext);
  }
}
