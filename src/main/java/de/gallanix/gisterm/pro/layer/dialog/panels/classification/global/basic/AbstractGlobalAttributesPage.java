/*
 * Base dialog page for global attribute changes, with row builders for a three-column grid. Each
 * row holds a change check box bound to a BooleanModel, a right-aligned label and an editor, and
 * ToggleComponentEnabler connects the check box to the label and the editor. Subclasses get their
 * panel from createPanel and fill it with addRow, addGlobalColorChangeView and addBorderRows.
 * getChanges hands out the changes object given to the constructor.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic;

import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.IGlobalAttributeChanges;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.point.LabelledIntegerView;
import de.gallanix.lib.gui.color.ColorView;
import de.gallanix.lib.resources.IResources;

import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.swing.action.ActionWidgetFactory;
import net.gallanix.commons.swing.action.SmartToggleAction;
import net.gallanix.commons.swing.color.widgets.DefaultColorChooserConfiguration;
import net.gallanix.commons.swing.component.ILabelledView;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public abstract class AbstractGlobalAttributesPage extends AbstractDialogPage {
  
  /**
   * Adds exactly three components, which fill one row of the grid from createPanel. The order of
   * check box, label and content fixes the columns, and adding fewer components would shift every
   * later row.
   */
  protected static void addRow(
      Container container,                          
      ILabelledView view,
      BooleanModel booleanModel) {                     
    final JCheckBox changeBox = ActionWidgetFactory.createCheckBox(new SmartToggleAction(booleanModel));
    changeBox.setToolTipText(GIStermProResources.getInstance().getString(
        "StyleDialogs.ChangeToolTip")); //$NON-NLS-1$
    container.add(changeBox, GridDialogLayoutData.FILL_HORIZONTAL);
    container.add(view.getLabel(), GridDialogLayoutData.RIGHT);
    container.add(view.getContent());
    ToggleComponentEnabler.connect(
            changeBox,
            new JComponent[] { view.getLabel(), view.getContent() });
  }
  
  /**
   * Set once in the constructor and returned unchanged by getChanges.
   */
  private final IGlobalAttributeChanges changes;


  /**
   * Adds two rows, color and then transparency, each gated by its own flag from the model.
   */
  protected final static void addGlobalColorChangeView(
      final JPanel panel,
      final GlobalColorChangeView view,
      final IGlobalColorChangeModel model) {
    addRow(panel, view.getColorView(), model.getColorChangeModel());
    addRow(panel, view.getTransparencyView(), model.getTransparencyChangeModel());
  }

  public AbstractGlobalAttributesPage(IGlobalAttributeChanges changes) {
    super(new BasicMessage(GIStermProResources.getInstance().getString(
        "GlobalAttributesDialog.DefaultMessage"))); //$NON-NLS-1$
    this.changes = changes;
  }
  
  /**
   * Adds three rows in this order: border color, line style and width. Each row is tied to the
   * matching change flag of borderModel, and its editor works on that model's value models
   * directly.
   */
  protected final void addBorderRows(
      JPanel panel,
      GlobalBorderChangeModel borderModel) {
    IResources resources = GIStermProResources.getInstance();
    addRow(
        panel,
        new ColorView(resources.getString("GlobalAttributesPointPage.BorderColor.Label"), //$NON-NLS-1$
                            borderModel.getBorderColorModel(),
                      new DefaultColorChooserConfiguration()),
        borderModel.getChangeBorderColorModel());

    addRow(
        panel,
        new LabelledLineStyleView(borderModel.getBorderStyleModel()),
        borderModel.getChangeBorderStyleModel());    
    addRow(
        panel,
        new LabelledIntegerView(
             borderModel.getBorderWidthModel(),
             resources.getString("GlobalAttributesPointPage.BorderSize.Label")), //$NON-NLS-1$
        borderModel.getChangeBorderWidthModel());
    
  }
   
  /**
   * Always returns the default message from the constructor, so the message does not change with
   * the user's input.
   */
  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }

  /**
   * Three columns, matching the three components that addRow adds.
   */
  protected JPanel createPanel() {
    return new JPanel(new GridDialogLayout(3, false)); 
  }

  public String getTitle() {
    return GIStermProResources.getInstance().getString("GlobalAttributeDialog.Title"); //$NON-NLS-1$
  }
  
  public final IGlobalAttributeChanges getChanges() {
    return changes;
  }
 
}
