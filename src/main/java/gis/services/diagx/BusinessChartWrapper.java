/*
 * Pairs a chart with a title and the Swing component that displays it, a BusinessChartContainer
 * around the chart's business chart. When a chart service is given, a popup mouse listener on that
 * component builds a context menu. Its actions open the chart's property dialog, save the chart,
 * save it as GIF, or show it as a map chart through the service. The component also gets a context
 * help id whenever a help service is available.
 */
package gis.services.diagx;

import de.gallanix.cadenza.diag.DChart;
import de.gallanix.lib.gui.resources.BasicActionResources;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.xawt.GUITools;
import gis.services.ServiceUtilities;
import gis.services.help.HelpService;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.popup.IPopupMenuFactory;
import net.gallanix.commons.swing.popup.PopupMenuMouseListener;

public class BusinessChartWrapper {
  /**
   * Shared string resources; the menu texts are looked up here by key.
   */
  private final static IStringResourceHandler resources = GIStermResources.getInstance();

  private String title;
  private DChart chart;
  private JComponent visualizationComponent;

  public BusinessChartWrapper(String title, DChart mbChart) {
    // Without a chart service the component gets no popup menu.
    this(title, mbChart, null);
  }

  public BusinessChartWrapper(String title, DChart mbChart, final IMapChartService chartService) {
    // Title and chart must both be non-null, and both are checked before any field is set.
    Ensure.ensureArgumentNotNull(title);
    Ensure.ensureArgumentNotNull(mbChart);
    this.title = title;
    this.chart = mbChart;
    visualizationComponent = new BusinessChartContainer(mbChart.getBusinessChart());
    if (chartService != null) {
      // The listener calls this factory, so the menu and its actions are built anew for each popup
      // rather than once.
      final PopupMenuMouseListener mouseTrigger =
          new PopupMenuMouseListener(new IPopupMenuFactory() {

            public JPopupMenu createPopupMenu() {
              return BusinessChartWrapper.this.createPopupMenu(chartService);
            }
          });
      visualizationComponent.addMouseListener(mouseTrigger);
    }
    addContextHelp();
  }

  private void addContextHelp() {
    final HelpService helpService = ServiceUtilities.getHelpService();
    // Without a help service the component simply gets no help id.
    if (helpService != null)
      helpService.setHelpIDString(visualizationComponent, "Kontext_Diagramm");
  }

  public DChart getChart() {
    return chart;
  }

  public String getTitle() {
    return title;
  }

  public JComponent getComponent() {
    return visualizationComponent;
  }

  /**
   * Only the stored title changes; the display component is not touched.
   */
  public void setTitle(String title) {
    this.title = title;
  }

  private Action createChartPropertiesAction() {
    return new SmartAction(BasicActionResources.PROPERTIES_TEXT, BasicActionResources.PROPERTIES_ICON) {
      @Override
      protected void execute(final Component parentComponent) {
        chart.showUserDialog(parentComponent);
      }
    };
  }

  private Action createSaveChartAction(final IMapChartService chartService) {
    return new SmartAction(resources.getString("M423"),
        BasicActionResources.SAVE) {
      @Override
      protected void execute(final Component parentComponent) {
        chartService.saveChart(parentComponent, chart);
      }
    };
  }

  private Action createSaveChartAsGIFAction(final IMapChartService chartService) {
    return new SmartAction(resources.getString("M397"),
        BasicActionResources.SAVE) {
      @Override
      protected void execute(final Component parentComponent) {
        chartService.saveChartAsGIF(parentComponent, chart);
      }
    };
  }

  private Action createShowBusinessChartAsMapChartAction(final IMapChartService chartService) {
    final Action action = new SmartAction(
        resources.getString("M291")) {
      @Override
      protected void execute(final Component parentComponent) {
        chartService.showBusinessChartAsMapChart(parentComponent, chart);
      }
    };
    // The enabled state is fixed when the menu is built, so a chart that is not geo-referenced
    // shows this entry disabled.
    action.setEnabled(chart.isGeoReferenced());
    return action;
  }

  private JMenuItem createMenuItem(final Action action) {
    return GUITools.adaptControl(new JMenuItem(action), action);
  }

  private JPopupMenu createPopupMenu(final IMapChartService chartService) {
    // Menu order: properties, separator, the two save actions, separator, map chart conversion.
    final JPopupMenu popupMenu = new JPopupMenu("Customize Chart");
    popupMenu.add(createMenuItem(createChartPropertiesAction()));
    popupMenu.addSeparator();
    popupMenu.add(createMenuItem(createSaveChartAction(chartService)));
    popupMenu.add(createMenuItem(createSaveChartAsGIFAction(chartService)));
    popupMenu.addSeparator();
    popupMenu.add(createMenuItem(createShowBusinessChartAsMapChartAction(chartService)));
    return popupMenu;
  }
}
