/*
 * Bundles the three collaborators that map design persistence needs: the print templates provider,
 * the persister provider and the central root repository URL provider.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.gis.gisterm.repository.ICentralRootRepositoryUrlProvider;
import de.gallanix.gis.gisterm.print.template.IMapPrintTemplatesProvider;

public interface IMapDesignPersistenceContext {

  IMapPrintTemplatesProvider getMapPrintTemplatesProvider();

  IMapDesignPersisterProvider getPersisterProvider();

  ICentralRootRepositoryUrlProvider getRepositoryUrlProvider();
}
