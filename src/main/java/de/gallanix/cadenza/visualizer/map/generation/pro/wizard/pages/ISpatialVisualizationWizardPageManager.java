/*
 * Gives wizard pages access to their sibling pages so each page can choose its own next and
 * previous page. Pages receive it in their constructor and keep it as their page manager. Some
 * getters return concrete page types so callers can use page-specific methods, while the legend
 * and background map pages are only exposed as IWizardPage. The starting page is not part of this
 * interface.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages;

import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.GenericAreaPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.gserver.GServerAreaPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.rips.RipsPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.point.PointAttributePage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.theme.ThemeAttributePage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adaptertype.SpatialContentTypePage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.datasource.DatasourceReferencePage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation.GeneralPresentationOptionsPage;

import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

public interface ISpatialVisualizationWizardPageManager {

  GeneralPresentationOptionsPage getGeneralPresentationOptionsPage();

  SpatialContentTypePage getSpatialContentTypePage();

  PointAttributePage getPointAttributePage();

  ThemeAttributePage getThemePage();

  DatasourceReferencePage getDatasourceReferencePage();

  /**
   * The declared return type is GenericAreaPage, so callers see only that type, whatever the
   * implementation returns.
   */
  GenericAreaPage getOracleSpatialPage();

  RipsPage getRipsPage();

  GServerAreaPage getGServerPage();

  /**
   * Typed only as IWizardPage, so callers can use it for navigation only.
   */
  IWizardPage getLegendPresentationOptionsPage();

  IWizardPage getBackgroundMapPresentationOptionsPage();

}
