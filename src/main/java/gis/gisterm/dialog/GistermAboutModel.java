/*
 * Supplies the data an about dialog displays: a fixed title, the image from the injected icon
 * configuration, two version entries, service names, a contact page URL, license data and
 * environment properties. The version entries are built once in the constructor and the same array
 * is returned each time. The other getters query GIStermModule, GisTerm or a new
 * EnvironmentPropertyProvider on every call.
 */
package gis.gisterm.dialog;

import de.gallanix.cadenza.core.environment.EnvironmentPropertyProvider;
import de.gallanix.cadenza.core.license.ICadenzaProLicense;
import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.core.model.IAboutModel;
import de.gallanix.cadenza.core.model.VersionItem;
import de.gallanix.cadenza.pro.view.about.IAboutIconConfiguration;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.version.generated.Version;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public class GistermAboutModel implements IAboutModel {

  private final IAboutIconConfiguration configuration;
  private final VersionItem[] versionItems;

  public GistermAboutModel(IAboutIconConfiguration configuration) {
    super();
    this.versionItems = new VersionItem[2];
    // The configuration is checked here because getAboutImage later calls it without any check.
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
    // Index 0 holds the product version and index 1 the build date, both read from the generated
    // Version class.
    versionItems[0] = new VersionItem("GISterm", Version.getVersionString()); //$NON-NLS-1$
    versionItems[1] = new VersionItem("GISterm-Build", Version.getBuildDateString()); //$NON-NLS-1$
  }

  @Override
  public String getTitle() {
    return "\u00dcber GISterm"; //$NON-NLS-1$
  }

  @Override
  public Icon getAboutImage() {
    return configuration.getAboutImage();
  }

  @Override
  public VersionItem[] getVersionItems() {
    // Returns the internal array itself, so a caller that changes its elements changes what later
    // calls return.
    return versionItems;
  }

  @Override
  public String[] getServiceNames() {
    return GisTerm.getAllServiceNames();
  }

  @Override
  public URL getContactUrl() {
    // The contact page is "vorspann/kontakt.htm" resolved against the module's help root. If the
    // help root is not a valid URL, the MalformedURLException is caught and null is returned, so
    // callers must handle a missing link.
    try {
      final String helpRoot = GIStermModule.getInstance().getProperties().getHelpRoot();
      final URL helpRootUrl = new URL(helpRoot);
      final String relativePath = "vorspann/kontakt.htm"; //$NON-NLS-1$
      return FileUtilities.createUrl(helpRootUrl, relativePath);
    }
    catch (MalformedURLException e) {
      return null;
    }
  }

  @Override
  public ICadenzaProLicense getLicense() {
    final GIStermModule module = GIStermModule.getInstance();
    // The cast assumes the platform license is an ICadenzaProLicense; any other type fails with a
    // ClassCastException.
    return (ICadenzaProLicense) module.getPlatform().getLicense();
  }

  @Override
  public ILicenseFeatureSet getLicenseFeatureSet() {
    return GisTerm.getModel().getCadenzaModel().getUserData().getLicenseFeatureSet();
  }

  @Override
  public Map<String, String> getEnvironmentProperties() {
    // A new provider is created on each call; nothing is cached in this model.
    EnvironmentPropertyProvider provider = new EnvironmentPropertyProvider();
    return provider.getProperties();
  }
}
