/*
 * Dialog page that lets the user fix the column and row counts of the explosion box layout, or
 * leave either one automatic. Each check box and spinner writes straight into the shared layout
 * model. Every model change calls updateView, which copies the model back into the widgets, so the
 * model and the widgets stay in step whichever side changes. createContent must run before
 * updateView, because the widget fields are only assigned there.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class ExplosionBoxLayoutPage extends AbstractDialogPage {

  private final ExplosionBoxLayoutModel model;

  private SpinnerNumberModel columnNumberModel;
  private SpinnerNumberModel rowNumberModel;

  private JCheckBox rowCheckBox;
  private JCheckBox columnCheckBox;

  public ExplosionBoxLayoutPage(ExplosionBoxLayoutModel model) {
    super(new BasicMessage("Sie k\u00f6nnen optional die Anzahl von Spalten bzw. Zeilen der Explosionsdarstellung festlegen."));
    this.model = model;
  }

  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }

  public String getTitle() {
    return "Layout der Explosionsdarstellung";
  }

  public JComponent createContent() {
    columnCheckBox = new JCheckBox("Spaltenanzahl:");
    // The SpinnerNumberModel constructor throws IllegalArgumentException if the model's explicit
    // column count lies outside 1..100, and likewise for the row count outside 1..1000.
    columnNumberModel = new SpinnerNumberModel(model.getExplicitColumnCount(), 1, 100, 1);
    JSpinner columnSpinner = new JSpinner(columnNumberModel);
    rowCheckBox = new JCheckBox("Zeilenanzahl:");
    rowNumberModel = new SpinnerNumberModel(model.getExplicitRowCount(), 1, 1000, 1);
    JSpinner rowSpinner = new JSpinner(rowNumberModel);

    // A ticked box means an explicit count, so automatic mode is stored as the negation of the
    // selection.
    columnCheckBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        model.setAutomaticColumnCount(!columnCheckBox.isSelected());
      }
    });

    rowCheckBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        model.setAutomaticRowCount(!rowCheckBox.isSelected());
      }
    });

    // Spinner edits go to the model at once, even while automatic mode is on; the stored explicit
    // count is kept but unused until the box is ticked.
    columnNumberModel.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent changeEvent) {
        model.setExplicitColumnCount(columnNumberModel.getNumber().intValue());
      }
    });

    rowNumberModel.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent changeEvent) {
        model.setExplicitRowCount(rowNumberModel.getNumber().intValue());
      }
    });

    // This listener can loop back through the spinner listeners. The loop ends because
    // SpinnerNumberModel.setValue fires only when the value actually changes, and setSelected
    // fires no ActionEvent.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });

    // Initial sync, so the widgets show the model's state before the page is displayed.
    updateView();

    ToggleComponentEnabler.connect(rowCheckBox, rowSpinner);
    ToggleComponentEnabler.connect(columnCheckBox, columnSpinner);

    // Two-column grid, with the label check box on the left and the spinner on the right. One
    // layout data object, filling horizontally, is reused for both spinners.
    JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.add(columnCheckBox);
    GridDialogLayoutData data = new GridDialogLayoutData();
    data.setHorizontalAlignment(GridAlignment.FILL);
    panel.add(columnSpinner, data);
    panel.add(rowCheckBox);
    panel.add(rowSpinner, data);

    return panel;
  }

  private void updateView() {
    columnCheckBox.setSelected(!model.isAutomaticColumnCount());
    rowCheckBox.setSelected(!model.isAutomaticRowCount());

    // Unlike the constructor, setValue does not check the spinner bounds, so an out-of-range model
    // count is shown as it stands.
    columnNumberModel.setValue(new Integer(model.getExplicitColumnCount()));
    rowNumberModel.setValue(new Integer(model.getExplicitRowCount()));
  }
}
