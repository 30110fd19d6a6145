package de.gallanix.cadenza.core.dataprocessing;

import de.gallanix.cadenza.core.information.ICadenzaObject;

import java.util.List;

/**
 * An object offered for processing (e.g. to a report) with the providers of its report elements.
 */
public interface IProcessingOption
{
  ICadenzaObject getCadenzaObject();

  /** The providers registered under the id, in order. */
  List<INamedReportElementProvider> getProviders(String providerId);

  void dispose();
}
