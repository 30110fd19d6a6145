/*
 * Base class for named adapters that turn a key table model of coordinates into a point feature
 * layer on the current map. putPointTableModel checks the east and north column classes and, if
 * either is not a Number, rebuilds the model with Double columns through convertCoordinates. It
 * then builds the layer with PointFeatureLayerFactory, names it, adds it as a LayerTheme to the
 * selected view's theme model, reports rejected rows and validates the layer. The name is set once
 * at construction and is the key SpatialService registers adapters under.
 */
package gis.services.visualization;

import de.gallanix.cadenza.core.properties.IViewProperties;
import de.gallanix.cadenza.pro.view.template.InvalidTableModelEntriesHandler;
import de.gallanix.gis.gisterm.map.layer.feature.point.PointFeatureLayerCreateResult;
import de.gallanix.gis.gisterm.map.layer.feature.point.PointFeatureLayerFactory;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.lib.common.model.table.TableModelRow;
import de.gallanix.lib.common.model.table.TableUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.DefaultKeyTableModel;
import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.KeyTableModel;
import gis.gisterm.map.FeatureLayer;
import gis.services.ServiceUtilities;

import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * <p>
 * SpatialAdapter sind technospezifische Erweiterungen für GISterm.
 * </p>
 */
public abstract class SpatialAdapter
{
    private static final Logger logger = Logging.getLogger(SpatialAdapter.class);

    /**
     * Never changes after construction; SpatialService rejects a second adapter with an equal
     * name.
     */
    private final String name;

    public SpatialAdapter(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public FeatureLayer putPointTableModel(KeyTableModel tableModel, int eastColumn, int northColumn,
            int labelColumn, String layerName)
    {
        // The model is used unchanged only when both coordinate columns report a Number subclass;
        // a String east column, for example, forces the conversion.
        if (!(Number.class.isAssignableFrom(tableModel.getColumnClass(eastColumn))
                && Number.class.isAssignableFrom(tableModel.getColumnClass(northColumn))))
        {
            // Key columns are passed over unchanged so the rebuilt model keeps the original row
            // keys.
            tableModel = new DefaultKeyTableModel(tableModel.getKeyColumns(), convertCoordinates(tableModel, eastColumn,
                    northColumn));
            logger.warn("Bad column Type for Coordinate");
            logger.warn("East: " + tableModel.getColumnClass(eastColumn));
            logger.warn("North: " + tableModel.getColumnClass(northColumn));
        }

        PointFeatureLayerCreateResult result = new PointFeatureLayerFactory().createPointFeatureLayer(tableModel,
                eastColumn, northColumn, labelColumn);
        FeatureLayer featureLayer = result.getFeatureLayer();
        featureLayer.setName(layerName);
        // The theme is added before rejected rows are reported, so valid points appear on the map
        // even when some rows failed.
        getGisTerm().getSelectedGisView().getMapModel().getThemeModel().addTheme(new LayerTheme(featureLayer));

        KeyTableModel errorKtm = result.getErrorKeyTableModel();
        // Only when the factory returns an error model are its rows shown through
        // InvalidTableModelEntriesHandler, which uses the platform's null-value display text.
        if (errorKtm != null)
        {
            IViewProperties viewProperties = GIStermModule.getInstance().getPlatform().getProperties().getViewProperties();
            new InvalidTableModelEntriesHandler(viewProperties.getNullValueDisplayText()).handleInvalidTableModel(
                    ServiceUtilities.getDisplayComponent(), errorKtm);
        }

        featureLayer.validateAll();

        return featureLayer;
    }

    /**
     * Gibt die aktuelle Instanz von {@link GisTerm} zurück.
     */
    @Deprecated
    protected final GisTerm getGisTerm()
    {
        return ServiceUtilities.getGisTerm();
    }

    /**
     * Copies every row into a new DefaultTableModel, parsing both coordinate cells from their
     * toString form; a cell "3456789.5" becomes the Double 3456789.5. A null cell throws
     * NullPointerException and unparsable text throws NumberFormatException, either of which
     * leaves putPointTableModel.
     */
    private static DefaultTableModel convertCoordinates(TableModel tableModel, int eastColumnIndex,
            int northColumnIndex)
    {
        Class[] colClasses = TableUtilities.getColumnClasses(tableModel);
        // The anonymous subclass below captures this array, so the returned model reports Double
        // for the two coordinate columns and the source classes for all others.
        colClasses[eastColumnIndex] = colClasses[northColumnIndex] = Double.class;

        Vector<TableModelRow> rows = TableUtilities.getAllRows(tableModel);
        Vector<Vector> tableData = new Vector<Vector>();
        for (int i = 0; i < rows.size(); i++)
        {
            TableModelRow row = rows.get(i);
            row.setValue(eastColumnIndex, Double.valueOf(row.getValue(eastColumnIndex).toString()));
            row.setValue(northColumnIndex, Double.valueOf(row.getValue(northColumnIndex).toString()));
            tableData.add(new Vector(row.getValues()));
        }

        List<String> columnIdentifiers = TableUtilities.getColumnIdentifiers(tableModel);
        // The override is needed because DefaultTableModel otherwise reports Object for every
        // column, which would fail the factory's numeric coordinate handling.
        return new DefaultTableModel(tableData, new Vector(columnIdentifiers))
        {
            @SuppressWarnings("hiding")
            @Override
            public Class getColumnClass(int col)
            {
                return colClasses[col];
            }
        };
    }
}
