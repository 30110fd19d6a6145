/*
 * Builds the label position panel, covering anchor choice, vertical and horizontal distance,
 * coordinate line style and visibility, and the rotation sub-panel, all bound to one
 * FeatureLabelPropertiesPanelModel. The anchor goes through its own ObjectModel with one listener
 * per direction, and the distance fields write to the model on every document change. The line
 * style is edited on a local LineSketchGraphicsProperties whose changes reach the model as clones.
 * A model change listener runs updateView to copy the remaining values back into the widgets.
 */
package de.gallanix.gisterm.pro.featurelayer.label;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.line.LineStyleSelectionComponent;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.theme.AnchorSelectionComponent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.events.AbstractDocumentChangeListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.textfield.DoubleField;

public class FeatureLabelPositionOptionsPanel {

  private final FeatureLabelPropertiesPanelModel model;
  private final DoubleField eastDistanceField;
  private final DoubleField northDistanceField;
  private final JComponent content;
  private final BooleanModel coordinateLineModel;
  /**
   * Working copy edited by the line style component; the model is handed getClone() results, never
   * this instance.
   */
  private final LineSketchGraphicsProperties lineStyleProperties = new LineSketchGraphicsProperties();

  public FeatureLabelPositionOptionsPanel(
      FeatureLabelPropertiesPanelModel model, IImagedSignatureEditConfiguration configuration) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;

    // Seeded with the model's anchor; the two listeners below keep it and the model in step, since
    // updateView leaves the anchor out.
    final ObjectModel<Anchor> anchorModel = new ObjectModel<Anchor>(model.getAnchor());
    AnchorSelectionComponent anchorSelectionComponent = new AnchorSelectionComponent(Anchor.getAll(), anchorModel);
    anchorModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setAnchor(anchorModel.getValue());
      }
    });
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        anchorModel.setValue(model.getAnchor());
      }
    });

    northDistanceField = new DoubleField(10);
    // Fires on every document edit, so the model follows the text as it is typed.
    northDistanceField.getDocument().addDocumentListener(new AbstractDocumentChangeListener() {
      @Override
      protected void documentChanged() {
        model.setNorthDistance(northDistanceField.getValue());
      }
    });

    eastDistanceField = new DoubleField(10);
    eastDistanceField.getDocument().addDocumentListener(new AbstractDocumentChangeListener() {
      @Override
      protected void documentChanged() {
        model.setEastDistance(eastDistanceField.getValue());
      }
    });

    // Adopted before the listener is attached, so filling the copy here is not written back to the
    // model.
    lineStyleProperties.adopt(model.getCoordinateLineProperties());
    lineStyleProperties.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setCoordinateLineProperties((LineSketchGraphicsProperties) lineStyleProperties.getClone());
      }
    });
    LineStyleSelectionComponent coordinateLineComponent = new LineStyleSelectionComponent(lineStyleProperties, configuration);
    // The line component's check box model is the source of coordinateLineVisible.
    coordinateLineModel = coordinateLineComponent.getCheckBoxModel();
    coordinateLineModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setCoordinateLineVisible(coordinateLineModel.getValue());
      }
    });
    // Shares this panel's model, so rotation edits go to the same place.
    FeatureLabelRotationPropertiesPanel rotationPropertiesPanel= new FeatureLabelRotationPropertiesPanel(model);
    final int labelColumnCount = 2;
    JPanel panel = new JPanel(new GridDialogLayout(labelColumnCount, false));
    // Given the column count so the anchor rows line up with the two-column grid.
    anchorSelectionComponent.fillInto(panel, labelColumnCount);
    panel.add(new JLabel("Vertikaler Abstand:"), GridDialogLayoutData.RIGHT);
    panel.add(northDistanceField, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(new JLabel("Horizontaler Abstand:"), GridDialogLayoutData.RIGHT);
    panel.add(eastDistanceField, GridDialogLayoutData.FILL_HORIZONTAL);
    coordinateLineComponent.fillInto(panel, labelColumnCount);
    GridDialogLayoutData twoColumnData = new GridDialogLayoutData();
    twoColumnData.setHorizontalSpan(labelColumnCount);
    // The rotation panel spans both columns as one full-width row.
    panel.add(rotationPropertiesPanel.getContent(), twoColumnData);
    
    
    content = panel;

    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    updateView();
  }

  /**
   * Refreshes line visibility, distances and line style from the model; the anchor has its own
   * listener.
   */
  private void updateView() {
    coordinateLineModel.setValue(model.isCoordinateLineVisible());
    eastDistanceField.setValue(model.getEastDistance());
    northDistanceField.setValue(model.getNorthDistance());
    lineStyleProperties.adopt(model.getCoordinateLineProperties());
  }

  public JComponent getContent() {
    return content;
  }

}
