/*
 * Provides key table models for tests, built either by KeyTableModelTestData or here. A static
 * size shared by the whole class links the methods: createKeyModel and createCondatKeyModel record
 * the size they build, and getKeyTableModel builds a new model of that size, ignoring its id. With
 * no earlier call the size is 100. createUISKeyModel and addUISObjID build a fixed 32-row model
 * with a two-column key.
 */
package gis.services.debug;

import gis.gisterm.DefaultKeyTableModel;
import gis.gisterm.KeyTableModel;
import gis.gisterm.KeyTableModelProvider;

import java.math.BigDecimal;

/**
 * Beispiel eines {@link KeyTableModelProvider} ohne
 * KeyTableModelManager.
 */
public class IdKeyTableModelTest implements KeyTableModelProvider
{
    /**
     * Written by createKeyModel and createCondatKeyModel without locking; createUISKeyModel does
     * not change it.
     */
    private static int mySize = 100;

    /** Liefert bei jedem Aufruf ein neu erzeugtes Modell der zuletzt verwendeten Groesse.
     */
    public KeyTableModel getKeyTableModel(String id)
    {
        return createKeyModel(mySize);
    }

    /** Erzeugt ein KeyTableModel mit size Zeilen und merkt sich die Groesse.
     */
    public static KeyTableModel createKeyModel(int size)
    {
        mySize = size;
        return KeyTableModelTestData.createKeyTableModel(size);
    }

    /**
     * Erzeugt ein KeyTableModel mit ID und zufaelligen Koordinaten.
     */
    public static KeyTableModel createCondatKeyModel(int size)
    {
        System.out.print("Creating Fabrikam-KeyTableModel with ID(size=" + size + ") ...");
        mySize          = size;

        int[] key = new int[1];
        key[0] = 0;
        String[] columnNames = new String[] {"MITTELWERT(ODL-Messwert) [\u00B5Sv/h]", "Koordinate-X", "Koordinate-Y" };
        // The last argument is not read by IDKeyTableModel's constructor; the rows are added one
        // by one below.
        IDKeyTableModel model = new IDKeyTableModel(key, columnNames, 0);
        Number[] keyData = new Number[1];
        for (int i=0; i < size; i++)
        {
            keyData[0] = new Integer(i);
            model.addRow(keyData);
            // Column 1 gets a Double in [3300000, 3900000). Column 2 gets a Float in [5200000,
            // 5900000); between 2^22 and 2^23 a float can only hold steps of 0.5, so a value like
            // 5412345.3 is stored as 5412345.5.
            model.setValueAt(new Double(3300000.0+Math.random()*600000.0), keyData, 1);
            model.setValueAt(new Float(5200000.0+Math.random()*700000.0), keyData, 2);
        }
        System.out.println("done.");

        return model;
    }

    /** Erzeugt ein KeyTableModel mit 32 bekannten UIS-Objekt-IDs. */
    public static KeyTableModel createUISKeyModel()
    {
        int size = 32;
        System.out.print("Creating UISObjIDs KeyTableModel (size=32) ...");
        // Columns 0 and 1 together form the key; column 1 is 0 in every row, so the rows are told
        // apart by column 0 alone.
        int[] key = new int[2];
        key[0] = 0;
        key[1] = 1;
        String[] columnNames = new String[] {"key1", "key2",  "ffc",  "oac", "id", "lineNr", "Nr" };
        DefaultKeyTableModel model = new DefaultKeyTableModel(key, columnNames);
        Integer[] keyData = new Integer[2];
        // Set once before the loop; addUISObjID only replaces element 0, so every row key is (i,
        // 0).
        keyData[1] = new Integer(0);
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
        System.out.println("done.");

        return model;
    }

    /**
     * Adds row (i, keyData[1]) and fills columns 2 to 6. For i = 3 the row gets "Line3" in column
     * 5 and 3.0 in column 6. The key array is reused between calls, so element 1 must be set
     * before the first call.
     */
    public static void addUISObjID(Integer[] key, KeyTableModel model, int i, int ffc, int oac, long id)
    {
        key[0] = new Integer(i);
        model.addRow(key);
        model.setValueAt(new Integer(ffc), key, 2); // ffc
        model.setValueAt(new Integer(oac), key, 3); // oac
        model.setValueAt(new BigDecimal((double) id), key, 4); // id
        model.setValueAt(new String("Line" + i), key, 5); // lineNr
        model.setValueAt(new Double(i), key, 6); // Nr
    }
}
