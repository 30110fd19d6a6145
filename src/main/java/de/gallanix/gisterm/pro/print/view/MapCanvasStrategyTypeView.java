/*
 * Shows every MapCanvasStrategyType in a combo box with a label, kept in two-way sync with an
 * ObjectModel. Model changes set the combo selection, and a user pick writes the value back to the
 * model. The combo is given its initial selection before its action listener is attached, so
 * setting up the view does not write to the model. The view takes two grid columns: a
 * right-aligned label, then the combo.
 */
package de.gallanix.gisterm.pro.print.view;

import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.gisterm.pro.GIStermProResources;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.label.SmartLabel;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

public class MapCanvasStrategyTypeView implements IDialogComponent {

    private final JLabel label;
    private final JComboBox combo;

    public MapCanvasStrategyTypeView(final ObjectModel<MapCanvasStrategyType> model) {
        Ensure.ensureArgumentNotNull(model);
        // The list always holds all enum constants in declaration order.
        this.combo = new JComboBox(MapCanvasStrategyType.values());
        this.label = new SmartLabel(GIStermProResources.getInstance().getString(
                "MapCanvasStrategyTypeView.label"), //$NON-NLS-1$
                combo);
        // The renderer decides how each strategy constant is shown in the list.
        combo.setRenderer(new MapCanvasStrategyTypeListCellRenderer());
        model.addChangeListener(new IChangeListener() {

            @Override
            public void stateChanged() {
                combo.setSelectedItem(model.getValue());
            }
        });
        // This comes after the model listener but before the action listener, so the initial
        // selection is not pushed back into the model.
        combo.setSelectedItem(model.getValue());
        combo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The cast holds because the combo is filled only with MapCanvasStrategyType
                // values.
                model.setValue((MapCanvasStrategyType) combo.getSelectedItem());
            }
        });
    }

    public void setEnabled(boolean isEnabled) {
        label.setEnabled(isEnabled);
        combo.setEnabled(isEnabled);
    }

    @Override
    public void fillInto(JPanel panel, int columnCount) {
        // The columnCount argument is ignored. This view always fills exactly the two cells that
        // getColumnCount reports.
        panel.add(label, GridDialogLayoutData.RIGHT);
        panel.add(combo);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }
}
