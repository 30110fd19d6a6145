/*
 * Adapts a map print template, which holds only a print name and a name, into a report template
 * whose content is fetched from the central root repository. The name getters pass straight
 * through. On each call, openStream resolves the template name as an item key under "Reports" in
 * the repository map, using the repositories and environment given at construction.
 */
package de.gallanix.gis.gisterm.print.template;

import de.gallanix.cadenza.core.environment.IEnvironment;
import de.gallanix.cadenza.core.repository.CadenzaRepositoryHelper;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositories;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

public class PrintableReportTemplate implements IPrintableReportTemplate {
  private final MapPrintTemplate template;
  private final ICadenzaRepositories repositories;
  private final IEnvironment environment;

  public PrintableReportTemplate(ICadenzaRepositories repositories, IEnvironment environment, MapPrintTemplate template) {
    // Only the template is checked for null. A null repositories object fails only later, when
    // openStream calls getRepositoryMap.
    Ensure.ensureArgumentNotNull(template);
    this.repositories = repositories;
    this.environment = environment;
    this.template = template;
  }

  @Override
  public InputStream openStream() throws IOException {
    ICadenzaRepositoryMap repositoryMap = repositories.getRepositoryMap();
    CadenzaRepositoryHelper repositoryHelper = new CadenzaRepositoryHelper(repositoryMap, environment);
    // The template's name, not its print name, is the repository item key.
    IRepositoryItemKey itemKey = new RepositoryItemKey(RepositoryReference.CENTRAL_ROOT_REPOSITORY, template.getName());
    URL url = repositoryHelper.getRepositoryItemUrl("Reports", itemKey);
    // The caller owns the returned stream and must close it, as createReport in
    // MapTemplatePrintUtilities does.
    return url.openStream();
  }

  @Override
  public String getPrintName() {
    return template.getPrintName();
  }

  @Override
  public String getName() {
    return template.getName();
  }
}
