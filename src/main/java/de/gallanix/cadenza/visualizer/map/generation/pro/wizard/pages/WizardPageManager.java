/*
 * Creates the pages of the spatial visualization wizard on demand and caches each one, so every
 * getter returns the same page object on later calls. Each page is built with this manager and the
 * shared model, then bound to the shared wizard configuration. Pages can therefore reach their
 * sibling pages through the manager while all of them edit one model. The wizard starts at the
 * spatial content type page.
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

/**
 * One manager per wizard: the wizard configuration and the model are fixed at construction and
 * handed to every page it creates.
 */
public class WizardPageManager implements ISpatialVisualizationWizardPageManager {

  /**
   * Page caches; each field stays null until its getter is first called, and null means the page
   * has not been built yet.
   */
  private GServerAreaPage gServerPage;
  private final SpatialVisualizationWizardConfiguration wizard;
  private OracleSpatialAreaPage oracleSpatialPage;
  private RipsPage ripsPage;
  private PointAttributePage pointAttributePage;
  private SpatialContentTypePage featureTypePage;
  private GeneralPresentationOptionsPage generalPresentationOptionsPage;
  private DatasourceReferencePage datasourceReferencePage;
  /**
   * Held only as IWizardPage, so callers of the legend and background map getters see just the
   * wizard page interface.
   */
  private IWizardPage legendPresentationOptionsPage;
  private IWizardPage backgroundMapPresentationOptionsPage;
  private ThemeAttributePage themePage;
  private final SpatialVisualizationModel model;

  public WizardPageManager(
      final SpatialVisualizationWizardConfiguration wizard,
      final SpatialVisualizationModel model) {

    // Both arguments are checked here because every lazily built page receives them.
    Ensure.ensureArgumentNotNull(wizard);
    Ensure.ensureArgumentNotNull(model);

    this.wizard = wizard;
    this.model = model;
  }

  /**
   * Returns the content type page, creating it on the first call like the other getters.
   */
  public IWizardPage getStartingPage() {
    return getSpatialContentTypePage();
  }

  public GeneralPresentationOptionsPage getGeneralPresentationOptionsPage() {
    if (generalPresentationOptionsPage == null) {
      generalPresentationOptionsPage = new GeneralPresentationOptionsPage(this, model);
      // setWizard runs right after construction and only once per page, since later calls return
      // the cached instance without touching it again.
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

  /**
   * The field holds an OracleSpatialAreaPage, but callers get it typed as GenericAreaPage.
   */
  public GenericAreaPage getOracleSpatialPage() {
    if (oracleSpatialPage == null) {
      oracleSpatialPage = new OracleSpatialAreaPage(this, model);
      oracleSpatialPage.setWizard(wizard);
    }
    return oracleSpatialPage;
  }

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
      legendPresentationOptionsPage = new LegendPresentationOptionsPage(this, model);
      legendPresentationOptionsPage.setWizard(wizard);
    }
    return legendPresentationOptionsPage;
  }

  public IWizardPage getBackgroundMapPresentationOptionsPage() {
    if (backgroundMapPresentationOptionsPage == null) {
      // Built with the same manager and model as the other pages; the configuration given to
      // setWizard is the one passed to this manager's constructor.
      backgroundMapPresentationOptionsPage = new BackgroundMapPresentationOptionsPage(this, model);
      backgroundMapPresentationOptionsPage.setWizard(wizard);
    }
    return backgroundMapPresentationOptionsPage;
  }
}
