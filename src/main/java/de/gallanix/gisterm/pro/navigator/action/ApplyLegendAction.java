/*
 * Action that loads the legend from an LML file and sets it on one feature layer the user picks
 * from the current GIS view's map model. execute checks the license, applyLml(Component,
 * IMapModel) gathers the feature layers and shows a single-selection dialog, and
 * applyLml(FeatureLayer) reads and parses the file through MMLService. Read and parse failures
 * reach the dialog step as one DisyIOException and are shown as a message.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.util.GisViewListeningUtilities;
import de.gallanix.lfu.navigator.DisyNavigatorAction;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gisterm.dialog.ThemeNavigator;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.license.GisTermLicenseChecker;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.urlres.LmlFile;
import gis.services.mml.MMLParseException;
import gis.services.mml.MMLService;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import javax.swing.Icon;

import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.dialog.input.select.ISomeOutOfManyDialogConfiguration;
import net.gallanix.commons.swing.dialog.input.select.ISomeOutOfManyDialogResult;
import net.gallanix.commons.swing.dialog.input.select.SmartSomeOutOfManySelectionDialog;

public class ApplyLegendAction extends DisyNavigatorAction {

  public static final Icon ADD_TO_MAP_ICON =
      GIStermProResources.getInstance().getImageIcon("add_to_map.gif"); //$NON-NLS-1$

  private final LmlFile lmlFile;
  private final IGisViewContainer gisViewContainer;
  private final ILicenseFeatureSet features;

  /**
   * The label is a fixed string rather than a resource lookup; the action registers with the
   * container's GIS-view selection through GisViewListeningUtilities.
   */
  public ApplyLegendAction(
      final LmlFile lmlFile,
      final IGisViewContainer gisViewContainer,
      final ILicenseFeatureSet features) {
    super("Auf Thema anwenden...", ADD_TO_MAP_ICON, ActionGroupId.EXECUTE); //$NON-NLS-1$
    this.lmlFile = lmlFile;
    this.gisViewContainer = gisViewContainer;
    this.features = features;
    GisViewListeningUtilities.connectToGisViewSelection(gisViewContainer, this);
  }

  @Override
  protected void execute(final Component parentComponent) {
    if (!GisTermLicenseChecker.checkGisTermAvailable(parentComponent, features)) {
      return;
    }
    // The map model is taken from the container's current GIS view when the action runs.
    applyLml(parentComponent, gisViewContainer.getGisView().getMapModel());
  }

  private void applyLml(final Component parentComponent, final IMapModel mapModel) {
    // All layers of the theme model are collected and narrowed to FeatureLayer instances, the only
    // kind offered for the legend.
    final GenericLayer[] layers = MapModelUtilities.getAllLayers(mapModel.getThemeModel());
    final FeatureLayer[] featureLayers =
        ArrayUtilities.filterClass(layers, FeatureLayer.class);
    // With no feature layer, an information message is shown instead of the dialog and nothing
    // changes.
    if (featureLayers.length == 0) {
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message(
              "Kein Thema", "Die aktuelle Karte enthält kein Thema, auf das sich die Legende anwenden lässt", MessageType.INFORMATION)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      return;
    }
    final ISomeOutOfManyDialogConfiguration<FeatureLayer> configuration =
        new FeatureLayerSelectionDialogConfiguration(featureLayers);
    final ISomeOutOfManyDialogResult<FeatureLayer> dialogResult =
        SmartSomeOutOfManySelectionDialog.showSelectOneOutOfManyDialog(
            parentComponent, configuration);
    // Cancelling leaves every layer untouched; the GIS term view is brought up only when loading
    // succeeds.
    if (!dialogResult.isCanceled()) {
      try {
        applyLml(dialogResult.getSelectedItem());
        ThemeNavigator.getInstance().showGisterm();
      }
      catch (final DisyIOException ex) {
        SwingMessageIndicator.showMessage(
            parentComponent, new Message("Beim Laden der Legende ist ein Fehler aufgetreten", ex)); //$NON-NLS-1$
      }
    }
  }

  /**
   * Opens the LML file's URL and reads it with the platform default charset, since the
   * InputStreamReader is created without one.
   */
  private void applyLml(final FeatureLayer featureLayer) throws DisyIOException {
    InputStream stream = null;
    Reader reader = null;
    try {
      final URL legendUrl = lmlFile.getUrl();
      stream = legendUrl.openStream();
      reader = new InputStreamReader(stream);
      // setLegend runs only if loadLegend returns, so a read or parse failure leaves the layer's
      // existing legend in place.
      featureLayer.setLegend(MMLService.loadLegend(reader));
    }
    catch (final IOException ex) {
      throw new DisyIOException(ex);
    }
    catch (final MMLParseException ex) {
      throw new DisyIOException(ex);
    }
    finally {
      // Reader and stream are each closed; closing the stream too covers the case where the stream
      // opened but the reader was never created.
      IOUtilities.close(reader);
      IOUtilities.close(stream);
    }
  }
}
