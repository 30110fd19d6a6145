/*
 * Builds a check box next to an attribute chooser that edits a FeatureInfoConfigurationModel. The
 * check box is bound to the model's selected model and is tied to the chooser's enabled state.
 * Picking an attribute writes its name into the model, and each model change writes that name back
 * into the chooser. One extra sync runs at the end of construction. Only attributes of type URL or
 * STRING, or with no type, are offered.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.theme;

import de.gallanix.cadenza.pro.util.TableAttributeSelectionComponent;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.ActionWidgetFactory;
import net.gallanix.commons.swing.action.SmartToggleAction;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class FeatureInfoConfigurationPanel {

  private final JCheckBox activeCheckBox;
  private final FeatureInfoConfigurationModel model;
  private final JComponent content;
  private final TableAttributeSelectionComponent tableAttributeSelectionComponent;

  public FeatureInfoConfigurationPanel(FeatureInfoConfigurationModel model, List<ITableAttributeDescription> attributes) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;

    // The toggle action reads and writes the model's BooleanModel directly, so the check box
    // follows the null check in setImageAttributeName.
    SmartToggleAction srsActiveAction = new SmartToggleAction(model.getSelectedModel(), "&Bildanzeige über URL aus Attribut:");
    activeCheckBox = ActionWidgetFactory.createCheckBox(srsActiveAction);

    tableAttributeSelectionComponent = new TableAttributeSelectionComponent(
        ArrayUtilities.filter(
            attributes.toArray(new ITableAttributeDescription[attributes.size()]), new IPredicate<ITableAttributeDescription>() {
              @Override
              public boolean evaluate(ITableAttributeDescription value) {
                // A null type also passes the filter, so untyped attributes remain selectable.
                return value.getType() == AttributeType.URL || value.getType() == AttributeType.STRING
                    || value.getType() == null;
              }
            }));

    final GridDialogLayout layout = new GridDialogLayout(3, false);
    final JPanel panel = new JPanel(layout);

    panel.add(activeCheckBox);
    panel.add(tableAttributeSelectionComponent.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);

    // Connects the chooser's enabled state to the check box.
    ToggleComponentEnabler.connect(activeCheckBox, tableAttributeSelectionComponent.getContent());

    this.content = panel;

    tableAttributeSelectionComponent.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Writes the chooser's selection into the model. The model's change event then calls
        // updateTableAttributeSelectionComponent, which sets the same name back into the chooser.
        model.setImageAttributeName(tableAttributeSelectionComponent.getSelectedAttributeName());
      }
    });

    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateTableAttributeSelectionComponent();
      }
    });

    // Initial sync, so the chooser shows the model's current name before any change event has
    // fired.
    updateTableAttributeSelectionComponent();
  }

  private void updateTableAttributeSelectionComponent() {
    tableAttributeSelectionComponent.setSelectedAttribute(model.getImageAttributeName());
  }

  public JComponent getContent() {
    return content;
  }

}
