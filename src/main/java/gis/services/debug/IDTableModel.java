/*
 * Swing table model that also reports a provider id and a provider class.
 */
package gis.services.debug;

import gis.shared.util.IDProvider;

import javax.swing.table.DefaultTableModel;

/**
 * Ein TableModel mit IDProvider.
 */
class IDTableModel extends DefaultTableModel implements IDProvider
{
    /**
     * The superclass constructor creates rowCount rows of nulls, so callers can fill cells by row
     * index afterwards.
     */
    public IDTableModel(Object[] columnNames, int rowCount)
    {
        super(columnNames, rowCount);
    }

    /** Nur zum Testen */
    public String getID()
    {
        return "GISterm";
    }

    /**
     * Names IdTableModelTest, whose getTableModel ignores the id and builds a new random model at
     * the last size used.
     */
    public String getDataProviderClassName()
    {
        return IdTableModelTest.class.getName ();
    }
}
