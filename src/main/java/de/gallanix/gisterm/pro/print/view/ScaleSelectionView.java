/*
 * Binds a ScaleSelectionModel to a ScaleSelector widget with a caller-supplied label. The selector
 * is built from the model's default scale and a provider of the current scale. Model changes are
 * copied into the selector, and the selector's actions copy the selected scale back into the
 * model. The view fills two grid cells: a right-aligned label, then the selector's content.
 */
package de.gallanix.gisterm.pro.print.view;

import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gisterm.pro.print.model.ScaleSelectionModel;

import gis.gisterm.dialog.ScaleSelector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

public class ScaleSelectionView implements IDialogComponent {

    private final JLabel label;
    private final ScaleSelector scaleSelector;
    private final ScaleSelectionModel model;

    public ScaleSelectionView(final ScaleSelectionModel model, String labelText,
            IScaleProvider currentScaleProvider) {
        this.model = model;
        this.label = new JLabel(labelText);
        // The default scale is read once here. Later changes to the model's default do not rebuild
        // the selector.
        this.scaleSelector = ScaleSelector.createScaleSelector(model.getDefaultScale(),
                currentScaleProvider);
        model.addChangeListener(new IChangeListener() {

            @Override
            public void stateChanged() {
                scaleSelector.setValue(model.getScale());
            }
        });
        // The initial value is set before the action listener exists, so construction does not
        // write back to the model.
        scaleSelector.setValue(model.getScale());
        scaleSelector.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                model.setScale(scaleSelector.getSelectedScale());
            }
        });
    }

    public ScaleSelectionModel getModel() {
        return model;
    }

    /**
     * The label is toggled through enabled, while the selector is toggled through its editable
     * state.
     */
    public void setEnabled(boolean isEnabled) {
        label.setEnabled(isEnabled);
        scaleSelector.setEditable(isEnabled);
    }

    @Override
    public void fillInto(JPanel panel, int columnCount) {
        panel.add(label, GridDialogLayoutData.RIGHT);
        // The selector is not a component itself, so its Swing content is what goes into the
        // panel.
        panel.add(scaleSelector.getContent());
    }

    @Override
    public int getColumnCount() {
        return 2;
    }
}
