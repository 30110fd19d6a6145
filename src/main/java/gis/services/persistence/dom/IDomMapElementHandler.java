/*
 * Lets each kind of map XML element be parsed into a layer adaption strategy that is applied to a
 * layer later.
 */
package gis.services.persistence.dom;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.lib.io.DisyIOException;

import gis.services.persistence.dom.options.ILayerAdaptionStrategy;

import org.w3c.dom.Element;

public interface IDomMapElementHandler {

  public ILayerAdaptionStrategy handle(Element element) throws ExecutionFailedException,
      DisyIOException;
}
