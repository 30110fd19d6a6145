package de.gallanix.cadenza.core.dataprocessing;

import de.gallanix.cadenza.core.model.ICadenzaModel;

/**
 * Offers objects for processing, e.g. the maps a report can show.
 */
public interface IDataProcessing
{
  IProcessingOption[] getOptions();

  ICadenzaModel getCadenzaModel();

  void dispose();
}
