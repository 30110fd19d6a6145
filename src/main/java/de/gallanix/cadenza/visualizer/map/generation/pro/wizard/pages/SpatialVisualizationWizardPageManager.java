/*
 * Creates each wizard page the first time it is requested and caches it, so every later request
 * returns the same instance and the user's input survives going back and forth. Each new page
 * receives this manager, the shared model and, through setWizard, the owning configuration before
 * any caller sees it. The starting page is the spatial content type page. Nothing is built in the
 * constructor, so creating the configuration does not create any page.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages;

import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.SpatialVisualizationWizardConfiguration;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.GenericAreaPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.gserver.GServerAreaPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.oracle.OracleSpatialAreaPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.rips.RipsPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.point.PointAttributePage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.theme.ThemeAttributePage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adaptertype.SpatialContentTypePage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.datasource.DatasourceReferencePage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation.BackgroundMapPresentationOptionsPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation.GeneralPresentationOptionsPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation.LegendPresentationOptionsPage;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

public class SpatialVisualizationWizardPageManager implements ISpatialVisualizationWizardPageManager {

  /**
   * Attached to every page through setWizard.
   */
  private final SpatialVisualizationWizardConfiguration wizard;
  /**
   * One model instance, shared by all pages, which is how pages pass data to each other.
   */
  private final SpatialVisualizationModel model;

  /**
   * Each field below is null until its getter first runs and then holds that page for the rest of
   * the wizard's life.
   */
  private SpatialContentTypePage featureTypePage;
  private GeneralPresentationOptionsPage generalPresentationOptionsPage;
  private IWizardPage legendPresentationOptionsPage;
  private PointAttributePage pointAttributePage;
  private ThemeAttributePage themePage;
  private DatasourceReferencePage datasourceReferencePage;
  private OracleSpatialAreaPage oracleSpatialPage;
  private GServerAreaPage gServerPage;
  private RipsPage ripsPage;
  private IWizardPage backgroundMapPresentationOptionsPage;

  public SpatialVisualizationWizardPageManager(
      final SpatialVisualizationWizardConfiguration wizard,
      final SpatialVisualizationModel model) {
    Ensure.ensureArgumentNotNull(wizard);
    Ensure.ensureArgumentNotNull(model);
    this.wizard = wizard;
    this.model = model;
  }

  /**
   * Always the content type page; the rest of the path depends on what the pages choose next.
   */
  public IWizardPage getStartingPage() {
    return getSpatialContentTypePage();
  }

  public GeneralPresentationOptionsPage getGeneralPresentationOptionsPage() {
    // The first call builds the page; a second call returns the same object without building a new
    // one.
    if (generalPresentationOptionsPage == null) {
      generalPresentationOptionsPage = new GeneralPresentationOptionsPage(this, model);
      // setWizard runs right after construction so the page is attached to the configuration
      // before it is returned.
      generalPresentationOptionsPage.setWizard(wizard);
    }
    return generalPresentationOptionsPage;
  }

  public SpatialContentTypePage getSpatialContentTypePage() {
    if (featureTypePage == null) {
      featureTypePage = new SpatialContentTypePage(this, model);
      featureTypePage.setWizard(wizard);
    }
    return featureTypePage;
  }

  public PointAttributePage getPointAttributePage() {
    if (pointAttributePage == null) {
      pointAttributePage = new PointAttributePage(this, model);
      pointAttributePage.setWizard(wizard);
    }
    return pointAttributePage;
  }

  public ThemeAttributePage getThemePage() {
    if (themePage == null) {
      themePage = new ThemeAttributePage(this, model);
      themePage.setWizard(wizard);
    }
    return themePage;
  }

  public DatasourceReferencePage getDatasourceReferencePage() {
    if (datasourceReferencePage == null) {
      datasourceReferencePage = new DatasourceReferencePage(this, model);
      datasourceReferencePage.setWizard(wizard);
    }
    return datasourceReferencePage;
  }

  public GenericAreaPage getOracleSpatialPage() {
    if (oracleSpatialPage == null) {
      // The cached field holds the Oracle-specific page, while the getter exposes it as a
      // GenericAreaPage.
      oracleSpatialPage = new OracleSpatialAreaPage(this, model);
      oracleSpatialPage.setWizard(wizard);
    }
    return oracleSpatialPage;
  }
  /**
   * Same lazy create-and-cache pattern as the getters above.
   */
  public RipsPage getRipsPage() {
    if (ripsPage == null) {
      ripsPage = new RipsPage(this, model);
      ripsPage.setWizard(wizard);
    }
    return ripsPage;
  }

  public GServerAreaPage getGServerPage() {
    if (gServerPage == null) {
      gServerPage = new GServerAreaPage(this, model);
      gServerPage.setWizard(wizard);
    }
    return gServerPage;
  }

  public IWizardPage getLegendPresentationOptionsPage() {
    if (legendPresentationOptionsPage == null) {
      // Stored only as IWizardPage, matching the interface's return type.
      legendPresentationOptionsPage = new LegendPresentationOptionsPage(this, model);
      legendPresentationOptionsPage.setWizard(wizard);
    }
    return legendPresentationOptionsPage;
  }

  public IWizardPage getBackgroundMapPresentationOptionsPage() {
    if (backgroundMapPresentationOptionsPage == null) {
      // The last lazily created page; like the others, it is attached to the wizard before being
      // cached and returned.
      backgroundMapPresentationOptionsPage = new BackgroundMapPresentationOptionsPage(this, model);
      backgroundMapPresentationOptionsPage.setWizard(wizard);
    }
    return backgroundMapPresentationOptionsPage;
  }
}
