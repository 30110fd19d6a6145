/*
 * Builds iso levels by splitting a value range into equal intervals, each with a color.
 */
package de.gallanix.gis.algorithm.iso.util;

import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.cadenza.core.data.IntervalType;
import de.gallanix.gis.algorithm.iso.IsoLevel;

import java.awt.Color;

public class IsoTool {

    /**
     * min must be below max and levelCount at least 1, otherwise IllegalArgumentException.
     */
    public static IsoLevel[] createLevels(double min, double max, int levelCount, boolean isopleths) {
        if (max <= min) {
            throw new IllegalArgumentException("Maximum for creating IsoLevels must be greater than minimum (min="
                    + min
                    + "max=" + max + ").");
        }
        if (levelCount < 1) {
            throw new IllegalArgumentException("Number of levels for creating IsoLevels must be >= 1 (levelCount="
                    + levelCount + ").");
        }

        IsoLevel[] levels = new IsoLevel[levelCount];

        for (int i = 0; i < levels.length; i++) {
            // For min 0, max 10 and 4 levels, the boundaries are 0, 2.5, 5, 7.5 and 10.
            double intervalStart = min + (max - min) * i / levelCount;
            double intervalEnd = min + (max - min) * (1 + i) / levelCount;
            boolean open1 = true;
            boolean open2 = false;
            if (i == levels.length - 1) {
                // The last interval ends exactly at max, whatever rounding gives for the computed
                // end.
                intervalEnd = max;
                open2 = true;
            }

            DoubleInterval interval = null;
            // With isopleths, the first level is a single LESS_THAN bound at its end and the last
            // a GREATER_THAN bound at its start. With a single level, the i == 0 branch wins,
            // giving LESS_THAN max.
            if (isopleths && i == 0) {
                interval = new DoubleInterval(intervalEnd, IntervalType.LESS_THAN);
            } else if (isopleths && i == levels.length - 1) {
                interval = new DoubleInterval(intervalStart, IntervalType.GREATER_THAN);
            }
            else {
                interval = new DoubleInterval(intervalStart, intervalEnd, open1, open2);
            }
            // Red and green rise with i while blue stays 255: level 0 is (0, 0, 255), and for 4
            // levels, level 3 gets 255 * 3 / 4 = 191 after integer division.
            Color color = new Color(255 * i / levelCount, 255 * i / levelCount, 255);
            levels[i] = new IsoLevel(interval, color);
        }
        return levels;
    }
}
