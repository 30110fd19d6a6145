/*
 * Builds a "Selected Layer" debug menu whose actions each work on the layer, theme or view
 * currently selected, obtained through the inherited getSelectedLayer, getSelectedTheme and view
 * accessors. Its actions export a selected geometry as WKT, test a fixed point against the
 * selection, and toggle visibility. Others save, load or duplicate a theme through
 * LayerPersistenceService, remove selected features, set the selection id factory and show the
 * layer extent as a new world box layer. Several actions cast the selected layer to FeatureLayer
 * or LegendLayer, so they only work when a layer of that type is selected.
 */
package de.gallanix.gis.services.pro.debug;

import com.vividsolutions.jts.io.WKTWriter;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.selection.SpecificAttributesFeatureSelectionIdFactory;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.persistence.ILayerPresistence;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.tools.ClipboardUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.Layer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;
import gis.services.debug.modules.AbstractDebuggingModule;
import gis.services.persistence.layer.LayerPersistenceService;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import net.gallanix.commons.swing.action.SmartAction;

public class SelectedLayerDebuggingModule extends AbstractDebuggingModule {

  /**
   * Menu built lazily on the first getDebugMenuItem call; it stays null until then.
   */
  private JMenu basicMenu;

  /**
   * Returns the same cached menu on every call after the first, so its actions are created only
   * once.
   */
  public JMenuItem getDebugMenuItem() {
    if (basicMenu == null) {
      buildBasicMenu();
    }
    return basicMenu;
  }

  private void buildBasicMenu() {
    basicMenu = new JMenu("Selected Layer");

    basicMenu.add(createExportAsWktToClipboadAction());
    basicMenu.add(createPointWithinSelectionItem());
    basicMenu.add(createToggleVisiblityAction());
    basicMenu.add(createSaveCurrentLayerWithLegend());
    basicMenu.add(createLoadLayerAction());
    basicMenu.add(createCropLayerAction());

    basicMenu.add(createDuplicateLayerAction());
    basicMenu.add(createSetSelectionIdFactoryAction());

    basicMenu.add(createShowWorldBoxAction());

  }

  private Action createExportAsWktToClipboadAction() {
    return new SmartAction("Export selected object as WKT to clipboard") {
      @Override
      protected void execute(final Component parentComponent) {
        final GenericLayer layer = getSelectedLayer();
        final FeatureLayer featureLayer = (FeatureLayer) layer;
        final IFeatureProxy[] featureProxies = featureLayer.getSelectionModel().getSelectedFeatureProxies();
        // Exactly one selected feature is required; an empty selection or several selected
        // features throw a RuntimeException without a message, and nothing reaches the clipboard.
        if (featureProxies.length != 1) {
          throw new RuntimeException();
        }
        // JTS WKTWriter renders the geometry as Well-Known Text, e.g. a point as POINT (x y).
        final String wktString = new WKTWriter().write(featureProxies[0].getGeometry());
        ClipboardUtilities.writeToSystemClipboard(wktString);
      }
    };
  }

  private Action createShowWorldBoxAction() {
    return new SmartAction("Show extent as new WorldBox layer") {
      @Override
      protected void execute(final Component parentComponent) {
        final IWorldBox extent = getSelectedLayer().getExtent();
        // The new layer is named after the selected layer and drawn in blue, e.g. a layer named
        // Roads yields extent(Roads).
        CreateWorldBoxLayerAction.addWorldBoxLayer(getGisView().getMapModel(), extent, "extent(" + getSelectedLayer().getName() + ")", Color.blue);
      }
    };
  }

  private Action createSetSelectionIdFactoryAction() {
    return new SmartAction("Feature Selection ID-Factory setzen auf 'RB_NAME'") {
      @Override
      protected void execute(final Component parentComponent) {
        final FeatureLayer layer = (FeatureLayer) getSelectedLayer();
        // Replaces the selection model's id factory with one built on the single attribute name
        // RB_NAME; each invocation installs a new factory.
        layer.getSelectionModel().setSelectionIdFactory(new SpecificAttributesFeatureSelectionIdFactory(new String[] { "RB_NAME" }));
      }
    };
  }

  private Action createDuplicateLayerAction() {
    return new SmartAction("Thema duplizieren") {
      @Override
      protected void execute(final Component parentComponent) {

        final ITheme selectedTheme = getSelectedTheme();
        final ILayerPresistence layerPersistence = LayerPersistenceService.layerPersistence;

        // Duplicates by a round trip: the selected theme is written into an in-memory buffer, a
        // new theme is loaded from those bytes, and that theme is added to the selected view's
        // theme model. Both checked exceptions are rethrown unchecked, so a failure adds nothing.
        try {
          final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
          layerPersistence.save(byteArrayOutputStream, selectedTheme);

          final ITheme theme = layerPersistence.load(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null);
          getSelectedGisView().getMapModel().getThemeModel().addTheme(theme);

        }
        catch (final IOException e) {
          throw new RuntimeException(e);
        }
        catch (final XmlParseException e) {
          throw new RuntimeException(e);
        }

      }

    };
  }

  private AbstractAction createPointWithinSelectionItem() {
    return new SmartAction("3574595, 5440762 in Selection (Schwäbisch Hall)") {
      @Override
      protected void execute(final Component parentComponent) {
        final FeatureLayer featureLayer = (FeatureLayer) getSelectedLayer();
        // Shows true or false; the fixed coordinates go in as hochwert 3574595 and rechtswert
        // 5440762.
        JOptionPane.showMessageDialog(parentComponent, String.valueOf(isWithinSelection(featureLayer, 3574595, 5440762)));

      }
    };
  }

  private AbstractAction createSaveCurrentLayerWithLegend() {

    return new SmartAction("Save current layer with legend") {

      @Override
      protected void execute(final Component parentComponent) {
        final JFileChooser fileChooser = new JFileChooser();
        final int approveOption = fileChooser.showSaveDialog(parentComponent);
        // A cancelled dialog leaves everything untouched.
        if (approveOption == JFileChooser.APPROVE_OPTION) {
          saveCurrentLayerToFile(fileChooser.getSelectedFile());
        }
      }
    };
  }

  private AbstractAction createLoadLayerAction() {
    return new SmartAction("Load layer") {

      @Override
      protected void execute(final Component parentComponent) {
        final JFileChooser fileChooser = new JFileChooser();
        final int approveOption = fileChooser.showOpenDialog(parentComponent);
        if (approveOption == JFileChooser.APPROVE_OPTION) {
          loadLayerFromFile(fileChooser.getSelectedFile());
        }

      }
    };
  }

  private AbstractAction createToggleVisiblityAction() {
    return new AbstractAction("Toggle visibility") {

      public void actionPerformed(@SuppressWarnings("unused") final ActionEvent actionEvent) {
        // The cast to LegendLayer means a selected layer of another type ends in a
        // ClassCastException; otherwise the visibility flag is inverted.
        final Layer selectedLayer = (LegendLayer) getSelectedLayer();
        selectedLayer.setVisible(!selectedLayer.isVisible());
      }

    };
  }

  /**
   * Builds a point from the two values in the given order and returns true as soon as it lies
   * within the geometry of any selected feature; an empty selection gives false.
   */
  public boolean isWithinSelection(final FeatureLayer featureLayer, final double hochwert, final double rechtswert) {
    final BasicPoint point = new BasicPoint(hochwert, rechtswert);
    final IFeatureProxy[] featureProxies = featureLayer.getSelectionModel().getSelectedFeatureProxies();
    for (int i = 0; i < featureProxies.length; i++) {
      if (point.within(featureProxies[i].getGeometry())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Writes the selected theme to the file. An IOException is printed and reported in an error
   * dialog without a parent component, and the stream is handed to IOUtilities.close in every
   * case.
   */
  private void saveCurrentLayerToFile(final File file) {
    FileOutputStream stream = null;
    try {
      stream = new FileOutputStream(file);
      final ITheme theme = getSelectedTheme();
      LayerPersistenceService.layerPersistence.save(stream, theme);
    }
    catch (final IOException exception) {
      exception.printStackTrace();
      JOptionPane.showMessageDialog(null, "Saving layer failed: " + exception.getMessage(), "Save current layer", JOptionPane.ERROR_MESSAGE);
    }
    finally {
      IOUtilities.close(stream);
    }

  }

  /**
   * Loads a theme from the file's URL and adds it to the view's theme model; parse and IO failures
   * are only printed to the error stream, so the user sees no message.
   */
  private void loadLayerFromFile(final File file) {
    try {
      final ITheme theme = LayerPersistenceService.layerPersistence.load(FileUtilities.toUrl(file));
      getGisView().getMapModel().getThemeModel().addTheme(theme);
    }
    catch (final XmlParseException exception) {
      exception.printStackTrace();
    }
    catch (final IOException exception) {
      exception.printStackTrace();
    }
  }

  private AbstractAction createCropLayerAction() {

    return new SmartAction("Remove selected FeatureProxies") {

      @Override
      protected void execute(final Component parentComponent) {
        final FeatureLayer featureLayer = (FeatureLayer) getSelectedLayer();

        // Proxies are collected first and removed in a second pass, so the removals cannot change
        // the proxy count and indices that the first loop reads on each step.
        final List featureProxiesToBeRemoved = new ArrayList();
        final FeatureLayerSelectionModel selectionModel = featureLayer.getSelectionModel();
        for (int i = 0; i < featureLayer.getFeatureProxySet().getFeatureProxyCount(); i++) {
          final IFeatureProxy featureProxy = featureLayer.getFeatureProxySet().getFeatureProxy(i);
          if (selectionModel.isSelected(featureProxy)) {
            featureProxiesToBeRemoved.add(featureProxy);
          }
        }

        for (int i = 0; i < featureProxiesToBeRemoved.size(); i++) {
          final IFeatureProxy featureProxy = (IFeatureProxy) featureProxiesToBeRemoved.get(i);
          featureLayer.getFeatureProxySet().removeFeatureProxy(featureProxy);
        }

        // Revalidates the layer after the removals; the dialog then reports the count, e.g. three
        // selected proxies give "Removed 3 FeatureProxies."
        featureLayer.validateAll();

        JOptionPane.showMessageDialog(parentComponent, "Removed " + featureProxiesToBeRemoved.size() + " FeatureProxies.");

      }
    };
  }
}
