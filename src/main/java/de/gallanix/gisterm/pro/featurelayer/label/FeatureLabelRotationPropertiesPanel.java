/*
 * Builds a Swing section where the user switches label rotation on or off and picks whether the
 * angle follows the geometry or comes from a numeric attribute. Each control writes its change
 * straight into the shared FeatureLabelPropertiesPanelModel. A change listener on that model calls
 * updateView, which copies the model's values back into the controls, so a user action travels out
 * to the model and back. updateAvailableAttribute fills the attribute chooser from the layer's
 * visible numeric attributes, and it is public so it can be called again later.
 */
package de.gallanix.gisterm.pro.featurelayer.label;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.cadenza.pro.util.TableAttributeSelectionComponent;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationType;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelRotationTypeVisitor;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.gui.layout.IndentedHeaderPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class FeatureLabelRotationPropertiesPanel {

  private final JComponent content;
  private final TableAttributeSelectionComponent attributeSelectionComponent;
  private final FeatureLabelPropertiesPanelModel model;
  /**
   * Is both the rotation on/off switch and the header of the indented panel built below; its
   * action copies the selection into the model's enabled flag.
   */
  private final JCheckBox rotationEnabledCheckBox = new JCheckBox("Drehwinkel");
  private final JRadioButton adjustToGeometryRadioButton;
  private final JRadioButton adjustToAttributeRadioButton;

  public FeatureLabelRotationPropertiesPanel(FeatureLabelPropertiesPanelModel model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;

    // Each radio button's action sets only the model's rotation type. The ButtonGroup below keeps
    // at most one of them selected, and updateView picks which one.
    adjustToGeometryRadioButton = new JRadioButton(
        new SmartAction("an der Geometrie ausrichten") {
          @Override
          protected void execute(Component parentComponent) {
            model.setFeatureLabelRotationType(FeatureLabelRotationType.BY_GEOMETRY);
          }
        });

    adjustToAttributeRadioButton = new JRadioButton(new SmartAction("aus Attribut:") {
      @Override
      protected void execute(Component parentComponent) {
        model.setFeatureLabelRotationType(FeatureLabelRotationType.BY_ATTRIBUTE);
      }
    });

    final ButtonGroup group = new ButtonGroup();
    group.add(adjustToAttributeRadioButton);
    group.add(adjustToGeometryRadioButton);

    // Two-column grid. The geometry option spans both columns of the first row, while the
    // attribute option and the attribute chooser share the second row.
    final JPanel panel = new JPanel(new GridDialogLayout(2, false));
    final GridDialogLayoutData twoColumnsLayoutData = new GridDialogLayoutData();
    twoColumnsLayoutData.setHorizontalSpan(2);
    panel.add(adjustToGeometryRadioButton, twoColumnsLayoutData);
    panel.add(adjustToAttributeRadioButton);
    // Starts with an empty attribute list. updateAvailableAttribute fills it at the end of the
    // constructor.
    attributeSelectionComponent = new TableAttributeSelectionComponent(new ITableAttributeDescription[0]);
    attributeSelectionComponent.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        model.setFeatureLabelRotationAttribute(attributeSelectionComponent.getSelectedAttributeName());
      }
    });
    panel.add(attributeSelectionComponent.getContent());

    content = new IndentedHeaderPanel(rotationEnabledCheckBox, panel);

    rotationEnabledCheckBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        model.setFeatureLabelRotationEnabled(rotationEnabledCheckBox.isSelected());
      }
    });

    // Because the controls also write to the model, every user edit comes back through this
    // listener and updateView.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });

    ToggleComponentEnabler.connect(adjustToAttributeRadioButton,
        attributeSelectionComponent.getContent());
    ToggleComponentEnabler.connect(rotationEnabledCheckBox, new JComponent[] {
        adjustToGeometryRadioButton, adjustToAttributeRadioButton });

    // Attributes are loaded before the first updateView so that the model's rotation attribute can
    // be selected among them. In the other order it would be selected from the empty list created
    // above.
    updateAvailableAttribute();

    updateView();
  }

  /**
   * Copies the enabled flag, the rotation attribute and the rotation type from the model to the
   * controls. The type is dispatched through its visitor, so BY_ATTRIBUTE selects the attribute
   * button and BY_GEOMETRY the geometry button. accept is called on the returned type directly, so
   * the model's type must not be null.
   */
  private void updateView() {
    rotationEnabledCheckBox.setSelected(model.isFeatureLabelRotationEnabled());
    attributeSelectionComponent.setSelectedAttribute(model.getFeatureLabelRotationAttribute());
    final FeatureLabelRotationType type = model.getFeatureLabelRotationType();
    type.accept(new IFeatureLabelRotationTypeVisitor() {

      @Override
      public void visitByAttribute(FeatureLabelRotationType visitedType) {
        adjustToAttributeRadioButton.setSelected(true);

      }

      @Override
      public void visitByGeometry(FeatureLabelRotationType visitedType) {
        adjustToGeometryRadioButton.setSelected(true);
      }
    });
  }

  /**
   * Takes the visible attributes from the feature layer's attribute configuration, keeps only the
   * numeric ones and replaces the chooser's list with them. The rotation angle can therefore only
   * come from a numeric attribute.
   */
  public void updateAvailableAttribute() {
    final IColumnAttribute[] columnAttributes = model.getFeatureLayer().getAttributeConfiguration().getVisibleAttributes();
    final ITableAttributeDescription[] numericAttributes = TableAttributeDescriptionUtilities.getNumericAttributes(columnAttributes);
    attributeSelectionComponent.setTableAttributes(numericAttributes);
  }

  public JComponent getContent() {
    return content;
  }
}
