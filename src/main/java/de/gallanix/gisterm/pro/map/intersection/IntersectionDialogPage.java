/*
 * Builds the dialog page for the intersection: target and source theme selectors, a distance
 * checkbox with a number field, and an error message when both layers are the same. Each widget
 * pushes its edits into the shared model, and the page listens to that model so that every model
 * change re-runs its input check. The widgets are seeded from the model's current values before
 * the panels are handed to the builder.
 */
package de.gallanix.gisterm.pro.map.intersection;

import de.gallanix.gisterm.pro.layer.popup.feature.ThemeSelectionComponent;

import gis.gisterm.gcore.GenericLayer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.HighestPriorityMessageBuilder;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.events.AbstractDocumentChangeListener;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.textfield.DoubleField;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class IntersectionDialogPage extends SmartDialogPage {

  // FIXME hart kodiert.
  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Selektieren Sie Objekte in einem Thema, die in r\u00e4umlicher Beziehung zu Objekten eines anderen Themas stehen.");

  private final IntersectionDialogModel model;

  public IntersectionDialogPage(IntersectionDialogModel model) {
    super(DEFAULT_MESSAGE);
    this.model = model;
  }



  @Override
  protected void addAdditionalMessages(HighestPriorityMessageBuilder builder) {
    super.addAdditionalMessages(builder);
    // The layers are compared by identity. When the model constructor found only one candidate
    // layer, source and target start out equal, so the page opens in this error state.
    if (model.getTargetLayer() == model.getSourceLayer()) {
      builder.addMessage(new BasicMessage(
          "Ursprungs und Zielthema sind identisch.", MessageType.ERROR));
    }
  }



  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    final GenericLayer[] layers = model.getIntersectableLayers();

    // Each selector writes into its own ObjectModel, and the listeners below forward every new
    // value to the intersection model.
    final ObjectModel<GenericLayer> targetLayerModel = new ObjectModel<GenericLayer>();
    ThemeSelectionComponent targetLayerCombo = new ThemeSelectionComponent("Objekte selektieren im Thema:",
        targetLayerModel, layers);

    final ObjectModel<GenericLayer> sourceLayerModel = new ObjectModel<GenericLayer>();
    ThemeSelectionComponent sourceLayerCombo = new ThemeSelectionComponent("Objekte verwenden aus Thema:",
        sourceLayerModel, layers);

    final JCheckBox usesDistanceCheckBox = new JCheckBox("Distanz:");
    final DoubleField distanceField = new DoubleField();
    ToggleComponentEnabler.connect(usesDistanceCheckBox, distanceField);

    targetLayerModel.addChangeListener(new IChangeListener() {
      public void stateChanged() {
        model.setTargetLayer(targetLayerModel.getValue());
      }
    });

    sourceLayerModel.addChangeListener(new IChangeListener() {
      public void stateChanged() {
        model.setSourceLayer(sourceLayerModel.getValue());
      }
    });

    usesDistanceCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        model.setUsesDistance(usesDistanceCheckBox.isSelected());
      }
    });

    // Every edit of the text pushes the parsed value; setDistance accepts only values of zero or
    // more and ignores a value equal to the current one.
    distanceField.getDocument().addDocumentListener(new AbstractDocumentChangeListener() {
      @Override
      protected void documentChanged() {
        model.setDistance(distanceField.getValue());
      }
    });

    ISmartDialogPanel distanceComponent = new AbstractSmartDialogPanel() {
      public void fillInto(JPanel panel, int columnCount) {
        // The checkbox takes one cell, and the field spans the remaining columns; in a
        // three-column grid the field spans two.
        panel.add(usesDistanceCheckBox, -1);
        final GridDialogLayoutData layoutData = new GridDialogLayoutData();
        layoutData.setHorizontalSpan(columnCount - 1);
        layoutData.setGrabExcessHorizontalSpace(true);
        layoutData.setHorizontalAlignment(GridAlignment.FILL);
        panel.add(distanceField, layoutData);
      }

      public int getColumnCount() {
        return 2;
      }

      // No listener is kept here, because the page already re-validates through the model listener
      // registered below.
      @Override
      public void addChangeListener(IChangeListener listener) {
        // nothing
      }

      @Override
      public IBasicMessage createOptionalCurrentMessage() {
        return null;
      }

      @Override
      public void requestFocus() {
        usesDistanceCheckBox.requestFocus();
      }
    };


    // Seeding happens after the listeners are attached, so the values flow back into the model.
    // They are identical to what the model holds, so its setters return without firing.
    distanceField.setValue(model.getDistance());
    usesDistanceCheckBox.setSelected(model.isUsesDistance());
    targetLayerModel.setValue(model.getTargetLayer());
    sourceLayerModel.setValue(model.getSourceLayer());


    // From here on, every model change from the widgets triggers the page's input check, including
    // the identical-layers error.
    model.addChangeListener(getCheckInputValidListener());

    builder.add(targetLayerCombo);
    builder.add(sourceLayerCombo);
    builder.add(distanceComponent);
  }

  @Override
  public String getTitle() {
    // The title and the description are the same fixed text.
    return "Selektion aus anderem Thema";
  }

  @Override
  public String getDescription() {
    return "Selektion aus anderem Thema";
  }

}
