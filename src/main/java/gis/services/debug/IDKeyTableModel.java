package gis.services.debug;

import gis.gisterm.DefaultKeyTableModel;
import gis.shared.util.IDProvider;

/**
 * Ein KeyTableModel mit IDProvider zum Debuggen.
 * <p>
 * Allgemein kann es als eine Musterimplementierung fuer eigene
 * {@link IDProvider} dienen.
 */
class IDKeyTableModel extends DefaultKeyTableModel implements IDProvider
{
    /**
     * Only keys and column names reach the superclass.
     */
    public IDKeyTableModel(int[] keys, Object[] columnNames, int rowCount)
    {
        super(keys, columnNames);
    }

    /** Nur zum Testen */
    public String getID()
    {
        // Every instance reports the same fixed ID.
        return "GISterm";
    }
    
    public String getDataProviderClassName() 
    {
        // This names IdKeyTableModelTest as the class that can rebuild the model.
        return IdKeyTableModelTest.class.getName ();
    }
}
