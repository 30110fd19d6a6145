/*
 * Starts the program from the shipped configuration with the licence check off and an
 * authorization provider that reads user and password from the feature schema cache module. It
 * checks that this user logs in with no licence features enabled, and that a later login with a
 * wrong password throws LoginFailedException and leaves the current model in place.
 */
package de.gallanix.gis.gisterm.initialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.license.feature.LicenseFeatureType;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.gis.gisterm.featureschemacache.FeatureSchemaCacheModule;
import de.gallanix.gis.gisterm.featureschemacache.FeatureSchemaCacheModuleObject;

import java.io.File;

import net.gallanix.cadenza.accessmanager.security.LoginFailedException;

import org.junit.Test;

/**
 * Named login from the shipped configuration, with the user of the feature schema cache as its
 * development start gives it (begun behind the licence check).
 */
public class NamedLoginTest
{
  @Test
  public void listedUserLogsInWithoutLicenceFeaturesAndWrongPasswordIsRefused() throws Exception
  {
    // Headless is set before initFramework starts any AWT code.
    System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    ConfigurationSettings settings = new ConfigurationSettings();
    // Without this setting the start refuses when no licence is present.
    settings.setLicenseRequired(false);
    // The provider is called with the started platform, so the login happens after the modules
    // exist.
    ICadenzaModel model = new GisTermInitializer().initFramework(new File("config").getAbsoluteFile().toURI().toString(), settings, //$NON-NLS-1$
        new IAuthorizationProvider()
        {
          public Authorization getAuthorization(ICadenzaPlatform platform)
          {
            // getRequiredModule makes the login depend on the feature schema cache module being
            // installed by the configuration.
            FeatureSchemaCacheModuleObject cache = platform.getRequiredModule(FeatureSchemaCacheModule.class).getModuleObject();
            return new Authorization(cache.getCadenzaUserName(), cache.getCadenzaPassword());
          }
        });
    // "gisterm" is the user name that the cache module reports.
    assertEquals("gisterm", model.getUserData().getUserName()); //$NON-NLS-1$
    // Every value of the enum is checked, so a feature type added later is covered as well.
    for (LicenseFeatureType feature : LicenseFeatureType.values())
    {
      assertFalse(feature.name(), model.getUserData().getLicenseFeatureSet().isFeatureEnabled(feature));
    }
    try
    {
      // Only the password differs from the working login.
      model.getPlatform().login("gisterm", "wrong"); //$NON-NLS-1$ //$NON-NLS-2$
      fail("wrong password accepted"); //$NON-NLS-1$
    }
    catch (LoginFailedException expected)
    {
      // The failed login must not replace or drop the model that the first login created.
      assertEquals(model, model.getPlatform().getCadenzaModel());
    }
  }
}
