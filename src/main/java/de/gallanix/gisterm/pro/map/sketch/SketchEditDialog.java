/*
 * Shows a floating tool window for editing a sketch layer, but only while the parent is showing,
 * the current selection resolves to one visible sketch layer and the configuration allows new
 * objects. adjustTo moves the theme selection listener to the new configuration's selection model.
 * Selection changes and legend changes on the current sketch layer both lead to updateView, which
 * resolves the layer again, moves the legend listener onto it and then rebuilds or hides the
 * window. The window holds a toolbar of the default tools, the layer name, open and save buttons
 * for palettes, and a palette panel. Palettes are read from and written as XML to the repository
 * through fileChooserContext.
 */
package de.gallanix.gisterm.pro.map.sketch;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.RepositoryFileNodeData;
import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.core.repository.RepositoryItemDescription;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.LoginLostException;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.cadenza.pro.repository.filechooser.RepositoryFileChooserDialogConfiguration;
import de.gallanix.cadenza.pro.repository.save.RepositorySaveDialogConfiguration;
import de.gallanix.cadenza.pro.repository.save.RepositorySaveDialogVisualizationProperties;
import de.gallanix.gis.gisterm.customization.GisTermCustomizations;
import de.gallanix.gis.gisterm.map.layer.sketch.ISketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.ISketchPaletteProvider;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPalette;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.persistence.SketchPalettePersister;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionListener;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.persistence.IItemNodeDataFactory;
import de.gallanix.gis.gisterm.persistence.SaveToRepositoryBlock;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayToolConfiguration;
import de.gallanix.gis.gisterm.pro.toolbar.tools.IDisplayTool;
import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import gis.gisterm.GIStermModule;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.GenericLegendLayer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.message.MessageDialogFactory;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.toolbar.ToolBarBuilder;
import net.gallanix.commons.swing.toolbar.ToolBarUtilities;
import net.gallanix.commons.swing.util.GuiUtilities;
import net.gallanix.commons.swing.util.RelativePosition;

import org.dom4j.Document;

public class SketchEditDialog {

  private final Component parentComponent;
  private final IDisplayToolController controller;
  private final GisTermCustomizations customizations;
  private final IRepositoryFileChooserContext fileChooserContext;

  private JDialog dialog;
  private IDisplayToolConfiguration configuration;
  private ISketchLayer sketchLayer;

  /**
   * Starts empty so that building the toolbar and checking for a selected default tool both work
   * before setDefaultTools is called.
   */
  private IDisplayTool[] defaultTools = new IDisplayTool[0];
  /**
   * Replaced on every content rebuild; the previous panel is disposed first in createContent.
   */
  private SketchPalettePanel sketchPalettePanel;

  /**
   * Kept in a field so the same instance can be removed from the old selection model when the
   * configuration changes.
   */
  private final IThemeSelectionListener listener = new IThemeSelectionListener() {
    @Override
    public void themeSelectionChanged(IThemeSelectionModel selectionModel) {
      updateView();
    }
  };

  /**
   * Registered only on the layer currently held in sketchLayer, so that renaming or hiding that
   * layer refreshes or hides the window.
   */
  private final ILegendSettingsChangeListener layerLegendListener = new ILegendSettingsChangeListener() {
    @Override
    public void legendSettingsChanged(GenericLegendLayer[] legendLayers) {
      updateView();
    }
  };

  public SketchEditDialog(
      Component parentComponent,
      IDisplayToolController controller,
      GisTermCustomizations customizations,
      IRepositoryFileChooserContext fileChooserContext) {
    Ensure.ensureArgumentNotNull(parentComponent);
    Ensure.ensureArgumentNotNull(controller);
    Ensure.ensureArgumentNotNull(customizations);
    Ensure.ensureArgumentNotNull(fileChooserContext);
    this.parentComponent = parentComponent;
    this.controller = controller;
    this.customizations = customizations;
    this.fileChooserContext = fileChooserContext;
  }

  /**
   * The listener is removed while the old configuration is still stored, and only then added to
   * the new one. newConfiguration must not be null, because addThemeSelectionListeners calls it
   * without a check.
   */
  public void adjustTo(IDisplayToolConfiguration newConfiguration) {
    removeThemeSelectionListeners();
    this.configuration = newConfiguration;
    addThemeSelectionListeners();
    updateView();
  }

  /**
   * A configuration without a selection model gets no listener; getSelectedSketchLayer then yields
   * null, so the window stays hidden.
   */
  private void addThemeSelectionListeners() {
    IThemeSelectionModel selectionModel = configuration.getThemeSelectionModel();
    if (selectionModel == null) {
      return;
    }
    selectionModel.addThemeSelectionListener(listener);
  }

  private void removeThemeSelectionListeners() {
    if (configuration == null) {
      return;
    }
    IThemeSelectionModel selectionModel = configuration.getThemeSelectionModel();
    if (selectionModel == null) {
      return;
    }
    selectionModel.removeThemeSelectionListener(listener);
  }

  /**
   * Called from the public setters and from both listeners. The legend listener is detached from
   * the old layer before sketchLayer is reassigned, so it never stays on a layer that is no longer
   * selected.
   */
  private synchronized void updateView() {
    removeLayerListener();
    this.sketchLayer = getSelectedSketchLayer();
    addLayerListener();

    // configuration is only dereferenced once sketchLayer is non-null, and that requires a
    // non-null configuration.
    if (parentComponent.isShowing() && sketchLayer != null && sketchLayer.isVisible() && configuration.isNewEnabled()) {
      // The window is created once and reused; only its content is rebuilt, so the name and the
      // palette always match the current layer.
      if (dialog == null) {
        this.dialog = createDialog();
      }
      dialog.getContentPane().removeAll();
      dialog.getContentPane().add(createContent(), BorderLayout.CENTER);
      dialog.setVisible(true);
    }
    else if (dialog != null) {
      switchToDefaultToolIfEditToolActive();
      dialog.setVisible(false);
    }
  }

  private void switchToDefaultToolIfEditToolActive() {
    // Switches only when a palette button or one of the default tools is selected; if neither is
    // selected, the controller is left alone.
    if (!sketchPalettePanel.isButtonSelected() && !isDefaultToolSelected()) {
      return;
    }
    controller.switchToDefaultTool();
  }

  private boolean isDefaultToolSelected() {
    for (int i = 0; i < defaultTools.length; i++) {
      if (defaultTools[i].getButton().isSelected()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Lays out a two-column grid: label and read-only layer name, then the toolbar across both
   * columns, then label and open/save buttons, then the scrollable palette spanning both columns
   * and filling the remaining space.
   */
  private JComponent createContent() {
    JComponent toolBar = createDefaultToolbar();

    JTextField themeNameTextField = new JTextField(sketchLayer.getName());
    themeNameTextField.setEditable(false);

    // The old panel is disposed before a new one is created for the current layer's palette.
    if (sketchPalettePanel != null) {
      sketchPalettePanel.dispose();
    }

    sketchPalettePanel = new SketchPalettePanel(
        sketchLayer.getSketchPalette(),
        controller);

    JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.setBorder(new EmptyBorder(
        LayoutUtilities.getDpiAdjusted(2),
        LayoutUtilities.getDpiAdjusted(3),
        LayoutUtilities.getDpiAdjusted(2),
        LayoutUtilities.getDpiAdjusted(3)));
    panel.add(new JLabel("Zeichenthema:"));
    panel.add(themeNameTextField, GridDialogLayoutData.FILL_HORIZONTAL);
    GridDialogLayoutData toolBarData = new GridDialogLayoutData(GridDialogLayoutData.FILL_HORIZONTAL);
    toolBarData.setHorizontalSpan(2);
    panel.add(toolBar, toolBarData);
    panel.add(new JLabel("Symbolpalette:"));
    panel.add(createButtonPanel());
    GridDialogLayoutData scrollPaneData = new GridDialogLayoutData(GridDialogLayoutData.FILL_BOTH);
    scrollPaneData.setHorizontalSpan(2);
    panel.add(new JScrollPane(sketchPalettePanel.getContent()), scrollPaneData);
    return panel;
  }

  private JPanel createButtonPanel() {
    JPanel buttonPanel = new JPanel(new GridDialogLayout(2, false));
    buttonPanel.add(ToolBarUtilities.createToolBarButton(new SmartAction(BasicActionIconResources.OPEN) {
      @Override
      protected void execute(Component parent) {
        showOpenDialog(parent);
      }
    }));
    SmartAction saveAction = new SmartAction(BasicActionIconResources.SAVE_AS) {
      @Override
      protected void execute(Component parent) {
        showSaveDialog(parent);
      }
    };
    // The save button exists in every case but is enabled only when the customizations allow
    // saving palettes.
    saveAction.setEnabled(customizations.isSaveSketchPaletteEnabled());
    buttonPanel.add(ToolBarUtilities.createToolBarButton(saveAction));
    return buttonPanel;
  }

  /**
   * Lets the user pick a repository item filtered by the sketch palette type, reads the palette
   * from it and puts its items into the current layer's palette. A cancelled dialog changes
   * nothing, and read errors are reported to the user as a message.
   */
  private void showOpenDialog(Component parent) {
    RepositoryFileChooserDialogConfiguration fileChooserDialog =
        RepositoryFileChooserDialogConfiguration.createCentralFilteredRepositoryFileChooserDialog(
            "Palette Öffnen", "SketchPalette", fileChooserContext);
    UserDialog userDialog = new UserDialog(parent, fileChooserDialog);
    userDialog.show();
    if (!userDialog.isCanceled()) {
      // The selected node is used as an ISketchPaletteProvider; a node of any other type would end
      // in a ClassCastException here.
      ISketchPaletteProvider paletteProvider = (ISketchPaletteProvider)
          fileChooserDialog.getSelectedFileNode();
      try {
        SketchPalette palette = paletteProvider.getSketchPalette();
        // The loaded items go into the layer's existing palette object instead of replacing the
        // palette on the layer.
        sketchLayer.getSketchPalette().setItems(palette);
      }
      catch (DisyIOException e) {
        showReadError(parent, e);
      }
    }
  }

  private void showReadError(Component parent, Exception e) {
    SwingMessageIndicator.showMessage(parent, new Message(
        "Beim Laden der Symbolpalette ist ein Fehler aufgetreten", MessageType.ERROR, e));
  }

  /**
   * Offers a repository save dialog labelled with the layer's name. On confirmation, the layer's
   * palette is stored under the name the user chose, and save errors are shown as a message.
   */
  private void showSaveDialog(Component parent) {
    RepositorySaveDialogConfiguration saveDialog = new RepositorySaveDialogConfiguration(
        fileChooserContext,
        ((IProPlatform) fileChooserContext.getCadenzaModel().getPlatform()).getNavigatorNodeFactoryRegistry(),
        new RepositorySaveDialogVisualizationProperties(
            sketchLayer.getName(),
            "Symbolpalette speichern",
            "Speichern der Symbolpalette"));
    UserDialog userDialog = new UserDialog(parent, saveDialog);
    userDialog.show();
    if (!userDialog.isCanceled()) {
      String selectedName = saveDialog.getSelectedName();
      try {
        savePalette(sketchLayer.getSketchPalette(), selectedName);
      }
      catch (DisyIOException e) {
        SwingMessageIndicator.showMessage(parent, new Message(
            "Beim Speichern der Symbolpalette ist ein Fehler aufgetreten", MessageType.ERROR, e));
      }
    }
  }

  /**
   * Serialises the palette to a dom4j document, writes it into an in-memory stream and hands the
   * bytes to SaveToRepositoryBlock as the sketch palette type. IOException is wrapped in
   * DisyIOException so that showSaveDialog reports it. LoginLostException is rethrown unchecked
   * and therefore escapes that error message. The stream is closed in finally.
   */
  private void savePalette(SketchPalette sketchPalette, final String selectedName) throws DisyIOException {
    ByteArrayOutputStream stream = null;
    final ICadenzaModel cadenzaModel = fileChooserContext.getCadenzaModel();
    try {
      stream = new ByteArrayOutputStream();
      Document document = new SketchPalettePersister().writePalette(sketchPalette);
      DocumentUtilities.save(document, stream);
      byte[] xmlBytes = stream.toByteArray();
      final NavigatorObjectType objectType = GIStermModule.SKETCH_PALETTE_TYPE;
      // Builds the navigator node data for the stored item from the key and category it receives.
      // The object type name and selectedName go into the item description, and the repository
      // name is taken from the key's repository reference.
      IItemNodeDataFactory itemNodeDataFactory = new IItemNodeDataFactory() {
        @Override
        public IItemNodeData createNodeData(IRepositoryItemKey itemKey, DataSourceCategory dataSourceCategory) {
          RepositoryItemDescription itemDescription = new RepositoryItemDescription(
              objectType.getName(),
              itemKey,
              selectedName, null, null);
          String repositoryName = itemKey.getRepositoryReference().getRepositoryName();
          return new RepositoryFileNodeData(cadenzaModel.getRepositoryModel(),
              cadenzaModel,
              itemDescription,
              repositoryName,
              dataSourceCategory);
        }
      };
      SaveToRepositoryBlock.saveToRepository(objectType, xmlBytes, selectedName, itemNodeDataFactory, cadenzaModel);
    }
    catch (IOException e) {
      throw new DisyIOException(e);
    }
    catch (LoginLostException e) {
      throw new RuntimeException(e);
    }
    finally {
      IOUtilities.close(stream);
    }
  }

  /**
   * Puts every component of every default tool into one toolbar, keeping the order of the tools
   * and of their components.
   */
  private JComponent createDefaultToolbar() {
    ToolBarBuilder builder = new ToolBarBuilder();
    for (int i = 0; i < defaultTools.length; i++) {
      JComponent[] components = defaultTools[i].getComponents();
      for (int j = 0; j < components.length; j++) {
        builder.add(components[j]);
      }
    }
    return builder.getToolBar();
  }

  private void addLayerListener() {
    if (sketchLayer != null) {
      sketchLayer.addLegendSettingsChangeListener(layerLegendListener);
    }
  }

  private void removeLayerListener() {
    if (sketchLayer != null) {
      sketchLayer.removeLegendSettingsChangeListener(layerLegendListener);
    }
  }

  /**
   * Returns a layer only when a configuration and selection model exist, exactly one theme is
   * selected, that theme has exactly one layer and that layer is an ISketchLayer. For example, two
   * selected themes, or one theme with three layers, give null, and updateView then hides the
   * window.
   */
  private ISketchLayer getSelectedSketchLayer() {
    if (configuration == null) {
      return null;
    }
    IThemeSelectionModel themeSelectionModel = configuration.getThemeSelectionModel();
    if (themeSelectionModel == null) {
      return null;
    }
    ITheme[] selectedThemes = themeSelectionModel.getSelectedThemes();
    if (selectedThemes.length != 1) {
      return null;
    }
    GenericLayer[] layers = selectedThemes[0].getAllLayers();
    if (layers.length != 1) {
      return null;
    }
    GenericLayer layer = layers[0];
    if (!(layer instanceof ISketchLayer)) {
      return null;
    }
    return (ISketchLayer) layer;
  }

  /**
   * The window has a fixed size of 200 by 250 and is placed at the top left of its owner. Closing
   * it by hand is blocked because its visibility follows the selection; a close attempt only shows
   * an information message.
   */
  public JDialog createDialog() {
    final JDialog swingDialog = GuiUtilities.createDialog(parentComponent, "Zeichenwerkzeuge");
    swingDialog.setSize(new Dimension(200, 250));
    // With DO_NOTHING_ON_CLOSE, the windowClosing handler below is the only reaction to the close
    // button.
    swingDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    swingDialog.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        MessageDialogFactory.showMessageDialog(
            GuiUtilities.getWindowForComponent(e),
            new Message(
                "Zeichenwerkzeuge",
                "Der Werkzeugdialog kann nicht geschlossen werden. "
                    + "Er ist aktiv, weil ein Zeichenthema ausgewählt ist, das Sie mit den Werkzeugen"
                    + " des Werkzeugdialogs bearbeiten können.",
                MessageType.INFORMATION));
      }
    });
    GuiUtilities.placeRelativeToOwner(swingDialog, RelativePosition.TOP_LEFT);
    return swingDialog;
  }

  /**
   * Each tool button joins the controller's mode button group, so selecting it deselects the other
   * mode buttons. The following updateView rebuilds the toolbar with the new tools.
   */
  public void setDefaultTools(IDisplayTool[] defaultTools) {
    Ensure.ensureArgumentNotNull(defaultTools);

    this.defaultTools = defaultTools;
    for (int i = 0; i < defaultTools.length; i++) {
      AbstractButton button = defaultTools[i].getButton();
      controller.getModeButtonGroup().add(button);
    }

    updateView();
  }
}
