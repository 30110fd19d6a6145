/*
 * Keeps a combo box of the given image file formats and an ObjectModel of the chosen format in
 * step in both directions, and supplies a matching label for a caller to place. A pick in the
 * combo is written to the model, and a model change is written back to the combo's selection. Both
 * listeners are attached in the constructor before the combo takes the model's current value.
 */
package de.gallanix.gisterm.pro.print.view;

import de.gallanix.lib.image.ImageFileFormat;

import gis.gisterm.GIStermResources;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;

public class ImageFileFormatView {

    private final JComboBox comboBox;
    private final JLabel label;

    public ImageFileFormatView(
            ImageFileFormat[] supportedFormats,
            final ObjectModel<ImageFileFormat> model) {

        Ensure.ensureArgumentNotNull(supportedFormats);
        Ensure.ensureArgumentNotNull(model);

        // The label text comes from the shared GIStermResources bundle, not from a constructor
        // argument.
        label = new JLabel(GIStermResources.getInstance().getString("PrintDialog.FileFormat"));
        comboBox = new JComboBox(supportedFormats);
        // The cast is valid because the combo is only filled from supportedFormats.
        comboBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                model.setValue((ImageFileFormat) comboBox.getSelectedItem());
            }
        });
        // Swing leaves a non-editable combo's selection unchanged when the model holds a format
        // that is not among supportedFormats.
        model.addChangeListener(new IChangeListener() {

            @Override
            public void stateChanged() {
                comboBox.setSelectedItem(model.getValue());
            }
        });
        // This runs after both listeners are attached, so the combo opens showing the model's
        // value.
        comboBox.setSelectedItem(model.getValue());
    }

    public JComponent getLabel() {
        return label;
    }

    public JComponent getComponent() {
        return comboBox;
    }

    public void requestFocus() {
        comboBox.requestFocus();
    }

    /**
     * The label is dimmed together with the combo so the pair reads as one control.
     */
    public void setEnabled(boolean isEnabled) {
        comboBox.setEnabled(isEnabled);
        label.setEnabled(isEnabled);
    }
}
