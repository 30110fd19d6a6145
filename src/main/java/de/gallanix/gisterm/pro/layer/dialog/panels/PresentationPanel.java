/*
 * Swing properties panel for editing how a map layer's features are classified into legend
 * classes, which are shown in a table of graphics contexts. It keeps two ClassificationProperties:
 * a working copy that every edit changes, and a backup read from the editable's legend.
 * performApply clones the working copy into the backup and applies that clone; performCancel
 * reapplies the backup. Button clicks reach the doX methods through actionPerformed or SmartAction
 * callbacks, and most of them end in updateTable and updateButtonEnabledState. Legends can also be
 * loaded and saved as files through MMLService, or through the database via GisSystemInterface.
 * The constructor must set up the properties before the components, because building the widgets
 * already reads them.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels;

import de.gallanix.cadenza.classification.builder.options.ClassificationBuilderOptions;
import de.gallanix.cadenza.classification.builder.options.IntervalCalculationType;
import de.gallanix.cadenza.classification.pro.builder.ClassificationIntervalPanelSettings;
import de.gallanix.cadenza.classification.pro.builder.options.IClassificationIntervalPanelSettings;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.presentation.IPresentationEditable;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.ClassificationTableController;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.GisClassificationBuilderDialogConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.UnclassifiedClassWidget;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.GlobalAttributeChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.GlobalAttributesDialogConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.IGlobalAttributeChanges;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient.DefaultGradientSet;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient.GradientPropertiesDialogPage;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient.color.GradientAggregationRenderer;
import de.gallanix.gisterm.pro.layer.dialog.panels.table.ClassifiedClassesTable;
import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.lib.gui.table.SortableTable;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.dialog.maplayer.ClassificationProperties;
import gis.gisterm.dialog.maplayer.IDecimalFormatProvider;
import gis.gisterm.dialog.maplayer.gradient.GradientAggregation;
import gis.gisterm.dialog.maplayer.gradient.color.AbstractColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.ColorVectorColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.RandomColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.StartMiddleEndColorGradient;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.xawt.GUITools;
import gis.gistermserver.DefaultCancelQueriesService;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.QueryId;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.IClassificationTypeVisitor;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassSingleSymbol;
import gis.gistermserver.abstraction.legend.LegendClassUniqueValue;
import gis.services.MessageUtilities;
import gis.services.mml.MMLService;
import gis.spatialadapter.SpatialConnection;
import gis.spatialadapter.management.QueryException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.SQLException;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.EndOfLineMarkerComponent;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public class PresentationPanel extends JPanel implements ActionListener, IPropertiesPanel {

  /**
   * Shared resource bundle that supplies the button icons and some of the localized strings.
   */
  private static final IResources resources = GIStermResources.getInstance();

  private static final Logger logger = Logging.getLogger(PresentationPanel.class);
  private static final String ANCHOR_ALL_HEIGHT_RIGHT = "tbr";

  /**
   * These mode values select the kind of class that addClass builds.
   */
  private static final int INTERVAL = 0;
  private static final int UNIQUEVALUE = 1;

  /**
   * Working copy that all edits change. initClassification and showLoadedLegend replace it with a
   * new instance, so code that reads it later must go through the field or
   * getClassificationProperties() rather than keep an old reference.
   */
  private ClassificationProperties classificationProperties;
  /**
   * Snapshot of the last state applied to the layer, or of the legend read at construction or
   * panelShowing. performCancel writes it back, and performApply replaces it with a fresh clone.
   */
  private ClassificationProperties classificationPropertiesBackup;

  private final IPresentationEditable presentationEditable;
  /**
   * Builds the class array in createClassification from the working properties and the options
   * confirmed in the change-classification dialog.
   */
  private final GisClassificationBuilder classificationBuilder;

  /**
   * Combo of gradient aggregations taken from gradientSet. doShowGradientPropertiesDialog writes
   * the user's own gradient into the item at index 2.
   */
  private JComboBox gradientChooser;

  private JButton bAddClassification;
  private JButton bDeleteClassification;
  private JButton bClassificationUp;
  private JButton bClassificationDown;
  private JButton bGlobal;
  private JButton bGradientProperties;
  private JButton bChangeClassification;

  /**
   * Created on first use and then reused, so the gradient dialog keeps its previous settings each
   * time it is opened again.
   */
  private GradientPropertiesDialogPage gradientDialogPage;

  private JLabel lType;
  private JTextField tfName;
  /**
   * Editable alias field. Its document listener copies every change into the working properties,
   * including text set by code.
   */
  private JTextField tfClassAttrAlias;
  private JScrollPane scrollPane;
  private DefaultGradientSet gradientSet;

  private SortableTable table;
  private UnclassifiedClassWidget unclassifiedWidget;

  /**
   * One model reused for every global-attributes dialog. It is reset after each use, whether the
   * dialog was confirmed or cancelled, so the next dialog starts clean.
   */
  private final GlobalAttributeChangeModel globalChangeAttributeModel =
      new GlobalAttributeChangeModel();
  /**
   * Interval settings from the last confirmed change-classification dialog. While this is null,
   * createIntervalClassificationSettings derives them from the working properties.
   */
  private IClassificationIntervalPanelSettings classificationDialogMnemonics;

  /**
   * Steps run in a fixed order. The properties come first because initComponents reads them.
   * setPresentationEditable comes next because it fills the widgets that initComponents creates.
   * Last, the "previous" gradient slot is seeded with the current class colours.
   */
  public PresentationPanel(final IPresentationEditable presentationEditable,
      final PresentationDialogConfiguration configuration) {
    Ensure.ensureArgumentNotNull(presentationEditable);
    Ensure.ensureArgumentNotNull(configuration);
    this.presentationEditable = presentationEditable;
    classificationBuilder = new GisClassificationBuilder(presentationEditable);

    initClassification();

    initComponents(configuration);

    setPresentationEditable(presentationEditable);
    // Puts the colours of the existing classes into the "previous" gradient entry, so the user can
    // pick the original colouring again after trying other gradients.
    setPreviousGradient(getCurrentClassificationColorGradient());
  }

  /**
   * The panel itself is the content returned to the hosting dialog.
   */
  public JComponent getContent() {
    return this;
  }

  private void initComponents(final PresentationDialogConfiguration configuration) {
    // The blank placeholder text gives the type label a starting width before updateTable or
    // setPresentationEditable set the real text.
    lType = new JLabel("                          ");

    // The provider looks up the working properties on every call, so the table's number format
    // follows a replaced working copy without being rebuilt.
    table = new ClassifiedClassesTable(new IDecimalFormatProvider() {
      public DecimalFormat getDecimalFormat() {
        return getClassificationProperties().getDecimalFormat();
      }
    });
    // This first controller is built from the current properties. Each later updateTable passes
    // the widget a fresh controller through updateComponent.
    unclassifiedWidget =
        new UnclassifiedClassWidget(new ClassificationTableController(getClassificationProperties(),
            presentationEditable.getUniqueAttributeValuesProvider()));
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Any change in the row selection re-evaluates whether the delete, up and down buttons are
    // enabled.
    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(final ListSelectionEvent e) {
        updateButtonEnabledState();
      }
    });
    scrollPane = new JScrollPane(table);
    // Width comes from the table, and the height is fixed at 150 pixels so the scroll pane has a
    // usable size for any number of rows.
    scrollPane.setPreferredSize(new Dimension(table.getPreferredSize().width, 150));

    // One-column grid, so the header, the table, the unclassified-class widget and the button row
    // stack vertically. Only the table fills both directions.
    setLayout(new GridDialogLayout(1, false));
    add(createHeaderPanel(configuration), GridDialogLayoutData.FILL_HORIZONTAL);
    add(scrollPane, GridDialogLayoutData.FILL_BOTH);
    add(unclassifiedWidget.getComponent(), GridDialogLayoutData.FILL_HORIZONTAL);
    add(createBottomButtonPanel(), GridDialogLayoutData.FILL_HORIZONTAL);

    setBorder(LayoutUtilities.getDefaultEmptyBorder());
  }

  /**
   * The classification-group controls created here all start disabled. enableClassificationGroup
   * turns them on, and updateButtonEnabledState governs delete, up and down according to the
   * selection.
   */
  private JPanel createBottomButtonPanel() {
    final JPanel panel = new JPanel();

    bGlobal = new JButton(resources.getImageIcon("presentationpanel/globals.gif")); //$NON-NLS-1$
    bGlobal.addActionListener(this);
    bGlobal.setEnabled(false);
    bGlobal.setMargin(new Insets(0, 0, 0, 0));
    bGlobal.setToolTipText(GIStermProResources.getInstance().getString("GlobalAttributeDialog.Title")); //$NON-NLS-1$
    panel.add(bGlobal);

    bAddClassification = new JButton(resources.getImageIcon("presentationpanel/add_class.gif")); //$NON-NLS-1$
    bAddClassification.setMargin(new Insets(0, 0, 0, 0));
    bAddClassification.setToolTipText("Klassifikation hinzufügen");
    bAddClassification.setEnabled(false);
    bAddClassification.addActionListener(this);
    panel.add(bAddClassification);

    bDeleteClassification = new JButton(resources.getImageIcon("presentationpanel/delete_class.gif")); //$NON-NLS-1$
    bDeleteClassification.setMargin(new Insets(0, 0, 0, 0));
    bDeleteClassification.setToolTipText("Entferne ausgewählte Klassifikationen");
    bDeleteClassification.setEnabled(false);
    bDeleteClassification.addActionListener(this);
    panel.add(bDeleteClassification);

    bClassificationUp = new JButton(resources.getImageIcon("presentationpanel/up.gif")); //$NON-NLS-1$
    bClassificationUp.setMargin(new Insets(0, 0, 0, 0));
    bClassificationUp.addActionListener(this);
    bClassificationUp.setEnabled(false);
    bClassificationUp.setToolTipText("Klasse nach oben verschieben");
    panel.add(bClassificationUp);

    bClassificationDown = new JButton(resources.getImageIcon("presentationpanel/down.gif")); //$NON-NLS-1$
    bClassificationDown.setMargin(new Insets(0, 0, 0, 0));
    bClassificationDown.addActionListener(this);
    bClassificationDown.setEnabled(false);
    bClassificationDown.setToolTipText("Klasse nach unten verschieben");
    panel.add(bClassificationDown);

    bGradientProperties = createGradientPropertiesButton();
    panel.add(bGradientProperties);

    // The set is kept in a field because setPreviousGradient later writes into its
    // previous-gradient entry, which the combo shows.
    gradientSet = DefaultGradientSet.createDefaultGradientSet();
    gradientChooser = new JComboBox(gradientSet.getGradients().toArray());
    gradientChooser.setRenderer(new GradientAggregationRenderer());
    gradientChooser.setEnabled(false);
    // Choosing any entry applies that gradient at once to every class's graphics context.
    // doShowGradientPropertiesDialog relies on this listener when it changes the selected index.
    gradientChooser.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        applyGradient();
      }
    });

    panel.add(gradientChooser);
    return panel;
  }

  /**
   * Starts disabled like the other classification-group controls. It is a SmartAction, so its
   * click goes to doShowGradientPropertiesDialog and not to actionPerformed.
   */
  private JButton createGradientPropertiesButton() {
    SmartAction gradientAction = new SmartAction(resources
        .getImageIcon("presentationpanel/gradient_editor.gif")) { //$NON-NLS-1$
      @Override
      protected void execute(final Component parentComponent) {
        doShowGradientPropertiesDialog(parentComponent);
      }
    };
    gradientAction.setEnabled(false);
    gradientAction.setToolTipText("Farb-, Linienstärke-, Symbolgrößeverlauf"); //$NON-NLS-1$
    final JButton button = new JButton(gradientAction);
    button.setMargin(new Insets(1, 1, 1, 1));
    return button;
  }

  /**
   * Replaces the colour gradient inside the set's previous-gradient entry and repaints the combo
   * so its renderer shows the new colours.
   */
  private void setPreviousGradient(final AbstractColorGradient colorGradient) {
    final GradientAggregation previousGradient = gradientSet.getPreviouseGradient();
    previousGradient.setColorGradient(colorGradient);
    gradientChooser.repaint();
  }

  /**
   * Collects the foreground colour of each non-null class, in class order, for the current
   * geometry type. Null entries are skipped: classes red, null and blue give a two-colour gradient
   * of red then blue.
   */
  private AbstractColorGradient getCurrentClassificationColorGradient() {
    final ILegendClass classifications[] = classificationProperties.getClasses();
    final GeometryType geometryType = classificationProperties.getGeometryType();
    final ColorVectorColorGradient gradient = new ColorVectorColorGradient();
    for (int i = 0; i < classifications.length; i++) {
      if (classifications[i] != null) {
        gradient.add(classifications[i].getGraphicsContext(geometryType).getForegroundColor());
      }
    }
    return gradient;
  }

  /**
   * Two columns: the classification fields fill the width, and the load/save buttons sit
   * top-aligned beside them.
   */
  private JPanel createHeaderPanel(final PresentationDialogConfiguration configuration) {
    final JPanel headerPanel = new JPanel(new GridDialogLayout(2, false));
    headerPanel.add(createClassificationPanel(), GridDialogLayoutData.FILL_HORIZONTAL);
    headerPanel.add(createLegendIOButtonPanel(configuration),
        GridDialogLayoutDataFactory.createTopData());
    return headerPanel;
  }

  /**
   * Three-column grid. Rows with only two cells end in an EndOfLineMarkerComponent so the next
   * label starts on a new row.
   */
  private JPanel createClassificationPanel() {
    lType.setForeground(Color.black);
    bChangeClassification = new JButton("ändern...");
    bChangeClassification.setMargin(new Insets(2, 2, 2, 2));
    bChangeClassification.addActionListener(this);
    bChangeClassification.setToolTipText("Klassifikationstyp ändern...");

    tfName = new JTextField("kein Attribut", 20);
    tfName.setEditable(false);

    tfClassAttrAlias = new JTextField("kein Alias", 20);
    // All three callbacks write the current text into whatever working copy the field holds at
    // that moment. setText fires a remove followed by an insert, so the alias briefly becomes
    // empty and then takes the new text.
    tfClassAttrAlias.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(final DocumentEvent e) {
        classificationProperties.setClassificationAttributeAlias(tfClassAttrAlias.getText());
      }

      public void removeUpdate(final DocumentEvent e) {
        classificationProperties.setClassificationAttributeAlias(tfClassAttrAlias.getText());
      }

      public void changedUpdate(final DocumentEvent e) {
        classificationProperties.setClassificationAttributeAlias(tfClassAttrAlias.getText());
      }
    });

    final JPanel panel = new JPanel(new GridDialogLayout(3, false));
    panel.add(new JLabel("Klassifikationstyp:"));
    panel.add(lType, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(bChangeClassification, GridDialogLayoutDataFactory.createHorizontalFillNoGrab());
    panel.add(new JLabel("Klassifikationsattribut:"));
    panel.add(tfName, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(new EndOfLineMarkerComponent());

    panel.add(new JLabel("Legendenbeschriftung:"));
    panel.add(tfClassAttrAlias, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(new EndOfLineMarkerComponent());

    return panel;
  }

  /**
   * The database buttons appear only when both the module property and the dialog configuration
   * allow them. They then form a two-column grid with file load/save on the left; otherwise the
   * file buttons are stacked alone.
   */
  private JPanel createLegendIOButtonPanel(final PresentationDialogConfiguration configuration) {
    boolean isSaveToDb =
        GIStermModule.getInstance().getProperties().isSaveLegendToDatabase()
            && configuration.isDbPersistenceVisible();

    if (isSaveToDb) {
      final JPanel panel = new JPanel(new GridDialogLayout(2, true));
      panel.add(createLoadButton());
      panel.add(createLoadFromDataBaseButton());
      panel.add(createSaveButton());
      panel.add(createSaveToDataBaseButton());
      return panel;
    }
    else {
      final JPanel panel = new JPanel(new GridDialogLayout(1, true));
      panel.add(createLoadButton());
      panel.add(createSaveButton());
      return panel;
    }
  }

  /**
   * Load button; its SmartAction calls doLoadLegend with the component that triggered it.
   */
  private JButton createLoadButton() {
    SmartAction loadLegendAction = new SmartAction(BasicActionIconResources.OPEN) {
      @Override
      protected void execute(final Component parentComponent) {
        doLoadLegend(parentComponent);
      }
    };
    loadLegendAction.setToolTipText("Laden..."); //$NON-NLS-1$
    final JButton bLoadLegend = new JButton(loadLegendAction);
    bLoadLegend.setMargin(new Insets(2, 2, 2, 2));
    return bLoadLegend;
  }

  /**
   * Save button; its SmartAction calls doSaveLegend with the triggering component.
   */
  private JButton createSaveButton() {
    SmartAction saveLegendAction = new SmartAction(BasicActionIconResources.SAVE) {
      @Override
      protected void execute(final Component parentComponent) {
        doSaveLegend(parentComponent);
      }
    };
    saveLegendAction.setToolTipText("Speichern..."); //$NON-NLS-1$
    final JButton bSaveLegend = new JButton(saveLegendAction);
    bSaveLegend.setMargin(new Insets(2, 2, 2, 2));
    return bSaveLegend;
  }

  /**
   * Database load button, shown only in the two-column layout.
   */
  private JButton createLoadFromDataBaseButton() {
    SmartAction loadLegendFromDbAction = new SmartAction(resources
        .getImageIcon("presentationpanel/opendb.gif")) { //$NON-NLS-1$
      @Override
      protected void execute(final Component parentComponent) {
        doLoadLegendFromDataBase(parentComponent);
      }
    };
    loadLegendFromDbAction.setToolTipText(resources.getString("PresentationPanel.loadLegendFromDataBase")); //$NON-NLS-1$
    final JButton bLoadLegend = new JButton(loadLegendFromDbAction);
    bLoadLegend.setMargin(new Insets(2, 2, 2, 2));
    return bLoadLegend;
  }

  /**
   * Database save button, shown only in the two-column layout.
   */
  private JButton createSaveToDataBaseButton() {
    SmartAction saveLegendToDbAction = new SmartAction(resources
        .getImageIcon("presentationpanel/savedb.gif")) { //$NON-NLS-1$
      @Override
      protected void execute(final Component parentComponent) {
        doSaveLegendToDataBase(parentComponent);
      }
    };
    saveLegendToDbAction.setToolTipText("Legende in Datenbank speichern..."); //$NON-NLS-1$
    final JButton bSaveLegend = new JButton(saveLegendToDbAction);
    bSaveLegend.setMargin(new Insets(2, 2, 2, 2));
    return bSaveLegend;
  }

  /**
   * Stores the attribute name in the working copy. The name field is updated only while a
   * classification type other than NONE is set. The alias is then refilled with reuse enabled: the
   * stored legend's alias is used when it is non-empty, otherwise the attribute's display name.
   */
  public void setClassificationAttribute(final String classificationAttribute) {
    // button für klassifiziertyp eine änderung bekommt als classifiction name
    // ein attribut
    // in welchem wert in diesem ausgewählt werden kann, z.B "landesname"
    getClassificationProperties().setClassificationAttributeName(classificationAttribute);

    if (getClassificationProperties().getClassificationType() != ClassificationType.NONE) {
      tfName.setText(ClassificationProperties.getAttributeDisplayname(classificationAttribute,
          presentationEditable.getFeatureAttributeConfiguration()));
    }
    updateClassificationAttributeDisplayNameFextField(true, classificationAttribute);
  }

  /**
   * Dispatches on the identity of the source button. Only buttons registered with this panel as
   * their listener arrive here; the SmartAction buttons call their own methods, and any other
   * source is logged as an error.
   */
  public void actionPerformed(final ActionEvent event) {
    final Object source = event.getSource();
    if (source == this.bClassificationUp) {
      doMoveSelectedClassificationUp();
    }
    else if (source == this.bClassificationDown) {
      doMoveSelectedClassificationDown();
    }
    else if (source == this.bDeleteClassification) {
      doDeleteSelectedClassifications();
    }
    else if (source == this.bAddClassification) {
      doAddClassification();
    }
    else if (source == this.bGlobal) {
      doAdjustGlobalOptions();
    }
    else if (source == this.bChangeClassification) {
      doChangeClassification();
    }
    else {
      logger.error("Unhandled ActionEvent: " + event + " in PresentationPanel"); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /**
   * UNIQUE_VALUES adds a unique-value class; any other type, including NONE, adds an interval
   * class. The point signature comes from the first class.
   */
  private void doAddClassification() {
    int addMode;
    if (this.classificationProperties.getClassificationType() == ClassificationType.UNIQUE_VALUES) {
      addMode = UNIQUEVALUE;
    }
    else {
      addMode = INTERVAL;
    }
    addClass(addMode, getPointSignatureType());
  }

  /**
   * Shows the global-attributes dialog and applies the confirmed changes to the undefined class
   * and to each row's graphics context in column 0. Each context is written back through
   * setValueAt so the table model sees the change. The loop runs over the class count, so it
   * relies on updateTable having produced one row per class in the same order.
   */
  public void doAdjustGlobalOptions() {
    final GeometryType geometryType = getClassificationProperties().getGeometryType();
    final GlobalAttributesDialogConfiguration globalAttributesDialog =
        new GlobalAttributesDialogConfiguration(geometryType, globalChangeAttributeModel);
    UserDialog dialog = new UserDialog(this.bGlobal, globalAttributesDialog);
    dialog.show();
    if (dialog.isCanceled()) {
      // Resetting here, as after a confirmed dialog, keeps the choices from this dialog out of the
      // next one.
      globalChangeAttributeModel.resetForFollowUpUse();
      return;
    }
    final IGlobalAttributeChanges changes = globalAttributesDialog.getChanges();
    changes.applyToGraphicsContext(classificationProperties.getUndefinedClass()
        .getGraphicsContext(geometryType));
    final ILegendClass[] classifications = classificationProperties.getClasses();
    for (int index = 0; index < classifications.length; index++) {
      final GraphicsContext legendContext =
          (GraphicsContext) table.getSorterTableModel().getValueAt(index, 0);
      changes.applyToGraphicsContext(legendContext);
      table.getSorterTableModel().setValueAt(legendContext, index, 0);
    }
    globalChangeAttributeModel.resetForFollowUpUse();
  }

  /**
   * Opens the classification builder dialog, pre-filled with the remembered or derived interval
   * settings and the current attribute and type. On OK it remembers the dialog's interval settings
   * for next time and rebuilds the classes; on cancel nothing changes.
   */
  private void doChangeClassification() {
    final IClassificationIntervalPanelSettings intervalSettings =
        createIntervalClassificationSettings();
    final GisClassificationBuilderDialogConfiguration classificationDialog =
        new GisClassificationBuilderDialogConfiguration(this.presentationEditable,
            new GisClassificationBuilderDialogSettings(intervalSettings,
                this.classificationProperties.getClassificationAttributeName(),
                this.classificationProperties.getClassificationType()));

    UserDialog userDialog = new UserDialog(this, classificationDialog);
    userDialog.show();
    if (userDialog.isCanceled()) {
      return;
    }
    this.classificationDialogMnemonics =
        classificationDialog.getDialogPage()
            .createIntervalSettings();

    createNewClassification(classificationDialog.getClassificationOptions());
  }

  /**
   * Remembered settings take priority. Otherwise they are derived from the working properties:
   * class count, min/max range, decimal format, partition type and step size, with the calculation
   * type fixed to ClassCount.
   */
  private IClassificationIntervalPanelSettings createIntervalClassificationSettings() {
    if (classificationDialogMnemonics != null) {
      return classificationDialogMnemonics;
    }
    else {
      return new ClassificationIntervalPanelSettings(classificationProperties
          .getClassificationCount(), classificationProperties.getMinMaxRange(),
          classificationProperties.getDecimalFormat(), classificationProperties
              .getIntervalPartitionType(), IntervalCalculationType.ClassCount,
          classificationProperties.getIntervalStepSize());
    }
  }

  /**
   * Point-marker gradients are offered only for POINT geometry, and line size is always disabled.
   */
  private void doShowGradientPropertiesDialog(final Component parentComponent) {
    if (gradientDialogPage == null) {
      gradientDialogPage = new GradientPropertiesDialogPage();
    }

    gradientDialogPage.setPointMarkerGradientsEnabled(classificationProperties.getGeometryType() == GeometryType.POINT);
    gradientDialogPage.setLineSizeEnabled(false);

    // Start, middle and end colours come from the classes at indices 0, length/2 and length-1.
    // Five classes give 0, 2 and 4; four give 0, 2 and 3; a single class gives 0 three times. At
    // least one class must exist.
    final GeometryType geometryType = classificationProperties.getGeometryType();
    final ILegendClass[] classifications = classificationProperties.getClasses();
    final Color startColor =
        classifications[0].getGraphicsContext(geometryType).getForegroundColor();
    final Color midColor =
        classifications[classifications.length / 2].getGraphicsContext(geometryType)
            .getForegroundColor();
    final Color endColor =
        classifications[classifications.length - 1].getGraphicsContext(geometryType)
            .getForegroundColor();
    gradientDialogPage.setColorGradient(new StartMiddleEndColorGradient(startColor, midColor,
        endColor));

    UserDialog dialog = new UserDialog(parentComponent, gradientDialogPage);
    dialog.show();
    if (dialog.isCanceled()) {
      return;
    }
    // The confirmed settings are written into combo entry 2. If that entry is already selected,
    // applyGradient runs directly; otherwise selecting it triggers the combo listener, which
    // applies it.
    final GradientAggregation properties = (GradientAggregation) gradientChooser.getItemAt(2);
    gradientDialogPage.applyTo(properties);

    gradientChooser.repaint(gradientChooser.getVisibleRect());
    if (gradientChooser.getSelectedIndex() == 2) {
      applyGradient();
    }
    else {
      gradientChooser.setSelectedIndex(2);
    }
  }

  /**
   * Deletes the selected classes. If the selection covered every class, one new placeholder class
   * of the matching kind is added afterwards so the table is not left empty: three classes with
   * all three selected become one placeholder. With nothing selected, the comparison is true only
   * when there are no classes, and then the default UNIQUEVALUE mode is used.
   */
  private void doDeleteSelectedClassifications() {
    final int[] selectedRowIndices = table.getSelectedRows();
    int addMode = UNIQUEVALUE;
    boolean addClassAfterDeletion =
        selectedRowIndices.length == classificationProperties.getClasses().length;
    if (selectedRowIndices.length > 0) {
      if (classificationProperties.getClassificationType() == ClassificationType.UNIQUE_VALUES) {
        addMode = UNIQUEVALUE;
      }
      else {
        addMode = INTERVAL;
      }
      getClassificationProperties().removeClassifications(selectedRowIndices);
    }
    else {
      // With no selection the table is only refreshed and an error message is shown; nothing is
      // removed.
      updateTable();
      MessageUtilities.indicateStandardErrorMessage("Es sind keine Klassen selektiert!");
    }
    if (addClassAfterDeletion) {
      addClassAfterDeletion = false;
      addClass(addMode, getPointSignatureType());
    }
    // Refreshes the table after the removal and any re-add, then re-evaluates the buttons for the
    // new row count and selection.
    updateTable();
    updateButtonEnabledState();
  }

  /**
   * Only a selected row above the first can move. The class moves one place up and the selection
   * follows it, so row 3 becomes row 2 and stays selected for another click.
   */
  private void doMoveSelectedClassificationUp() {
    final int rowIndex = table.getSelectedRow();
    if (rowIndex > 0) {
      classificationProperties.moveClassificationUp(rowIndex);
      updateTable();
      table.getSelectionModel().setSelectionInterval(rowIndex - 1, rowIndex - 1);
    }
  }

  /**
   * The row must be selected and not the last one: with 4 classes, rows 0 to 2 can move. The
   * selection follows the class down one row.
   */
  private void doMoveSelectedClassificationDown() {
    final int rowIndex = table.getSelectedRow();
    if (rowIndex >= 0 && rowIndex < classificationProperties.getClassificationCount() - 1) {
      classificationProperties.moveClassificationDown(rowIndex);
      updateTable();
      table.getSelectionModel().setSelectionInterval(rowIndex + 1, rowIndex + 1);
    }
  }

  /**
   * A cancelled file chooser returns null and nothing happens. The working properties are applied
   * to a clone of the editable's legend, so the file includes unapplied edits while the layer's
   * legend stays untouched. Any exception during saving is shown as an error message.
   */
  private void doSaveLegend(final Component parentComponent) {
    File file = GUITools.getLmlOutputFile(parentComponent, "Legende"); //$NON-NLS-1$
    if (file == null) {
      return;
    }
    Legend legendToSave = this.presentationEditable.getLegend().getClone();
    this.classificationProperties.applyTo(legendToSave);
    try {
      MMLService.saveLegend(legendToSave, file);
    }
    catch (Exception ex) {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Error saving legend", //$NON-NLS-1$
          MessageType.ERROR));
    }
  }

  /**
   * A load failure shows the exception with a format hint, and a null legend shows a generic
   * error. A loaded legend replaces only the working copy; the layer changes only on apply.
   */
  private void doLoadLegend(final Component parentComponent) {
    File file = GUITools.getLmlInputFile(parentComponent);
    if (file == null) {
      return;
    }

    Legend legend = null;
    try {
      legend = MMLService.loadLegend(file);
    }
    catch (Exception ex) {
      SwingMessageIndicator
          .showMessage(parentComponent, new Message(
              "Fehler beim Laden der Legendendatei. Möglicherweise hat die Datei ein falsches Format.",
              ex));
      return;
    }

    if (legend != null) {
      showLoadedLegend(legend);
    }
    else {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Beim Laden der Legende ist ein Fehler aufgetreten.", MessageType.ERROR));
    }
  }

  /**
   * Clones the editable's current legend as it stands; unlike doSaveLegend, the working properties
   * are not applied to it here. The ID that saveLegend returns is shown to the user in an
   * information message. Without a GIS system, an error message is shown.
   */
  private void doSaveLegendToDataBase(final Component parentComponent) {
    final GisSystemInterface gisSystem = presentationEditable.getGisSystemInterface();
    if (gisSystem != null) {
      Legend legendToSave = presentationEditable.getLegend().getClone();
      legendToSave.setID(-1); // override existing ID
      try {
        int id = gisSystem.saveLegend(QueryId.LEGEND_QUERY_ID, legendToSave);
        String title = resources.getString("PresentationPanel.saveLegendToFromDataBase");
        String message =
            resources.getString("PresentationPanel.LegendSaved")
                + " " + id;
        SwingMessageIndicator.showMessage(parentComponent, new Message(title, message,
            MessageType.INFORMATION));
      }
      catch (SQLException e) {
        SwingMessageIndicator.showMessage(parentComponent,
            new Message("Error saving legend",
                e));
      }
    }
    else {
      SwingMessageIndicator.showMessage(parentComponent,
          new Message("Error saving legend", MessageType.ERROR));
    }
  }

  /**
   * Without a GIS system nothing happens. Without a feature type the method logs at debug level
   * and returns silently. When legends are found for the feature type's ID, the first one is
   * shown.
   */
  private void doLoadLegendFromDataBase(final Component parentComponent) {
    final GisSystemInterface gisSystem = presentationEditable.getGisSystemInterface();
    if (gisSystem != null) {
      Legend legend = null;
      final FeatureType featureType = presentationEditable.getFeatureType();
      if (featureType == null){
        logger.debug("no FeatureTypes");
        return;
      }
      int featureTypeId = featureType.getID();
      SpatialConnection dedicatedConnection = null;
      try {
        Legend[] allLegends =
            gisSystem.getLegends(QueryId.LEGEND_QUERY_ID, featureTypeId, dedicatedConnection,
                new DefaultCancelQueriesService());
        if (allLegends != null && allLegends.length > 0) {
          legend = allLegends[0];
        }
        else {
          logger.error("no Legends found");
        }
      }
      catch (QueryException e) {
        // A query failure is reported together with its exception and ends the method before the
        // null check below.
        SwingMessageIndicator.showMessage(parentComponent, new Message(
            "Beim Laden der Legende ist ein Fehler aufgetreten.", e));
        return;
      }

      // An empty result leaves legend null and ends in the error message below.
      if (legend != null) {
        showLoadedLegend(legend);
      }
      else {
        SwingMessageIndicator.showMessage(parentComponent, new Message(
            "Beim Laden der Legende ist ein Fehler aufgetreten.", MessageType.ERROR));
      }
    }

  }

  /**
   * Builds a new working copy from the legend for the layer's geometry type and leaves the backup
   * alone, so cancel still restores the earlier state. setClassificationAttribute fills the alias
   * from the editable's stored legend; the loaded legend's alias then overrides it when non-empty,
   * which is why this order matters.
   */
  private void showLoadedLegend(final Legend legend) {
    classificationProperties =
        ClassificationProperties.createFromLegend(legend, presentationEditable.getGeometryType());
    setClassificationAttribute(classificationProperties.getClassificationAttributeName());
    final String loadedAlias =
        legend.getClassifiedLegend().getClassificationAttributePrintName();
    if (loadedAlias != null && loadedAlias.length() > 0) {
      tfClassAttrAlias.setText(loadedAlias);
    }
    updateTable();
    enableClassificationGroupAccordingToClassificationProperties();
  }

  /**
   * Shows the chosen attribute's display name, resets the alias to that display name rather than
   * reusing an old one, enables the group and builds the classes.
   */
  private void createNewClassification(final ClassificationBuilderOptions classificationOptions) {
    tfName.setText(ClassificationProperties.getAttributeDisplayname(classificationOptions
        .getAttributeName(), presentationEditable.getFeatureAttributeConfiguration()));

    updateClassificationAttributeDisplayNameFextField(false, classificationOptions
        .getAttributeName());
    enableClassificationGroup(true);
    createClassification(classificationOptions);
  }

  /**
   * Reads the marker style of the first class, which must exist, as addClass's point signature
   * argument.
   */
  private PointSignatureType getPointSignatureType() {
    return getClassificationProperties().getClassificationGraphicsContext(0)
        .getPointSignatureType();
  }

  /**
   * Builds one new class: for INTERVAL, an interval from 0 to 1 named in the current decimal
   * format; for UNIQUEVALUE, a placeholder value. Both get a placeholder description. After adding
   * it, the table is refreshed and its last row is selected.
   */
  private void addClass(final int addMode, final PointSignatureType markerStyle) {
    LegendClass newClassification = null;
    GraphicsContext newGraphicsContext = new GraphicsContext();
    newGraphicsContext.setPointSignatureType(markerStyle);
    newGraphicsContext.setFill(true);

    switch (addMode) {
    case INTERVAL:
      LegendClassInterval intervalClass = new LegendClassInterval(0., 1., true, true);
      intervalClass.updateNameToFormat(classificationProperties.getDecimalFormat());
      newClassification = intervalClass;
      break;
    case UNIQUEVALUE:
      newClassification = new LegendClassUniqueValue("Hier neuen Wert eingeben"); //$NON-NLS-1$
      break;
    default:
    }
    newClassification.setName("Hier neue Beschreibung eingeben"); //$NON-NLS-1$
    classificationProperties.addClassification(newClassification);
    updateTable();
    table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
    updateButtonEnabledState();
  }

  /**
   * The builder creates the classes from the current properties and the confirmed options. Classes
   * and type are stored before any widget update, so updateTable and updateAliasTextFieldEnabled
   * read the new type.
   */
  private void createClassification(final ClassificationBuilderOptions classificationOptions) {
    final ClassificationType type = classificationOptions.getClassificationType();
    final String attributeName = classificationOptions.getAttributeName();

    final ILegendClass[] classifications =
        classificationBuilder.createClassifications(classificationProperties, classificationOptions);

    this.classificationProperties.setClassifications(classifications);
    this.classificationProperties.setClassificationType(type);

    // NONE resets the name and alias to their defaults and disables the classification group. Any
    // other type adopts the decimal format from the interval options, records the attribute name,
    // and fills the name and alias fields from it.
    if (type == ClassificationType.NONE) {
      this.tfName.setText("kein Attribut"); //$NON-NLS-1$
      this.tfClassAttrAlias.setText("kein Alias"); //$NON-NLS-1$
      enableClassificationGroup(false);
      doLayout();
      updateTable();
      updateAliasTextFieldEnabled();
    }
    else {
      this.classificationProperties.setDecimalFormat(classificationOptions.getIntervalOptions()
          .getDecimalFormat());
      updateTable();
      updateAliasTextFieldEnabled();
      getClassificationProperties().setClassificationAttributeName(attributeName);

      tfName.setText(ClassificationProperties.getAttributeDisplayname(attributeName,
          presentationEditable.getFeatureAttributeConfiguration()));
      updateClassificationAttributeDisplayNameFextField(false, attributeName);
      enableClassificationGroup(true);
      doLayout();
      updateButtonEnabledState();
    }
  }

  /**
   * The alias field is editable only while a classification type other than NONE is set.
   */
  private void updateAliasTextFieldEnabled() {
    final boolean hasClassification = classificationProperties.getClassificationType() != ClassificationType.NONE;
    tfClassAttrAlias.setEnabled(hasClassification);
  }

  /**
   * Delete needs at least one but not all rows selected, and more than one row: with 4 rows it
   * works for 1 to 3 selected, not 0 or 4. Up and down need exactly one selected row among
   * several. Under NONE all three are disabled.
   */
  private void updateButtonEnabledState() {
    if (getClassificationProperties().getClassificationType() == ClassificationType.NONE) {
      bDeleteClassification.setEnabled(false);
      bClassificationUp.setEnabled(false);
      bClassificationDown.setEnabled(false);
    }
    else {
      final boolean multipleClassifications = table.getRowCount() > 1;
      bDeleteClassification.setEnabled(table.getSelectedRowCount() != 0
          && table.getSelectedRowCount() != table.getRowCount() && multipleClassifications);
      bClassificationUp.setEnabled(table.getSelectedRowCount() == 1 && multipleClassifications);
      bClassificationDown.setEnabled(table.getSelectedRowCount() == 1 && multipleClassifications);
    }
  }

  /**
   * Sets the type label through the classification type's visitor. A fresh controller on the
   * current working copy then refills both the table and the unclassified widget, so the views
   * follow a replaced properties object.
   */
  private void updateTable() {
    final ClassificationType type = classificationProperties.getClassificationType();
    type.accept(new IClassificationTypeVisitor() {

      public void visitUniqueValues() {
        lType.setText("Schlüsselwert"); //$NON-NLS-1$
      }

      public void visitNone() {
        lType.setText("keine Klassifikation"); //$NON-NLS-1$
      }

      public void visitIntervals() {
        lType.setText("Intervall"); //$NON-NLS-1$
      }
    });
    final ClassificationTableController controller =
        new ClassificationTableController(getClassificationProperties(), presentationEditable
            .getUniqueAttributeValuesProvider());
    controller.updateClassifiedTable(table);
    unclassifiedWidget.updateComponent(controller);
    table.sizeColumnsToFit(3);
    table.getTableHeader().setReorderingAllowed(false);
  }

  /**
   * Applies the selected aggregation to every class's graphics context. For a random colour
   * gradient, a new RandomColorGradient sized to the current number of contexts is applied
   * afterwards, then the table is refreshed.
   */
  private void applyGradient() {
    final GraphicsContext[] graphicsContexts = getClassificationProperties().getGraphicsContexts();
    final GradientAggregation gradient =
        (GradientAggregation) gradientChooser.getSelectedItem();
    gradient.applyTo(graphicsContexts);
    if (gradient.getColorGradient() instanceof RandomColorGradient) {
      RandomColorGradient colorGradient = new RandomColorGradient(graphicsContexts.length);
      AbstractColorGradient.applyTo(colorGradient, graphicsContexts);
    }
    updateTable();
  }

  /**
   * Enables the group exactly when a classification type other than NONE is set.
   */
  private void enableClassificationGroupAccordingToClassificationProperties() {
    enableClassificationGroup(classificationProperties.getClassificationType() != ClassificationType.NONE);
  }

  /**
   * Delete is only ever disabled here; enabling it depends on the row selection, so that is left
   * to updateButtonEnabledState.
   */
  private void enableClassificationGroup(final boolean enable) {
    gradientChooser.setEnabled(enable);
    bAddClassification.setEnabled(enable);
    if (!enable) {
      bDeleteClassification.setEnabled(enable);
    }
    bGlobal.setEnabled(enable);
    bGradientProperties.setEnabled(enable);
  }

  /**
   * With reuse, the alias field takes the stored legend's alias when it is non-empty, otherwise
   * the attribute's display name, and the field's enabled state is refreshed. Without reuse, the
   * display name is always used. Setting the text also writes the alias into the working copy
   * through the field's listener.
   */
  private void updateClassificationAttributeDisplayNameFextField(
      final boolean reUsePreviousAlias, final String attributeName) {
    final String attributePrintName =
        ClassificationProperties.getAttributeDisplayname(attributeName, presentationEditable
            .getFeatureAttributeConfiguration());

    if (reUsePreviousAlias) {
      updateAliasTextFieldEnabled();
      final String alias =
          presentationEditable.getLegend().getClassifiedLegend()
              .getClassificationAttributePrintName();

      if (alias == null || alias.length() == 0) {
        tfClassAttrAlias.setText(attributePrintName);
      }
      else {
        tfClassAttrAlias.setText(alias);
      }
    }
    else {
      tfClassAttrAlias.setText(attributePrintName);
    }
  }

  /**
   * The clone becomes the new backup and is what the layer receives, so later edits to the working
   * copy do not reach the applied object. A cancel after further edits returns the layer to this
   * applied state.
   */
  public void performApply() {
    classificationPropertiesBackup = classificationProperties.getClone();
    applyToPresentationEditable(classificationPropertiesBackup);
  }

  private void applyToPresentationEditable(final ClassificationProperties properties) {
    properties.applyTo(presentationEditable);
  }

  public void setMapModel(final IMapModel mapModel) {
    // not applicable
  }

  public void performOk() {
    performApply();
  }

  /**
   * restores the classification previously applied to selected layer
   */
  public void performCancel() {
    // Restores the backup from the last apply, or the state read at construction or panelShowing
    // if nothing was applied since.
    applyToPresentationEditable(classificationPropertiesBackup);
  }

  private ClassificationProperties getClassificationProperties() {
    return classificationProperties;
  }

  /**
   * The parameter shadows the field of the same name. The type label follows the runtime class of
   * the first class; any other kind leaves the previous text. Unless that class is a single
   * symbol, the name, alias and classification group are filled and enabled. The change button
   * depends on the editable, and the method ends by refreshing the table, the buttons and the
   * attribute fields.
   */
  private void setPresentationEditable(final IPresentationEditable presentationEditable) {
    final ILegendClass firstClassification = classificationProperties.getClassification(0);

    if (firstClassification instanceof LegendClassSingleSymbol) {
      this.lType.setText("keine Klassifikation");
    } else if (firstClassification instanceof LegendClassUniqueValue) {
      this.lType.setText("Schlüsselwert");
    } else if (firstClassification instanceof LegendClassInterval) {
      this.lType.setText("Intervall");
    }

    if (!(firstClassification instanceof LegendClassSingleSymbol)) {
      this.tfName.setText(ClassificationProperties.getAttributeDisplayname(getClassificationProperties()
          .getClassificationAttributeName(), presentationEditable
          .getFeatureAttributeConfiguration()));
      enableClassificationGroup(true);
      this.updateClassificationAttributeDisplayNameFextField(true,
          getClassificationProperties().getClassificationAttributeName());
    }

    this.bChangeClassification.setEnabled(presentationEditable.isClassificationModificationEnabled());

    updateAliasTextFieldEnabled();
    updateTable();
    updateButtonEnabledState();
    setClassificationAttribute(this.classificationProperties
                      .getClassificationAttributeName());
  }

  // Anmerkung: ClassificationProperties sind eigentlich dialog-lokal,
  // sollten also nicht nach außen gereicht werden
  // davon sollten nur die Attribute nach außen gelangen, z.B. Klassen, aber
  // nicht per public setter gehen
  // hier auch nicht geklont werden sondern nur updateFrom, um im Panel keine
  // Referenzen zu halten

  private void initClassification() {
    // Reads the backup from the editable's current legend and clones it into the working copy, so
    // edits never touch the backup until apply.
    this.classificationPropertiesBackup =
        ClassificationProperties.createFrom(this.presentationEditable.getLegend(),
            this.presentationEditable.getGeometryType(), presentationEditable.getFeatureAttributeConfiguration());
    this.classificationProperties = classificationPropertiesBackup.getClone();
  }

  /**
   * Tab title comes from the pro resource bundle.
   */
  public String getPanelName() {
    return GIStermProResources.getInstance().getString("PresentationPanel.panelName");
  }

  /**
   * Each time the panel is shown, both copies are re-read from the editable's legend, which
   * discards unapplied edits, and all widgets are refilled.
   */
  public void panelShowing() {
    initClassification();
    setPresentationEditable(presentationEditable);
  }

  public void panelHiding() {
    // nothing to do
  }
}
