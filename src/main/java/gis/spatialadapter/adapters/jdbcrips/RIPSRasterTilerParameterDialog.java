/*
 * Builds the parameter page for the RIPS raster tiler: the inherited scale component sits on top,
 * and below it is a form of three index-aligned columns holding labels, input fields and one
 * Erzeugen button. createParameterComponent creates this page's own fields and the inherited
 * theme, geometry and group fields, then fills them from the loaded defaults. The getters read
 * those fields afterwards. The button writes a new theme ID from the tiler unless
 * isCredentialMissing reports true.
 */
package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.lib.gui.component.WholeNumberField;
import de.gallanix.lib.gui.layout.LayoutUtilities;

import gis.gistermserver.raster.GUIRasterTiler;
import gis.gistermserver.raster.RasterTilerParameterDialogPage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.swing.component.Gap;

/**
 * Adds FFC, OAC and geometry-name inputs to the connection fields the base page supplies, and
 * exposes their values through the overridden getters.
 */
public class RIPSRasterTilerParameterDialog extends RasterTilerParameterDialogPage {

    /**
     * These three inputs stay null until createParameterComponent assigns them.
     */
    protected WholeNumberField  ffcTF;
    protected WholeNumberField  oacTF;
    protected JTextField        geometryNameTF;

    public RIPSRasterTilerParameterDialog(
            GUIRasterTiler rasterTiler) {
        super(rasterTiler);
    }

    /**{@inheritDoc}*/
    @Override
    protected JComponent createParameterComponent() {
        JButton createB = new JButton("Erzeugen");
        createB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // When credentials are missing, the theme ID field keeps its current value, and
                // the only feedback is a line on standard error, not in the dialog.
                if (isCredentialMissing()) {
                    System.err.println("Username or Password missing");
                    return;
                }
                // The generated ID replaces whatever the user typed or the defaults loaded into
                // the field.
                themeIDTF.setValue(rasterTiler.createThemeID());
            }
        });
        // The three column arrays are matched by index and each holds ten entries, so a new row
        // must be added to all three. Index 4 places the button beside the theme ID field.
        final Component[] leftColumn = new Component[] { new JLabel("Username"),
                new JLabel("Passwort"), new JLabel("DB-URL"),
                new JLabel("jdbc-Driver"), new JLabel("Themen-ID"),
                new JLabel("FFC"), new JLabel("OAC"),
                new JLabel("Geometry-ID"), new JLabel("Geometry Name"),
                new JLabel("Group-ID"), };
        // The theme-ID, geometry-ID and group-ID fields are created here and assigned inline.
        // The getters therefore need this method to have run first.
        final Component[] midColumn = new Component[] { uNameTF,
                passwdTF, dbURLTF, jdbcDriverTF, themeIDTF = new WholeNumberField(
                        2), ffcTF = new WholeNumberField(2),
                oacTF = new WholeNumberField(2), geometryIDTF = new WholeNumberField(
                        2), geometryNameTF = new JTextField(),
                groupIDTF = new WholeNumberField(1), };
        // The fields exist only from here on, so the values that initFromPropertiesFile read are set
        // now. A key missing from the properties file leaves its field empty.
        ffcTF.setText(defaults.getProperty("FFC", ""));
        oacTF.setText(defaults.getProperty("OAC", ""));
        geometryIDTF.setText(defaults.getProperty("GeometryID", ""));
        geometryNameTF.setText(defaults.getProperty("GeometryName", ""));
        themeIDTF.setText(defaults.getProperty("ThemeID", ""));
        groupIDTF.setText(defaults.getProperty("GroupID", ""));
        final Component[] rightColumn = new Component[] { new Gap(),
                new Gap(), new Gap(), new Gap(), createB, new Gap(), new Gap(),
                new Gap(), new Gap(), new Gap() };
        // In the BorderLayout panel, the scale component goes north and the form goes south.
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(createScaleComponent(), BorderLayout.NORTH);
        panel
                .add(LayoutUtilities.buildFormColumnLayoutPanel(leftColumn,
                        midColumn, rightColumn), BorderLayout.SOUTH);
        return panel;
    }

    /**{@inheritDoc}*/
    @Override
    protected String getHeading() {
        // The HTML wrapper lets a Swing label that shows this heading render it in bold.
        return "<HTML><b>JDBC RIPS Raster Tiler</b></HTML>";
    }

    /**{@inheritDoc}*/
    @Override
    public void initFromPropertiesFile(
            File file) {
        super.initFromPropertiesFile(file);
    }

    /**
     * Liefert den eingegebenen FFC-Wert.
     * 
     * @return FFC
     */
    @Override
    public int getFFC() {
        return ffcTF.getValue();
    }

    /**
     * Liefert den eingegebenen OAC-Wert.
     * 
     * @return OAC
     */
    @Override
    public int getOAC() {
        return oacTF.getValue();
    }

    /**
     * Liefert den eingegebenen Geometrie-Namen.
     * 
     * @return Name der Geometrie
     */
    @Override
    public String getGeometryName() {

        // Returns the text exactly as entered, untrimmed, or an empty string when the field is
        // empty.
        return geometryNameTF.getText();
    }

}
