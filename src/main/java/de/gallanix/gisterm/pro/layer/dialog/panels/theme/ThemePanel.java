package de.gallanix.gisterm.pro.layer.dialog.panels.theme;

import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.generalize.GeneralisableThemeUtilities;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.GetMapOutputFormatList;
import de.gallanix.gis.gisterm.map.layer.LayerCopyrightImageProperties;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.info.FeatureInfoConfiguration;
import de.gallanix.gis.gisterm.pro.map.dialog.SrsSelectionModel;
import de.gallanix.gis.gisterm.pro.map.dialog.SrsSelectionPanel;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.gui.layout.LFConstants;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.layer.IMapLayer;
import gis.gisterm.map.layer.datasource.ILayerDataProvider;
import gis.gisterm.map.layer.datasource.description.LayerDescriptionFormatter;
import gis.gisterm.map.layer.datasource.vector.ICustomizedSrsContainer;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.dialog.input.check.CheckBoxSmartDialogPanel;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.text.TextPaneUtilities;

public class ThemePanel implements IPropertiesPanel {

  private final JComponent content;
  private final IMapLayer mapLayer;
  private final SrsSelectionModel srsSelectionModel = new SrsSelectionModel();
  private final FeatureInfoConfigurationModel featureInfoConfigurationModel = new FeatureInfoConfigurationModel();
  private final ObjectModel<GetMapOutputFormatList> getMapOutputFormatListModel = new ObjectModel<GetMapOutputFormatList>();
  /**
   * Assigned inside createContent rather than at declaration, which is why these fields are not
   * final.
   */
  private SrsSelectionPanel srsSelectionPanel;
  private FeatureInfoConfigurationPanel featureInfoConfigurationPanel;
  private final IRepositoryFileChooserContext fileChooserContext;
  /**
   * Created in createContent, so it is null until the constructor's createContent call returns;
   * performApply and panelShowing both dereference it.
   */
  private LayerCopyrightImageModel copyrightImageModel;
  private final BooleanModel activeLayerQueryModel = new BooleanModel();
  private CheckBoxSmartDialogPanel generalisedQueryPanel;
  private BooleanModel generalisedQueryModel;

  public ThemePanel(IMapLayer mapLayer, IRepositoryFileChooserContext fileChooserContext) {
    Ensure.ensureArgumentNotNull(mapLayer);
    Ensure.ensureArgumentNotNull(fileChooserContext);
    this.mapLayer = mapLayer;
    this.fileChooserContext = fileChooserContext;
    // Set before createContent so the active-query checkbox starts from the layer's current mode.
    this.activeLayerQueryModel.setValue(mapLayer.getDataProvider().isActiveQueryMode());
    // The dialog edits this clone; the layer's own list only changes when performApply calls
    // setAll.
    this.getMapOutputFormatListModel.setValue(mapLayer.getOutputFormatList().clone());
    this.content = createContent();

    // init SRS un FEatureInfoimage
    if (isSrsCustomizable()) {
      Srs customizedSrs = getSrsContainer().getCustomizedSrs();
      srsSelectionModel.setSrs(customizedSrs);
      // The selected flag is true only when the layer already has a customised SRS; null means
      // none is selected.
      srsSelectionModel.getSelectedModel().setValue(customizedSrs != null);
    }
    if (mapLayer instanceof IFeatureLayer) {
      featureInfoConfigurationModel.setImageAttributeName(((IFeatureLayer)mapLayer).getFeatureInfoConfiguration().getImageAttributeName());
    }
  }

  @Override
  public JComponent getContent() {
    return content;
  }

  private JComponent createContent() {
    JPanel topPanel = new JPanel(new GridDialogLayout(1, false));

    final CheckBoxSmartDialogPanel activeLayerPanel = new CheckBoxSmartDialogPanel(activeLayerQueryModel,
        GIStermResources.getInstance().getString("ThemePanel.ActiveQuery.Label"));
    activeLayerPanel.fillInto(topPanel, 1);
    
    // This value is not taken from the layer directly; updateGeneralisedQueryPanelView derives it
    // from the provider flag and the active-query flag.
    generalisedQueryModel = new BooleanModel();
    generalisedQueryPanel = new CheckBoxSmartDialogPanel(generalisedQueryModel, "Geometrien generalisiert anfragen");
    generalisedQueryPanel.fillInto(topPanel, 1);
    
    // Turning active query off disables the generalised checkbox and forces its value to false.
    activeLayerQueryModel.addChangeListener(new IChangeListener(){
      @Override
      public void stateChanged() {
        updateGeneralisedQueryPanelView();
      }
    });

    srsSelectionPanel = new SrsSelectionPanel(srsSelectionModel);
    topPanel.add(srsSelectionPanel.getContent());

    // Without SRS customisation support the SRS panel is still shown, but disabled.
    if (!isSrsCustomizable()) {

      srsSelectionPanel.setDisabled();
    }

    topPanel.add(new JLabel("Informationen:"));

    JTextPane infoComponent = new JTextPane();
    infoComponent.setContentType("text/html");
    TextPaneUtilities.setTextAndScrollToFirstLine(
        infoComponent,
        LayerDescriptionFormatter.createHtmlDescription(mapLayer.getDataProvider().getDataSourceDescription()));
    infoComponent.setEditable(false);

    JScrollPane scrollPane = new JScrollPane(infoComponent);
    scrollPane.setPreferredSize(new Dimension(250, 80));

    // Returns null for layers that are not IFeatureLayer, and the object-info section is then left
    // out.
    JComponent objectInfoPanel = createOptionalObjectInfoComponent();

    LayerCopyrightImageProperties copyrightImageProperties = mapLayer.getCopyrightImageProperties();
    // performApply writes this model back into whatever getCopyrightImageProperties returns at
    // that time.
    copyrightImageModel = new LayerCopyrightImageModel(copyrightImageProperties);

    LayerCopyrightImagePanel copyrightImagePanel = new LayerCopyrightImagePanel(fileChooserContext, copyrightImageModel);

    JPanel panel = new JPanel(new GridDialogLayout(1, false));
    panel.setBorder(LFConstants.WINDOW_BORDER);
    panel.add(topPanel, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(scrollPane, GridDialogLayoutData.FILL_BOTH);
    if (objectInfoPanel != null) {
      panel.add(objectInfoPanel, GridDialogLayoutData.FILL_HORIZONTAL);
    }
    panel.add(copyrightImagePanel.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(new JButton(new AdjustGisTermWebOptionsAction(getMapOutputFormatListModel)));
    return panel;
  }

  /**
   * Offers every column attribute plus a leading placeholder (print name " ", name null), so the
   * user can also choose no image attribute.
   */
  private JComponent createOptionalObjectInfoComponent() {
    if (!(mapLayer instanceof IFeatureLayer)) {
      return null;
    }

    List<ITableAttributeDescription> allAttributes = new ArrayList<ITableAttributeDescription>(
        Arrays.asList(((IFeatureLayer)mapLayer).getAttributeConfiguration().getAllColumnAttributes()));

    ITableAttributeDescription NULL_ATTRIBUTE_DESCRIPTION = new ITableAttributeDescription() {

      @Override
      public String getFormatPattern() {
        return null;
      }

      @Override
      public String getPrintName() {
        return " ";
      }

      @Override
      public String getName() {
        return null;
      }

      @Override
      public AttributeType getType() {
        return null;
      }
    };

    // The placeholder is inserted before the first entry, shifting the others;
    // an empty list gets the placeholder as its only entry.
    allAttributes.add(0, NULL_ATTRIBUTE_DESCRIPTION);

    // Assigned here as a side effect; the field stays null for non-feature layers.
    featureInfoConfigurationPanel = new FeatureInfoConfigurationPanel(featureInfoConfigurationModel, allAttributes);
    return new TitledPanel("Einstellungen f\u00fcr Objektinformationen", featureInfoConfigurationPanel.getContent(),
        GridDialogLayoutData.FILL_HORIZONTAL);
  }

  /**
   * Nothing needs undoing, because edits live only in this page's models until apply.
   */
  @Override
  public void performCancel() {
  }

  @Override
  public void performOk() {
    performApply();
  }

  @Override
  public void performApply() {
    // Query mode and generalised loading are written for every layer; the SRS and feature-info
    // parts below depend on the layer and provider types.
    ILayerDataProvider dataProvider = mapLayer.getDataProvider();
    dataProvider.setActiveQueryMode(activeLayerQueryModel.getValue());
    dataProvider.setGeneralizedLoadEnabled(generalisedQueryModel.getValue());

    if (isSrsCustomizable()) {
      // An unticked SRS selection writes null, which clears the customisation even if an SRS is
      // still chosen in the panel.
      Srs srs = srsSelectionModel.getSelectedModel().getValue() ? srsSelectionModel.getSrs() : null;
      getSrsContainer().setCustomizedSrs(srs);
    }

    // The image attribute name is written only while its selection is ticked, otherwise null.
    if (mapLayer instanceof FeatureLayer) {
      ((FeatureLayer)mapLayer).getFeatureInfoConfiguration().setImageAttributeName(
          featureInfoConfigurationModel.getSelectedModel().getValue() ? featureInfoConfigurationModel.getImageAttributeName() : null);
    }
    // Replaces the layer's image types with those of the edited clone.
    mapLayer.getOutputFormatList().setAll(
        getMapOutputFormatListModel.getValue().getImageTypes());
    copyrightImageModel.applyTo(mapLayer.getCopyrightImageProperties());
  }

  /**
   * The cast holds only when isSrsCustomizable is true, and every call in this class is guarded by
   * that check.
   */
  private ICustomizedSrsContainer getSrsContainer() {
    return (ICustomizedSrsContainer)mapLayer.getDataProvider();
  }

  /**
   * True only if the provider implements ICustomizedSrsContainer and also reports that
   * customisation is supported.
   */
  private boolean isSrsCustomizable() {
    ILayerDataProvider dataProvider = mapLayer.getDataProvider();
    return (dataProvider instanceof ICustomizedSrsContainer &&
        ((ICustomizedSrsContainer)dataProvider).isCustomizedSrsSupported());
  }

  @Override
  public void setMapModel(IMapModel mapModel) {
  }

  @Override
  public String getPanelName() {
    return GIStermResources.getInstance().getString("M113");
  }

  /**
   * Reloads every model from the layer; the active-query value must be set before
   * updateGeneralisedQueryPanelView, which reads it.
   */
  @Override
  public void panelShowing() {

    if (isSrsCustomizable()) {
      Srs customizedSrs = getSrsContainer().getCustomizedSrs();
      srsSelectionModel.adjustTo(customizedSrs);
    }
    copyrightImageModel.adjustTo(mapLayer.getCopyrightImageProperties());
    this.activeLayerQueryModel.setValue(mapLayer.getDataProvider().isActiveQueryMode());
    // A fresh clone replaces the edited copy, dropping unapplied format changes.
    this.getMapOutputFormatListModel.setValue(mapLayer.getOutputFormatList().clone());
    updateGeneralisedQueryPanelView();

    if (mapLayer instanceof FeatureLayer) {
      FeatureInfoConfiguration featureInfoConfiguration = ((FeatureLayer)mapLayer).getFeatureInfoConfiguration();
      featureInfoConfigurationModel.adjustTo(featureInfoConfiguration);
    }
  }

  @Override
  public void panelHiding() {
  }

  /**
   * Enabled only when active query is on and GeneralisableThemeUtilities allows generalised
   * loading. The value is the provider's flag AND active query, e.g. provider enabled with active
   * query off gives false.
   */
  private void updateGeneralisedQueryPanelView(){
    generalisedQueryPanel.setEnabled(activeLayerQueryModel.getValue() && GeneralisableThemeUtilities.isGeneralizedLoadPossible(mapLayer));
    generalisedQueryModel.setValue(mapLayer.getDataProvider().isGeneralizedLoadEnabled() && activeLayerQueryModel.getValue());
  }
}
