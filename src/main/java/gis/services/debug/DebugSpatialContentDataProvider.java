/*
 * Builds fixed in-memory table data for debugging and tests. The RIPS area result wraps the key
 * table model from createUisKeyTableModel and pairs its four columns by position with print names
 * and attribute types. The point layer result is delegated to TestKeyTableModels.
 */
package gis.services.debug;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.data.table.AbstractTableModelTableResult;
import de.gallanix.cadenza.core.result.ITableMetaData;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.category.INameCategorizer;
import de.gallanix.lib.category.IdentityNameCategorizer;

import gis.gisterm.DefaultKeyTableModel;
import gis.gisterm.KeyTableModel;

import java.math.BigDecimal;

/**
 * Stellt einige fest eingebackene Spatial Content Modelle bereit, die fuer Debughilfen,
 * JUnit Tests usw. genutzt werden koennen.
 */
public class DebugSpatialContentDataProvider
{
    public static AbstractTableModelTableResult createPointLayerTableResult(int size, boolean containsNullValues)
    {
        return TestKeyTableModels.createTableResult(size, containsNullValues);
    }

    /**
     * The four print names and types line up by position with the four columns of
     * createUisKeyTableModel: an int key, two ints and a BigDecimal.
     */
    public static AbstractTableModelTableResult createRipsAreaTableResult()
    {
        final AttributeType[] types = new AttributeType[]{AttributeType.INT, AttributeType.INT, AttributeType.INT, AttributeType.BIGDECIMAL};
        final String[] printNames = new String[]{"Key 1", "ffc", "oac", "id"};

        // Anonymous subclass: it supplies no table metadata and no object type, both null, and an
        // identity name categorizer, so callers that need metadata must cope with null.
        return new AbstractTableModelTableResult(createUisKeyTableModel(), printNames, types)
        {
            @Override
            public ITableMetaData getMetaData()
            {
                return null;
            }

            @Override
            public ICadenzaObjectType getCadenzaObjectType()
            {
                return null;
            }

            public INameCategorizer getNameCategorizer()
            {
                return new IdentityNameCategorizer();
            }
        };
    }

    public static KeyTableModel createUisKeyTableModel()
    {
        // Column 0 alone forms the row key; the other three columns hold values set per row.
        int[] key = new int[1];
        key[0] = 0;
        String[] columnNames = new String[] {"key1",  "ffc", "oac", "id" };
        DefaultKeyTableModel model = new DefaultKeyTableModel(key, columnNames);
        Integer[] keyData = new Integer[1];
        // Row keys count up from 0, so the 32 calls below give the keys 0 to 31 in call order.
        int i = 0;
        addUISObjID(keyData, model, i++, 10, 8, 8215007);
        addUISObjID(keyData, model, i++, 10, 8, 8215009);
        addUISObjID(keyData, model, i++, 10, 8, 8215017);
        addUISObjID(keyData, model, i++, 10, 8, 8215021);
        addUISObjID(keyData, model, i++, 10, 8, 8215025);
        addUISObjID(keyData, model, i++, 10, 8, 8215029);
        addUISObjID(keyData, model, i++, 10, 8, 8215039);
        addUISObjID(keyData, model, i++, 10, 8, 8215046);
        addUISObjID(keyData, model, i++, 10, 8, 8215047);
        addUISObjID(keyData, model, i++, 10, 8, 8215064);
        addUISObjID(keyData, model, i++, 10, 8, 8215066);
        addUISObjID(keyData, model, i++, 10, 8, 8215084);
        addUISObjID(keyData, model, i++, 10, 8, 8215089);
        addUISObjID(keyData, model, i++, 10, 8, 8215090);
        addUISObjID(keyData, model, i++, 10, 8, 8215096);
        addUISObjID(keyData, model, i++, 10, 8, 8215097);
        addUISObjID(keyData, model, i++, 10, 8, 8215099);
        addUISObjID(keyData, model, i++, 10, 8, 8215100);
        addUISObjID(keyData, model, i++, 10, 8, 8215101);
        addUISObjID(keyData, model, i++, 10, 8, 8215102);
        addUISObjID(keyData, model, i++, 10, 8, 8215103);
        addUISObjID(keyData, model, i++, 10, 8, 8215105);
        addUISObjID(keyData, model, i++, 10, 8, 8215106);
        addUISObjID(keyData, model, i++, 10, 8, 8215107);
        addUISObjID(keyData, model, i++, 10, 8, 8215108);
        addUISObjID(keyData, model, i++, 10, 8, 8215109);
        addUISObjID(keyData, model, i++, 10, 8, 8215110);
        addUISObjID(keyData, model, i++, 10, 8, 8215111);
        addUISObjID(keyData, model, i++, 10, 8, 8215040);
        addUISObjID(keyData, model, i++, 10, 8, 8215059);
        addUISObjID(keyData, model, i++, 10, 8, 8215082);
        addUISObjID(keyData, model, i++, 10, 8, 8215094);
        return model;
    }

    /**
     * Adds one row keyed by i and fills columns 1 to 3. The one-element key array is reused: its
     * element is replaced, the row is added, and the same array then addresses that row for each
     * setValueAt. The id is stored as a BigDecimal built from a double; integers of this size are
     * exactly representable as doubles, so 8215007 is stored as exactly 8215007.
     */
    private static void addUISObjID(Integer[] key, KeyTableModel model, int i, int ffc, int oac, long id)
    {
        key[0] = new Integer(i);
        model.addRow(key);
        model.setValueAt(new Integer(ffc), key, 1);
        model.setValueAt(new Integer(oac), key, 2);
        model.setValueAt(new BigDecimal((double) id), key, 3);
    }
}
