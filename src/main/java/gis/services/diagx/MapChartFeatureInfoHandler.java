/*
 * Answers feature info requests for a map chart layer. It finds the layer's map charts whose world
 * boxes intersect a search box and shows enlarged versions of them in a non-modal dialog. Of the
 * two interfaces it serves, one shows the charts at once against a Display. The other returns a
 * result object that repeats the search only when show is called, against the parent component
 * given then. Both paths share getPickedMapCharts and showFeatureInfo, and both answer false
 * without opening a dialog when nothing is hit.
 */
package gis.services.diagx;

import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureInfoHandler;
import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoRequest;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.display.algorithm.IFeatureInfoResult;
import gis.services.diagx.rendering.MapChartRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogConfiguration;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.dialog.userdialog.buttons.AbstractDialogButtonConfiguration;

public class MapChartFeatureInfoHandler implements IFeatureInfoHandler,
    de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoHandler<IFeatureInfoResult> {
  /**
   * The layer whose chart's map chart visualization is searched on every request.
   */
  private final MapChartLayer layer;

  public MapChartFeatureInfoHandler(MapChartLayer layer) {
    Ensure.ensureArgumentNotNull(layer);
    this.layer = layer;
  }

  public boolean showFeatureInfo(Display display, IWorldBox searchBox) {
    DMapChart[] mapCharts = getPickedMapCharts(searchBox);
    if (mapCharts.length == 0) {
      return false;
    }
    showFeatureInfo(display, mapCharts);
    return true;
  }

  /**
   * The result shows the charts under the request's search box; its show answers false when none.
   */
  @Override
  public IFeatureInfoResult createFeatureInfoResult(IFeatureInfoRequest request, ThemeLayerId layerId) {
    // Only the box is captured here; the charts are looked up when show runs, so charts added or
    // removed in between change what is shown.
    final IWorldBox searchBox = request.getSearchBox();
    return new IFeatureInfoResult() {
      @Override
      public boolean show(JComponent parentComponent) {
        DMapChart[] mapCharts = getPickedMapCharts(searchBox);
        if (mapCharts.length == 0) {
          return false;
        }
        showFeatureInfo(parentComponent, mapCharts);
        return true;
      }
    };
  }

  /**
   * Keeps the order given by getAllMapCharts; the returned array is empty rather than null when no
   * chart intersects.
   */
  private DMapChart[] getPickedMapCharts(IWorldBox box) {
    List<DMapChart> pickedMapCharts = new ArrayList<DMapChart>();
    DMapChart[] mapCharts = layer.getDChart().getMapChartVisualization().getAllMapCharts();
    for (int i = 0; i < mapCharts.length; i++) {
      if (MapChartRenderer.getChartWorldBox(mapCharts[i]).intersects(box)) {
        pickedMapCharts.add(mapCharts[i]);
      }
    }
    return pickedMapCharts.toArray(new DMapChart[pickedMapCharts.size()]);
  }

  private void showFeatureInfo(Component parentComponent, final DMapChart[] mapCharts) {
    String title;
    JComponent content;
    // Several hits go into tabs; for example three charts give the title "GISterm: 3 Diagramme"
    // and tabs "Diagramm 1" to "Diagramm 3", each followed by its header text when one is set.
    if (mapCharts.length > 1) {
      title = "GISterm: " + mapCharts.length + " Diagramme";

      JTabbedPane tabbedPane = new JTabbedPane();
      for (int i = 0; i < mapCharts.length; i++) {
        String tabTitle = "Diagramm " + (i + 1); //$NON-NLS-1$
        String headerText = mapCharts[i].getProperties().getHeaderProperties().getText();
        if (headerText != null) {
          tabTitle = tabTitle + " " + headerText;
        }
        tabbedPane.addTab(tabTitle, createEnlargedChart(mapCharts[i]));
      }
      content = tabbedPane;
    }
    else {
      // At least one chart is present here, because both show paths return early on an empty
      // array.
      String headerText = mapCharts[0].getProperties().getHeaderProperties().getText();
      if (headerText == null) {
        title = "GISterm";
      }
      else {
        title = "GISterm: " + headerText;
      }
      content = createEnlargedChart(mapCharts[0]);
    }
    showDialog(parentComponent, title, content);
  }

  private void showDialog(Component parentComponent, final String title, final JComponent content) {
    // The page only carries the prepared title and content, plus its default message.
    AbstractDialogPage page = new AbstractDialogPage(new BasicMessage()) {
      @Override
      public IBasicMessage createCurrentMessage() {
        return getDefaultMessage();
      }

      @Override
      public String getTitle() {
        return title;
      }

      @Override
      public JComponent createContent() {
        return content;
      }
    };

    // Turns off the cancel button for this dialog.
    AbstractDialogButtonConfiguration buttonConfiguration = new AbstractDialogButtonConfiguration() {
      @Override
      public boolean isCancelButtonAvailable() {
        return false;
      }
    };

    // A non-modal dialog does not block input to other windows, so several info dialogs can stay
    // open beside the map.
    UserDialog userDialog = new UserDialog(parentComponent, new AbstractDialogConfiguration(page,
        buttonConfiguration) {
      @Override
      public boolean isHeaderPanelVisible() {
        return false;
      }

      @Override
      public boolean isModal() {
        return false;
      }
    });
    userDialog.show();
  }

  /**
   * The enlarged view is built by the chart that owns this map chart, given the map chart's geo
   * coordinate.
   */
  private static JComponent createEnlargedChart(DMapChart mapChart) {
    return mapChart.getDChart().getEnlargedMapChart(mapChart.getGeoCoordinate());
  }
}
