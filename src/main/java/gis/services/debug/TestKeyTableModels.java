/*
 * Generates key table models and a table result filled with random test data. createKTM does the
 * core work. It fills an Object[][] row by row with the keys (row index, BigDecimal zero), random
 * coordinates, labels or URL-like strings and random floats. With the full column set it also
 * fills integer, modulo and special-double columns. Fixed row ranges can be left null. Progress
 * goes to the shared time slider, and the array is wrapped in an UnmodifiableDefaultKeyTableModel.
 * createUISKeyModel builds a separate 32-row model through addUISObjID, and createTableResult
 * pairs createKTM output with PRINT_NAMES and ATTRIBUTE_TYPES.
 */
package gis.services.debug;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.UndefinedCadenzaObjectType;
import de.gallanix.cadenza.core.data.table.AbstractTableModelTableResult;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.cadenza.core.result.AbstractTableMetaData;
import de.gallanix.cadenza.core.result.ITableMetaData;
import de.gallanix.gis.gisterm.table.ObjectArrayTabularField;
import de.gallanix.gis.gisterm.table.UnmodifiableDefaultKeyTableModel;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.category.INameCategorizer;
import de.gallanix.lib.category.IdentityNameCategorizer;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.DefaultKeyTableModel;
import gis.gisterm.KeyTableModel;
import gis.gisterm.dialog.TimeSlider;
import gis.services.ServiceUtilities;

import java.math.BigDecimal;
import java.util.Random;

public class TestKeyTableModels {

	/**
	 * Row count used by the two instance getters.
	 */
	private static final int mySize = 100;
	
	/**
	 * Index 2 is the column where createKTM writes the easting.
	 */
	public static int getEastColumnIndex() {
		return 2;
	}

	/**
	 * Index 3 is the column where createKTM writes the northing.
	 */
	public static int getNorthColumnIndex() {
		return 3;
	}

	public KeyTableModel getKeyTableModel() {
		return createKeyModel(mySize);
	}


	public KeyTableModel getKeyTableModelWithNull() {
		return createKeyModelWithNull(mySize);
	}
    
    /**
     * Equals COLUMN_NAMES[8], the column filled with integers from 0 to 99.
     */
    private static final String VALUES_ATTRIBUTE_NAME = "values";
    /**
     * Has eleven entries, matched by index to COLUMN_NAMES and ATTRIBUTE_TYPES. createTableResult
     * always builds the full column set, so all three arrays must keep the same length and order.
     */
    private static final String[] PRINT_NAMES = new String[]{
        "Key No.1",
        "Key No.2",
        "x-Coordinale",
        "y-Coordinate",
        "unused attribute",
        "x-value",
        "y-value",
        "Int Column",
        "Values",
        "Modulo",
        "Double"
    };
    /**
     * Each type matches the object createKTM stores in that column. For example, key2 is
     * BIGDECIMAL for the BigDecimal zero, and y-Coord is FLOAT for the Float northing.
     */
    private static final AttributeType[] ATTRIBUTE_TYPES = new AttributeType[]{
        AttributeType.INT,
        AttributeType.BIGDECIMAL,
        AttributeType.DOUBLE,
        AttributeType.FLOAT,
        AttributeType.STRING,
        AttributeType.FLOAT,
        AttributeType.FLOAT,
        AttributeType.INT,
        AttributeType.INT,
        AttributeType.INT,
        AttributeType.DOUBLE
    };
    
    private static final String[] COLUMN_NAMES = new String[]{
        "key1",
        "key2",
        "x-Coord",
        "y-Coord",
        "unused",
        "x",
        "y",
        "IntCol",
        "values",
        "modulo",
        "double"
    };
    /**
     * This set keeps only the first seven columns. The values array is then seven wide, which is
     * why createKTM must skip columns 7 to 10 in this mode.
     */
    private static final String[] REDUCED_COLUMN_NAMES = new String[]{
        "key1",
        "key2",
        "x-Coord",
        "y-Coord",
        "unused",
        "x",
        "y",
    };
    

    
	public static KeyTableModel createKTM(int size, boolean withNullValues, boolean reducedColumnCount) {
        final TimeSlider time = ServiceUtilities.getTimeSlider();
        // One unit of work per row is reported through worked(1), and done() closes the task after
        // the loop.
        time.beginTask("Creating TableModel", size);
        
        final int[] keyColumnIndices = new int[] {0, 1};
        
        String[] columnNames = null;
        if (reducedColumnCount) {
            columnNames = REDUCED_COLUMN_NAMES;
        }
        else {
            columnNames = COLUMN_NAMES;
        }
        // Any cell that is never assigned stays null.
        final Object[][] values = new Object[size][columnNames.length];
        
        // The same array and the same BigDecimal zero serve every row, so rows differ only in
        // column 0.
        Number[] keyData = new Number[2];
        keyData[1] = new BigDecimal("0");
        
        for (int rowIndex = 0; rowIndex < size; ++rowIndex) {
            // Only the element references are copied into values. Replacing keyData[0] on the next
            // pass therefore leaves earlier rows unchanged.
            keyData[0] = new Integer(rowIndex);
            values[rowIndex][keyColumnIndices[0]] = keyData[0];
            values[rowIndex][keyColumnIndices[1]] = keyData[1];

            // Rows 14 to 16 get a null easting.
            if (withNullValues && (rowIndex > 13 && rowIndex < 17)) {
                values[rowIndex][2] = null;
            }
            else {
                values[rowIndex][2] = createRandomEastValue();
            }
            
            // Rows 16 to 19 get a null northing, so row 16 lacks both coordinates.
            if (withNullValues && (rowIndex > 15 && rowIndex < 20)) {
                values[rowIndex][3] = null;
            }
            else {
                values[rowIndex][3] = createRandomNorthValue();
            }
            
            // Rows 6 to 9 get a null label.
            if (withNullValues && (rowIndex > 5 && rowIndex < 10)) {
                values[rowIndex][4] = null;
            }
            else {
                values[rowIndex][4] = createRandomString(rowIndex);
            }

            values[rowIndex][5] = new Float(2500F * Math.random());
            values[rowIndex][6] = new Float(5000F * Math.random());

            // Indices 7 to 10 exist only in the full column set.
            if (!reducedColumnCount) {
                values[rowIndex][7] = createRandomInteger();
                values[rowIndex][8] = new Integer((int)(100.0 * Math.random()));
                // Cycles through 0, 1, 2, so row 7 gets 1.
                values[rowIndex][9] = new Integer(rowIndex % 3);
                values[rowIndex][10] = createRandomDouble();
            }
            time.worked(1);
        }
        time.done();
        // Columns 0 and 1 form the key.
        return new UnmodifiableDefaultKeyTableModel(
            new ObjectArrayTabularField(columnNames, values),
            keyColumnIndices);
	}




    /**
     * A new Random is created on each call and flips a coin between a plain label and a URL-like
     * string.
     */
    private static String createRandomString(int rowIndex) {
        if (new Random().nextBoolean()) {
            return "Label" + rowIndex;
        }
        else {
            return "http://www.images.example/image" + rowIndex + ".png";
        }
    }

    /**
     * The draw r falls into bands of width 0.1. From 0 to 0.5 the bands give negative infinity,
     * positive infinity, NaN, MIN_VALUE and MAX_VALUE in turn, and 0.5 to 0.6 gives null. The
     * remaining 40% return a second random value in [0, 1). For example, r = 0.35 yields NaN.
     */
    private static Double createRandomDouble() {
        final double r = Math.random();
        if (r < 0.1D) {
            return new Double(Double.NEGATIVE_INFINITY);
        }
        else if (r < 0.2D) {
            return new Double(Double.POSITIVE_INFINITY);
        }
        else if (r < 0.3D) {
            return new Double(Double.NaN);
        }
        else if (r < 0.4D) {
            return new Double(Double.MIN_VALUE);
        }
        else if (r < 0.5D) {
            return new Double(Double.MAX_VALUE);
        }
        else if (r < 0.6D) {
            return null;
        }
        return new Double(Math.random());
    }
    
    private static Integer createRandomInteger() {
        // Null for about 30% of calls; otherwise an integer from 0 to 359.
        return (Math.random() > 0.3)?new Integer((int)(360.0 * Math.random())):null;
    }

    public static Float createRandomNorthValue() {
        // The result lies in [5300000, 5500000), stored with float precision.
        return new Float(5300000.0 + 200000.0 * Math.random());
    }
    
    public static Double createRandomEastValue() {
        // The result lies in [3400000, 3600000).
        return new Double(3400000.0D + 200000.0D * Math.random());
    }

	/**
	 * Full column set with the fixed null row ranges. Progress is printed to standard output
	 * rather than the logger.
	 */
	public static KeyTableModel createKeyModelWithNull(int size) {
		System.out.print("Creating KeyTableModel with null values (size=" + size + ") ...");
        KeyTableModel model = createKTM(size, true, false);
        System.out.println("done.");
        return model;
	}

    private static final Logger logger = Logging.getLogger(TestKeyTableModels.class);

	/**
	 * Full column set with no forced nulls.
	 */
	public static KeyTableModel createKeyModel(int size) {
        logger.debug("Creating KeyTableModel (size=" + size + ") ...");

        KeyTableModel model = createKTM(size, false, false);
        logger.debug("done.");
        return model;
	}


	/**
	 * Builds a fixed 32-row model with a single key column 0. Every row has ffc 10 and oac 8, and
	 * only the id differs.
	 */
	public static KeyTableModel createUISKeyModel() {
        int size=32;
		System.out.print("Creating UISObjIDs KeyTableModel (size=" + size + ") ...");

		int[] key = new int[1];
        key[0] = 0;
        String[] columnNames =
            {
        		"key1",
        		"ffc",
        		"oac",
        		"id",
        		"lineNr",
        		"Nr"};

		DefaultKeyTableModel model = new DefaultKeyTableModel (key, columnNames);

		int i = 0;
		// A single array is reused by every addUISObjID call.
		Integer[] keyData = new Integer[1];

    	// Post-increment gives the first row key 0 and the last row key 31.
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
     * Puts i into key[0] and then adds the row. The caller passes the same array on every call.
     * Values go to columns 1-5, and column 5 gets i as a Double.
     */
    public static void addUISObjID(Integer[] key, KeyTableModel model, int i, int ffc, int oac, long id) {
        key[0] = new Integer(i);
        // The row is added first. Each setValueAt call then names it by the same key array.
        model.addRow(key);

        model.setValueAt(new Integer(ffc), key, 1);
        model.setValueAt(new Integer(oac), key, 2);
        // Building the BigDecimal from the long keeps the id exact.
        model.setValueAt(new BigDecimal(id), key, 3);
        model.setValueAt(new String("Line" + i), key, 4);
        model.setValueAt(new Double(i), key, 5);

    }
    

    
    /**
     * The model is always built with the full eleven columns, so it matches PRINT_NAMES and
     * ATTRIBUTE_TYPES. containsNullValues selects the fixed null row ranges.
     */
    public static AbstractTableModelTableResult createTableResult(int size, boolean containsNullValues) {
        // The metadata reports no data source, returns null for every property and gives a fixed
        // service string.
        final ITableMetaData metaData = new AbstractTableMetaData("debug") {

            public IDataSourceDescription getDataSource() {
                return null;
            }

            public String getService() {
                return "test.debug.foo.bar";
            }

            public String getProperty(String name) {
                return null;
            }};
        final AbstractTableModelTableResult result = new AbstractTableModelTableResult(
            TestKeyTableModels.createKTM(size, containsNullValues, false),
            PRINT_NAMES,
            ATTRIBUTE_TYPES) {
            public ITableMetaData getMetaData() {
                return metaData;
            }
            // Each call returns a new instance, as does getNameCategorizer.
            public ICadenzaObjectType getCadenzaObjectType() {
                return new UndefinedCadenzaObjectType();
            }
            public INameCategorizer getNameCategorizer() {
                return new IdentityNameCategorizer();
            }
        };
        return result;
    }
    
    public static String getValueAttributeName() {
        return VALUES_ATTRIBUTE_NAME;
    }
}
