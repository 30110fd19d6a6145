/*
 * Starts the framework headless on the config directory and collects the menus of every
 * development menu factory found through the platform's extension provider. It then prints the
 * first map print template to a PDF in memory. start() must run before the test, because the test
 * reads the facade and the module singleton that the start sets up. The sample map is loaded from
 * an MML file into a plain map model and handed to the report through a persister registered under
 * "currentMap". The PDF bytes are then searched for an image and an A4 landscape media box.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.report.jasper.LocalJasperCompiler;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;
import de.gallanix.cadenza.report.rendering.IReportBrowsingOutputFormat;
import de.gallanix.cadenza.report.rendering.output.RenderFormat;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gis.gisterm.facade.IGisTermFacade;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.print.template.MapPrintTemplate;
import de.gallanix.gis.gisterm.print.template.MapTemplatePrintUtilities;
import de.gallanix.gis.gisterm.print.template.PrintableReportTemplate;
import de.gallanix.gisterm.pro.development.IGisTermProDevelopmentMenuFactory;

import gis.gisterm.GIStermModule;
import gis.services.mml.MMLService;
import gis.services.report.persister.StaticMapReportElementPersister;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import net.gallanix.commons.core.progress.NullProgressMonitor;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The development modules of the shipped configuration: their menus, and the shipped print
 * template of "Kartendruck" printed to PDF (the map of a view needs a display, so the sample map is
 * given as the printer of the map view gives it).
 */
public class MapPrintDevelopmentModuleTest {

  /**
   * Set once by start() from the framework initialization and read by the test for the module
   * objects and the template provider.
   */
  private static IGisTermFacade facade;

  @BeforeClass
  public static void start() {
    // Both properties are set before the framework starts, so its initialization already sees
    // them.
    System.setProperty("java.awt.headless", "true");
    System.setProperty("cadenza.development", "true");
    // The config directory as a file URL, used both as the code base and as the value the sample
    // map resolves its shapefile against.
    String codeBase = new File("config").getAbsoluteFile().toURI().toString();
    // the sample map names its shapefile relative to the configuration directory
    System.setProperty("GISTERMAPP", codeBase);
    facade = GisTermStarter.initFramework(codeBase, new ConfigurationSettings());
  }

  @Test
  public void shippedTemplateIsListedAndPrintsTheMap() throws Exception {
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    // A dynamic proxy implements IGisTerm; it answers only getGisTermProModuleObject, from the
    // facade, and returns null for every other method, so each factory gets no more than that from
    // it.
    IGisTerm gisTerm = (IGisTerm) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IGisTerm.class },
        (proxy, method, args) -> "getGisTermProModuleObject".equals(method.getName()) ? facade.getGisTermProModuleObject() : null);
    List<String> menus = new ArrayList<String>();
    JMenu printMenu = null;
    // Collects each factory's menu title in the order the extension provider returns them and
    // keeps the "Kartendruck" menu; if several menus had that title, the last one would be kept.
    for (IGisTermProDevelopmentMenuFactory factory : platform.getExtensionProvider().getExtensions(IGisTermProDevelopmentMenuFactory.class)) {
      JMenu menu = factory.createMenu(gisTerm);
      menus.add(menu.getText());
      printMenu = "Kartendruck".equals(menu.getText()) ? menu : printMenu;
    }
    // The expected string fixes both the set of factories and the order the extension provider
    // returns them in.
    assertEquals("[Datastore Development, Kartendruck, Acquisition, FeatureSchema]", menus.toString());
    assertEquals(2, printMenu.getItemCount());
    assertEquals("Standardtemplate", printMenu.getItem(0).getText());
    assertEquals("Karte A4 quer", printMenu.getItem(1).getText());

    MapPrintDevelopmentModule module = platform.getModule(MapPrintDevelopmentModule.class);
    // Index 0 is into the provider's template list, not into the menu checked above.
    MapPrintTemplate template = facade.getGisTermProModuleObject().getGisTermModuleObject().getMapPrintTemplatesProvider().getTemplates().get(0);
    BasicMapModel mapModel = new BasicMapModel();
    // Only the model is filled here; the registry below hands it to the report's map element.
    MMLService.loadToMap(new File("config/samples/districts.mml"), mapModel, true);
    ReportElementPersisterRegistry<ReportLoadContext> registry = new ReportElementPersisterRegistry<ReportLoadContext>();
    // The report element keyed "currentMap" is rendered from this fixed model through the static
    // map persister.
    registry.register("currentMap", new StaticMapReportElementPersister(mapModel));
    // Final so the anonymous output format can return it; the whole PDF ends up in this buffer.
    final ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    // The output format returns the same in-memory stream each time it is asked and does nothing
    // when browsing starts, so printing opens no viewer; the report is compiled locally and
    // progress goes to a null monitor.
    MapTemplatePrintUtilities.performPrint(new NullProgressMonitor(), registry,
        new PrintableReportTemplate(module.getCadenzaModel().getRepositoryModel().getRepository(), platform.getEnvironment(), template),
        facade.getGisTermProModuleObject().getMapReportTemplateFactory(), new IReportBrowsingOutputFormat() {
          public RenderFormat getRenderFormat() {
            return RenderFormat.PDF;
          }

          public OutputStream createOutputStream() {
            return pdf;
          }

          public void startBrowsing() {
          }
        }, new LocalJasperCompiler());
    // ISO-8859-1 maps every byte to exactly one char, so the binary PDF can be searched as text
    // without decoding errors.
    String text = pdf.toString("ISO-8859-1");
    assertTrue(text.startsWith("%PDF"));
    // the map, as one image on one A4 landscape page
    assertTrue(text.contains("/Subtype/Image"));
    // 841.89 by 595.28 points is A4 (297 by 210 mm at 72 points per inch) with the width larger
    // than the height, that is landscape.
    assertTrue(text.contains("/MediaBox[0 0 841.89 595.28]"));
  }
}
