/*
 * Shows the about dialog by handing the inherited about view a private model that supplies the
 * title, splash image, version and build strings, registered service names, a contact page, the
 * license and environment properties. show centres the dialog over the main window only when the
 * service lookup returns the main window object, and then displays it.
 */
package gis.gisterm.dialog;

import de.gallanix.cadenza.core.license.ICadenzaProLicense;
import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.core.model.IAboutModel;
import de.gallanix.cadenza.core.model.VersionItem;
import de.gallanix.cadenza.pro.view.splash.ISplashIconConfiguration;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.Version;

import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.util.GuiUtilities;

public class AboutDialog extends de.gallanix.cadenza.pro.view.about.AboutDialog {

  public AboutDialog(Component parentComponent, ISplashIconConfiguration splashImageProvider) {
    // The model is built before the superclass constructor runs, so the splash configuration must
    // already be non-null here or the model's argument check fails.
    super(parentComponent, new GistermAboutModel(splashImageProvider));
  }

  public void show() {
    GisTermService gisterm = GisTerm.lookupService("gis.gisterm.GisTerm");
    // Centring needs the main window as a Component, so a null result or any other service
    // implementation leaves the dialog at its default position.
    if (gisterm != null && gisterm instanceof GisTerm) {
      GuiUtilities.centerToComponent(getDialog(), (GisTerm) gisterm);
    }
    getDialog().show();
  }

  private static class GistermAboutModel implements IAboutModel {

    private final VersionItem[] versionItems;
    private final ISplashIconConfiguration splashIconConfiguration;

    public GistermAboutModel(ISplashIconConfiguration splashIconConfiguration) {
      Ensure.ensureArgumentNotNull(splashIconConfiguration);
      this.splashIconConfiguration = splashIconConfiguration;
      // Version and build strings are read once at construction, so they reflect the values
      // current when the model was built.
      this.versionItems = new VersionItem[] {
          new VersionItem("GISterm", Version.getVersionString()),
          new VersionItem("GISterm-Build", Version.getBuildDateString()),
      };
    }

    public String getTitle() {
      // The title comes from the shared resource bundle under a fixed key.
      return GIStermResources.getInstance().getString("M069");
    }

    public Icon getAboutImage() {
      // The configured image is wrapped in a new icon on each call.
      return new ImageIcon(splashIconConfiguration.getAboutImage());
    }

    public VersionItem[] getVersionItems() {
      // The same array instance is returned on every call.
      return versionItems;
    }

    public String[] getServiceNames() {
      return GisTerm.getAllServiceNames();
    }

    public URL getContactUrl() {
      try {
        // The contact page is resolved relative to the configured help root; if building either
        // URL throws MalformedURLException, null is returned, so callers must cope with a missing
        // contact link.
        String helpRoot = GIStermModule.getInstance().getProperties().getHelpRoot();
        return FileUtilities.createUrl(new URL(helpRoot), "vorspann/kontakt.htm");
      }
      catch (MalformedURLException e) {
        return null;
      }
    }

    public ICadenzaProLicense getLicense() {
      // The cast requires the platform license to be the pro license type; any other type raises
      // ClassCastException.
      return (ICadenzaProLicense) GIStermModule.getInstance().getPlatform().getLicense();
    }

    public ILicenseFeatureSet getLicenseFeatureSet() {
      return GisTerm.getModel().getCadenzaModel().getUserData().getLicenseFeatureSet();
    }

    public Map<String, String> getEnvironmentProperties() {
      return GIStermModule.getInstance().getPlatform().getEnvironment().getPropertiesProvider()
                          .getEnvironmentProperties();
    }
  }
}
