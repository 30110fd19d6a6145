/*
 * Starts the program without a display from the config directory below the working directory and
 * checks two start paths. The bare platform initializer must throw a RuntimeException that
 * mentions the licence. The embedded starter must come up with the pro module object, the map file
 * service, every class in MODULES installed and every class in SERVICES registered, and with the
 * map server enabled. Both tests read codeBase, which headless sets once before any test runs.
 */
package de.gallanix.gis.gisterm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.navigator.module.NavigatorModule;
import de.gallanix.cadenza.repositorymanager.module.RepositoryManagerModule;
import de.gallanix.gis.datastore.DataStoreModule;
import de.gallanix.gis.datastore.pro.DataStoreProModule;
import de.gallanix.gis.datastore.pro.arcsde.ArcSdeDataStoreProModule;
import de.gallanix.gis.datastore.pro.oracle.OracleDataStoreProModule;
import de.gallanix.gis.datastore.pro.postgis.PostGisDataStoreProModule;
import de.gallanix.gis.gisterm.featureschemacache.FeatureSchemaCacheModule;
import de.gallanix.gis.gisterm.join.excel.core.GIStermJoinExcelCoreModule;
import de.gallanix.gis.gisterm.join.excel.pro.GIStermJoinExcelProModule;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.MapDesignerProModule;
import de.gallanix.gis.gisterm.pro.configurable.actions.GisTermProConfigurableActionsModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModule;
import de.gallanix.gis.gisterm.raster.cache.GisTermRasterCacheModule;
import de.gallanix.gis.gisterm.wfs.edit.WfsEditModule;
import de.gallanix.gis.gisterm.wms.pro.WmsProModule;
import de.gallanix.gis.integration.dxf.DxfGisImportModule;
import de.gallanix.gis.mapdesigner.MapDesignerModule;
import de.gallanix.gis.mapdesigner.rml.MapDesignerRmlImportModule;
import de.gallanix.gis.postgis.PostGisModule;
import de.gallanix.gis.postgis.pro.PostGisProModule;
import de.gallanix.gis.pro.services.icatgen.ImageCatalogGenerationService;
import de.gallanix.gis.sdo.edit.SdoDeleteThemeModule;
import de.gallanix.gis.sdo.edit.SdoEditModule;
import de.gallanix.gis.sdo.management.SdoManagementModule;
import de.gallanix.gis.services.arcims.ArcImsService;
import de.gallanix.gis.services.pro.layeredit.LayerEditService;
import de.gallanix.gis.services.wfs.WfsService;
import de.gallanix.gis.services.wms.WmsService;
import de.gallanix.gis.shapefile.edit.ShapefileEditModule;
import de.gallanix.gis.gisterm.facade.IGisTermFacade;
import de.gallanix.gis.gisterm.initialization.GisTermInitializer;
import de.gallanix.gisterm.pro.GIStermProModule;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.services.ServiceUtilities;
import gis.services.gridaggregation.GridAggregationService;
import gis.services.imagecatalog.ImageCatalogService;
import gis.services.iso.surfaces.ISOSurfaceService;
import gis.services.officeintegration.OfficeIntegrationService;
import gis.services.printer.PrinterService;
import gis.services.rastermanagement.RasterManagementService;
import gis.services.webpub.WebPublishingService;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import net.gallanix.gisterm.scripting.GistermScriptingProModule;

import org.junit.BeforeClass;
import org.junit.Test;

/** Starts the program headless from the shipped configuration directory. */
public class GisTermStarterTest
{
  /**
   * File URI of the config directory, resolved against the JVM's working directory, so both start
   * paths read the configuration found there.
   */
  private static String codeBase;

  @BeforeClass
  public static void headless()
  {
    // Set before any platform or AWT code runs in this JVM, because AWT reads the headless flag
    // once when it initialises and later changes have no effect.
    System.setProperty("java.awt.headless", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    // File.toURI appends a slash when the directory exists, giving a string such as
    // file:/work/project/config/, so the code base names a directory.
    codeBase = new File("config").getAbsoluteFile().toURI().toString(); //$NON-NLS-1$
  }

  @Test
  public void platformStartRefusesWithoutLicence()
  {
    try
    {
      // Default ConfigurationSettings with no licence set up; the call is expected to throw before
      // returning.
      new GisTermInitializer().initializeCadenzaPlatform(codeBase, new ConfigurationSettings());
      // Reached only when initialization returned normally, which this test treats as a failure.
      fail("started without a licence"); //$NON-NLS-1$
    }
    catch (RuntimeException e)
    {
      // String.valueOf turns a null message into "null", so an exception without a message fails
      // the assertion instead of throwing NullPointerException.
      assertTrue(String.valueOf(e.getMessage()).contains("licence")); //$NON-NLS-1$
    }
  }

  /**
   * The suppressions cover the raw Class cast passed to isInstalled, which the Class<?> entries of
   * MODULES need.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  @Test
  public void embeddedStartCreatesConfiguredModulesAndServices()
  {
    // The starter must also leave the GIStermModule singleton set, because the next assertions
    // reach the platform only through it.
    IGisTermFacade facade = GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
    assertNotNull(facade.getGisTermProModuleObject());
    // assertSame requires the facade to hand out the very instance the platform holds for
    // GIStermProModule, not an equal one.
    assertSame(facade.getGisTermProModuleObject(),
        GIStermModule.getInstance().getPlatform().getModuleObject(GIStermProModule.class));
    // gisterm-config.xml names the map file service as an application service.
    assertTrue(ServiceUtilities.isMMLServiceInstalled());
    // cadenza-config.xml names every module, gisterm-config.xml every application service.
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    for (Class<?> module : MODULES)
    {
      // The class name is the failure message, so a failing run names the first module that is not
      // installed.
      assertTrue(module.getName(), platform.isInstalled((Class) module));
    }
    // Services are compared by runtime class, so a registered subclass of a listed class does not
    // satisfy its entry.
    Set<Class<?>> services = new HashSet<Class<?>>();
    for (String name : GisTerm.getAllServiceNames())
    {
      // Each name from getAllServiceNames is looked up again to reach the service object and its
      // class.
      services.add(GisTerm.lookupService(name).getClass());
    }
    for (Class<?> service : SERVICES)
    {
      // Duplicate names are harmless here, because the set keeps each class once and only
      // membership is checked.
      assertTrue(service.getName(), services.contains(service));
    }
    // The map server runs here (mode local), so the data connection menu is registered.
    assertFalse(GIStermModule.getInstance().getProperties().isGIStermServerDisabled());
  }

  /**
   * Module classes that must be installed after the embedded start; a module named in the
   * configuration but missing here is not checked.
   */
  private static final Class<?>[] MODULES = {
      NavigatorModule.class, RepositoryManagerModule.class, GisTermProEditModule.class, ShapefileEditModule.class,
      SdoEditModule.class, SdoDeleteThemeModule.class, SdoManagementModule.class, PostGisModule.class,
      PostGisProModule.class, DataStoreModule.class, DataStoreProModule.class, PostGisDataStoreProModule.class,
      OracleDataStoreProModule.class, ArcSdeDataStoreProModule.class, FeatureSchemaCacheModule.class,
      GIStermJoinExcelCoreModule.class, GIStermJoinExcelProModule.class, MapDesignerModule.class,
      MapDesignerProModule.class, MapDesignerRmlImportModule.class, DxfGisImportModule.class, WmsProModule.class,
      WfsEditModule.class, GisTermRasterCacheModule.class, GisTermProConfigurableActionsModule.class,
      GistermScriptingProModule.class };

  /**
   * Service classes that must match the runtime class of at least one registered service exactly.
   */
  private static final Class<?>[] SERVICES = {
      WmsService.class, WfsService.class, ArcImsService.class, WebPublishingService.class,
      OfficeIntegrationService.class, ImageCatalogGenerationService.class, ImageCatalogService.class,
      RasterManagementService.class, ISOSurfaceService.class, GridAggregationService.class, PrinterService.class,
      LayerEditService.class };
}
