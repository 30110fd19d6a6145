/*
 * Builds a key table model of the requested size filled with random test rows, for debugging. Each
 * row is first added under the key (row index, BigInteger zero). Its cells are then written
 * through setValueAt using the same key array. Column 8 gets a value, but column 9 ("values") is
 * never written.
 */
package gis.services.debug;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.KeyTableModel;

import java.math.BigInteger;

public class KeyTableModelTestData {

    public static final int EAST_COLUMN = 2;
    public static final int NORTH_COLUMN = 3;
    public static final int LABEL_COLUMN = 4;

    private static final Logger logger = Logging.getLogger(KeyTableModelTestData.class);

	/**
	 * Row keys run from 0 to size-1. A size of zero or less skips the loop and returns the model
	 * with no rows.
	 */
	public static KeyTableModel createKeyTableModel(int size) {
		logger.debug("Creating KeyTableModel with ID(size=" + size + ") ...");

		int[] key = {0, 1};
        String[] columnNames =
            {
        		"key1",
        		"key2",
        		"x-Coord",
        		"y-Coord",
        		"unused",
        		"x",
        		"y",
        		"IntCol",
        		"values"};

		IDKeyTableModel model = new IDKeyTableModel (key, columnNames, 0);

		for (int i = 0; i < size; i++) {
	        Number[] keyData = new Number[2];
	        keyData[0] = new Integer(i);
	        keyData[1] = new BigInteger("0");
	        model.addRow(keyData);

	        // The easting is a Double in [3400000, 3600000).
	        model.setValueAt(new Double(3400000.0D + 200000.0D * Math.random()), keyData, EAST_COLUMN);
	        // The northing is stored as a Float in [5300000, 5500000). At this magnitude a float
	        // only resolves steps of 0.5, so 5312345.3 is stored as 5312345.5.
	        model.setValueAt(new Float(5300000.0D + 200000.0D * Math.random()), keyData, NORTH_COLUMN);
	        model.setValueAt(new String("Label" + i), keyData, LABEL_COLUMN);
	        model.setValueAt(new Float(2500.0D * Math.random()), keyData, 5);
	        model.setValueAt(new Float(5000.0D * Math.random()), keyData, 6);
	        // The value is null when Math.random() returns 0.3 or less, so about 30% of rows are
	        // null here. Otherwise it is an integer from 0 to 359.
	        model.setValueAt((Math.random() > 0.3)?new Integer((int)(360.0 * Math.random())):null, keyData, 7);
	        model.setValueAt(new Integer((int)(100.0*Math.random())), keyData, 8);
		}

		return model;
	}


}
