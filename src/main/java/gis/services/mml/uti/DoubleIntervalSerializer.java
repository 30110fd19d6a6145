/*
 * Turns a DoubleInterval into left and right bound strings and closedness flags, mapping one-sided
 * and equality interval types onto two-sided bounds.
 */
package gis.services.mml.uti;

import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.cadenza.core.data.IntervalType;

public class DoubleIntervalSerializer {

   private DoubleIntervalSerializer() {
   }

   /**
    * The interval counts as right-closed when it says so itself or its type is EQUAL or
    * LESS_OR_EQUAL_THAN, which keeps the right border inclusive for those types.
    */
   public static boolean isIntervalRightClosed(DoubleInterval interval) {
      return interval.isRightClosed() || interval.getIntervalType() == IntervalType.EQUAL
            || interval.getIntervalType() == IntervalType.LESS_OR_EQUAL_THAN;
   }

   public static String getLeftSideValue(DoubleInterval interval) {
      return String.valueOf(getLeftSide(interval));
   }

   /**
    * LESS types get Double.MIN_VALUE as their left side. EQUAL, NOT_EQUAL and GREATER types take
    * the right border instead, because that is where their single value is stored.
    */
   private static double getLeftSide(DoubleInterval interval) {
      IntervalType intervalType = interval.getIntervalType();
      if (intervalType == IntervalType.LESS_OR_EQUAL_THAN || intervalType == IntervalType.LESS_THAN) {
         return Double.MIN_VALUE;
      }
      // switch border to right side so that the value is interpreted correct
      else if (intervalType == IntervalType.EQUAL || intervalType == IntervalType.NOT_EQUAL) {
         return interval.getRight();
      }
      else if (intervalType == IntervalType.GREATER_OR_EQUAL_THAN || intervalType == IntervalType.GREATER_THAN) {
         return interval.getRight();
      }
      return interval.getLeft();
   }

   public static String getRightSideValue(DoubleInterval interval) {
      return Double.toString(getRightSide(interval));
   }

   /**
    * GREATER types are open upward, so Double.MAX_VALUE is returned as their right side; every
    * other type keeps its right border.
    */
   private static double getRightSide(DoubleInterval interval) {
      IntervalType intervalType = interval.getIntervalType();
      if (intervalType == IntervalType.GREATER_OR_EQUAL_THAN || intervalType == IntervalType.GREATER_THAN) {
         return Double.MAX_VALUE;
      }
      else {
         return interval.getRight();
      }
   }

   public static boolean isIntervalLeftClosed(DoubleInterval interval) {
      return interval.isLeftClosed() || interval.getIntervalType() == IntervalType.EQUAL
            || interval.getIntervalType() == IntervalType.GREATER_OR_EQUAL_THAN;
   }
}
