/*
 * Shows a Swing chooser for how the attribute columns of two themes are combined, bound both ways
 * to an AttributeColumnsCompositeStrategyModel. The radio buttons write CONCATENATE or MERGE into
 * the model's strategy type, and the combo box writes its selection into the model's value
 * provider. Every model change runs updateView, which brings the buttons, combo box and label back
 * in line. A validator passed to the superclass reports an error until a strategy is chosen and,
 * for MERGE, a provider as well. Callers place the widgets with fillInto, which also installs the
 * combo box renderer.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.input.AbstractValidatingSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.ui.AbstractObjectUi;
import net.gallanix.commons.swing.ui.IObjectUi;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;

public class AttributeColumnsCompositeStrategyChooserComponent extends
                                                              AbstractValidatingSmartDialogPanel {
  /**
   * Makes the two radio buttons mutually exclusive; updateView clears it when no strategy is set.
   */
  private final ButtonGroup group = new ButtonGroup();
  private final AttributeColumnsCompositeStrategyModel attributeColumnsCompositeStrategyModel;

  private final JRadioButton allButton = new JRadioButton(
                                                             "alle");
  private final JRadioButton mergeButton = new JRadioButton(

                                                               "gleiche verschmelzen");
  // leading null entry: no value provider chosen yet
  private final DefaultComboBoxModel attributeValueProviderComboxModel = new DefaultComboBoxModel(

                                                                                                  new RowAttributesValueProviderType[] {
      null,
      RowAttributesValueProviderType.FISRT,
      RowAttributesValueProviderType.SECOND,
      RowAttributesValueProviderType.NULL });
  private final JComboBox comboBox = new JComboBox(
                                                      attributeValueProviderComboxModel);
  private final JLabel attributeValueLable = new JLabel(

                                                           "Attributwerte:");

  public AttributeColumnsCompositeStrategyChooserComponent(
                                                           final AttributeColumnsCompositeStrategyModel attributeColumnsCompositeStrategyModel) {
    // The validator reads the model, not the widgets, on every call, so it sees changes made from
    // either side.
    super(
          new IMessageProducingValidator() {

            @Override
            public IBasicMessage createOptionalCurrentMessage() {
              final AttributeColumnsCompositeStrategyType strategyType = attributeColumnsCompositeStrategyModel.getAttributeColumnsCompositeStrategyTypeModel().getValue();
              // An unset strategy is reported as an error regardless of the provider choice.
              if (strategyType == null) {
                return new BasicMessage(

                                        "Es wurde nicht angegeben, wie Attribute ins Zielthema übernommen werden sollen. Bitte wählen Sie eine Möglichkeit aus.",
                                        MessageType.ERROR);
              }
              // CONCATENATE needs no provider, so only MERGE also checks it.
              if (strategyType == AttributeColumnsCompositeStrategyType.MERGE) {
                if (attributeColumnsCompositeStrategyModel.getAttributeValueProviderTypeModel().getValue() == null) {
                  return new BasicMessage(

                                          "Es wurde nicht angegeben, wie die Attributwerte behandelt werden sollen. Bitte wählen Sie eine Möglichkeit aus.",
                                          MessageType.ERROR);
                }
              }

              return null;
            }
          });
    this.attributeColumnsCompositeStrategyModel = attributeColumnsCompositeStrategyModel;
    group.add(allButton);
    group.add(mergeButton);
    group.getSelection();
    // Captured once so the button listeners below write the same strategy value that the validator
    // and updateView read.
    final ObjectModel<AttributeColumnsCompositeStrategyType> attributeColumnsCompositeStrategyTypeModel = attributeColumnsCompositeStrategyModel.getAttributeColumnsCompositeStrategyTypeModel();

    // Any change to strategy or provider, from these widgets or elsewhere, re-syncs the view.
    attributeColumnsCompositeStrategyModel.addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {
        updateView();
      }
    });
    // Runs before the listeners below are attached, so setting the combo box here does not write
    // back into the model.
    updateView();

    allButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        // Only user clicks reach here; setSelected in updateView fires no action event, so the two
        // sides do not loop.
        attributeColumnsCompositeStrategyTypeModel.setValue(AttributeColumnsCompositeStrategyType.CONCATENATE);
      }
    });
    mergeButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        attributeColumnsCompositeStrategyTypeModel.setValue(AttributeColumnsCompositeStrategyType.MERGE);
      }
    });
    // DefaultComboBoxModel signals a changed selection through contentsChanged, so the user's
    // pick, or a selection made by updateView, is copied into the model here.
    attributeValueProviderComboxModel.addListDataListener(new ListDataListener() {

      @Override
      public void intervalRemoved(ListDataEvent e) {
      }

      @Override
      public void intervalAdded(ListDataEvent e) {
      }

      @Override
      public void contentsChanged(ListDataEvent e) {
        // The cast accepts the leading null entry, which clears the provider in the model.
        RowAttributesValueProviderType selectedItem = (RowAttributesValueProviderType) attributeValueProviderComboxModel.getSelectedItem();
        attributeColumnsCompositeStrategyModel.getAttributeValueProviderTypeModel().setValue(
                                                                                             selectedItem);

      }
    });
  }

  /**
   * Pushes both model values into the widgets; it never changes the strategy type itself.
   */
  private void updateView() {
    AttributeColumnsCompositeStrategyType strategyType = attributeColumnsCompositeStrategyModel.getAttributeColumnsCompositeStrategyTypeModel().getValue();
    // clearSelection is needed because a ButtonGroup otherwise keeps the last selected button.
    if(strategyType==null){
      group.clearSelection();
      comboBox.setEnabled(false);
      attributeValueLable.setEnabled(false);

      return;
    }
    switch (strategyType) {
      case CONCATENATE:
        allButton.setSelected(true);
        // Once the list data listener is attached, clearing the combo box also clears the model's
        // provider, so a later switch to MERGE starts without one.
        attributeValueProviderComboxModel.setSelectedItem(null);
        comboBox.setEnabled(false);
        attributeValueLable.setEnabled(false);
        break;

      // The combo box shows the provider held in the model. The validator still requires a non-null one.
      case MERGE:
        mergeButton.setSelected(true);
        attributeValueProviderComboxModel.setSelectedItem(attributeColumnsCompositeStrategyModel.getAttributeValueProviderTypeModel().getValue());

        comboBox.setEnabled(true);
        attributeValueLable.setEnabled(true);

        break;
    }

  }

  @Override
  public void requestFocus() {
    // Focus goes to the first radio button whichever option is selected.
    allButton.requestFocus();
  }

  @Override
  public void addChangeListener(IChangeListener listener) {
    // Listeners go to the model, so they hear every strategy or provider change, not only ones
    // made in this panel.
    attributeColumnsCompositeStrategyModel.addChangeListener(listener);
  }

  /**
   * Adds the widgets in label/control pairs: the strategy label with the first button, an empty
   * panel with the second button, then the provider label with the combo box, matching the two
   * columns from getColumnCount.
   */
  public void fillInto(JPanel panel,
                       int columnCount) {
    panel.add(new JLabel(

                         "Attribute im Zielthema:"), GridDialogLayoutData.RIGHT);
    panel.add(allButton);
    panel.add(new JPanel());
    panel.add(mergeButton);
    IObjectUi<RowAttributesValueProviderType> valueUi = new AbstractObjectUi<RowAttributesValueProviderType>() {

      @Override
      public String getLabel(RowAttributesValueProviderType value) {
        // The blank first entry of the combo model arrives here.
        if (value == null) {
          return null;
        }
        switch (value) {
          case FISRT:
            return "aus ersten Thema";
          case SECOND:
            return "aus zweiten Thema";
          case NULL:
            return "nur wenn in beiden Themen gleich";

        }
        // Reached only for a provider type that no case above handles.
        throw new UnreachableCodeReachedException();
      }
    };
    comboBox.setRenderer(new ObjectUiListCellRenderer(
                                                      valueUi));
    panel.add(attributeValueLable, GridDialogLayoutData.RIGHT);
    panel.add(comboBox);
  }

  public int getColumnCount() {
    return 2;
  }

}
