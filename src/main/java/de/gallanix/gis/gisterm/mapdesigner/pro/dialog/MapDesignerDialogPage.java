/*
 * Builds the map designer page from three parts: a toolbar with the configured actions, a
 * scrollable view of the current map design's report part, and a status bar bound to a scale
 * model. The scale is recomputed from the map element's size and the map view's display world box.
 * This happens when the design model changes, when the suggested world box changes, or when the
 * map element's positioning changes. updateMapListening moves both listeners from the previous
 * design and positioning to the current ones, so only the current pair drives the scale.
 * createContent must run before any listener can fire, because partView and scaleModel are only
 * set there.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.cadenza.report.pro.editor.StaticReportPartView;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.IMapViewPropertiesListener;
import de.gallanix.gis.gisterm.map.InternalMapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.map.MapViewProperties;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.statusbar.MapDesignerStatusBarPanel;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.lib.basics.measure.PhysicalDimension;

import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.toolbar.ToolBarBuilder;
import net.gallanix.commons.swing.toolbar.ToolbarBuilderItemAddable;

public class MapDesignerDialogPage extends AbstractDialogPage {

  /**
   * Shared with the configuration; a new value here re-targets the part view, both listeners and
   * the scale.
   */
  private final ObjectModel<IMapDesign> mapDesignModel;

  /**
   * Attached to the current design's map view properties; a changed suggested world box changes
   * the visible area and so the scale.
   */
  private final IMapViewPropertiesListener mapViewPropertiesListener = new InternalMapViewPropertiesAdapter() {
    @Override
    public void suggestedWorldBoxChanged(MapViewProperties mapViewProperties, boolean animate) {
      updateScale();
    }
  };

  private final IMapDesignerConfiguration configuration;

  /**
   * These stay null until createContent runs.
   */
  private StaticReportPartView partView;
  private ObjectModel<Double> scaleModel;
  /**
   * The design and positioning the listeners are currently attached to, kept so they can be
   * detached when the model switches to another design.
   */
  private IMapDesign mapDesign;
  private AbsolutePositioning mapPositioning;
  /**
   * Attached to the map element's positioning, so resizing that element recomputes the scale.
   */
  private final IChangeListener mapPositioningListener = new IChangeListener() {
    @Override
    public void stateChanged() {
      updateScale();
    }
  };

  public MapDesignerDialogPage(IMapDesignerConfiguration configuration, ObjectModel<IMapDesign> mapDesignModel) {
    super(new BasicMessage("Bitte bearbeiten Sie das Layout für die Kartenausgabe."));
    this.configuration = configuration;
    this.mapDesignModel = mapDesignModel;
  }

  @Override
  public JComponent createContent() {
    ToolBarBuilder toolbarBuilder = new ToolBarBuilder();
    configuration.getActions().addAllItemsTo(new ToolbarBuilderItemAddable(toolbarBuilder));

    partView = new StaticReportPartView(configuration);
    updatePartViewPart();
    double initialScale = getScale();
    scaleModel = new ObjectModel<Double>(initialScale);
    mapDesignModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updatePartViewPart();
        updateMapListening();
        updateScale();
      }
    });
    // First attachment for the initial design; later ones happen in the model listener above.
    updateMapListening();

    return createMapDesignerPanel(toolbarBuilder);
  }

  private JPanel createMapDesignerPanel(ToolBarBuilder toolbarBuilder) {
    JPanel panel = new JPanel(new GridDialogLayout(1, false));
    panel.add(toolbarBuilder.getToolBar(), GridDialogLayoutData.FILL_HORIZONTAL);

    JScrollPane scrollPane = new JScrollPane(partView.getComponent());
    scrollPane.getVerticalScrollBar().setUnitIncrement(10);
    scrollPane.setPreferredSize(new Dimension(650, 500));
    panel.add(scrollPane, GridDialogLayoutData.FILL_BOTH);

    // The providers read the fields on each call, so the status bar always sees the design and
    // positioning that are current at that moment, not those present at construction.
    MapDesignerStatusBarPanel statusBar = new MapDesignerStatusBarPanel(scaleModel,
        new IProvider<IMapViewProperties>() {
          @Override
          public IMapViewProperties getObject() {
            return mapDesign.getMapModel().getViewProperties();
          }
        },
        new IProvider<PhysicalDimension>() {
          @Override
          public PhysicalDimension getObject() {
            return mapPositioning.getSize();
          }
        });
    GridDialogLayoutData layoutData = new GridDialogLayoutData(GridDialogLayoutData.FILL_HORIZONTAL);
    layoutData.setGrabExcessHorizontalSpace(true);
    panel.add(statusBar.getContent(), layoutData);

    return panel;
  }

  /**
   * Detaching from the old objects before overwriting the fields keeps stale designs from updating
   * the scale; on the first call both fields are null, so nothing is removed.
   */
  private void updateMapListening() {
    if (mapDesign != null) {
      mapDesign.getMapModel().getViewProperties().removeMapViewPropertiesListener(mapViewPropertiesListener);
    }
    mapDesign = mapDesignModel.getValue();
    mapDesign.getMapModel().getViewProperties().addMapViewPropertiesListener(mapViewPropertiesListener);
    if (mapPositioning != null) {
      mapPositioning.removeChangeListener(mapPositioningListener);
    }
    mapPositioning = getMapPositioning();
    mapPositioning.addChangeListener(mapPositioningListener);
  }

  private void updateScale() {
    double scale = getScale();
    scaleModel.setValue(scale);
  }

  /**
   * Scale follows from the map element's size and the displayed world box; a positioning without a
   * size yields 0.
   */
  private double getScale() {
    PhysicalDimension imageSize = getMapPositioning().getSize();
    if (imageSize != null) {
      return DisplayScaleUtilities.getTargetScale(
          imageSize,
          mapDesignModel.getValue().getMapModel().getViewProperties().getDisplayWorldBox());
    }
    return 0;
  }

  /**
   * Takes the first element block whose report element is a MapReportElement and casts its
   * positioning to AbsolutePositioning; with no such block the result is null.
   */
  private AbsolutePositioning getMapPositioning() {
    List<IElementBlock> reportElements = partView.getSelectedReportPart().getElementBlocks();
    for (IElementBlock elementBlock : reportElements) {
      if (elementBlock.getReportElement() instanceof MapReportElement) {
        return (AbsolutePositioning) elementBlock.getPositioning();
      }
    }
    return null;
  }

  private void updatePartViewPart() {
    partView.setReportPart(mapDesignModel.getValue());
  }

  @Override
  public String getTitle() {
    return "Map Designer"; //$NON-NLS-1$
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }
}
