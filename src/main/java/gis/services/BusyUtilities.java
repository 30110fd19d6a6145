package gis.services;

import gis.gisterm.GisTerm;
import gis.gisterm.dialog.BusyAnimation;
import gis.services.activityvisualizer.ActivityVisualizer;

import net.gallanix.commons.core.util.IExceptionThrowingBlock;

/**
 * Holds only static helpers.
 */
public class BusyUtilities {
  private BusyUtilities() {
    // prevent instantiation
  }

  /**
   * Sets all objects into busy (bit=true) or non-busy (bit=false) state.
   */
  public static void setBusy(boolean bit) {
    // The activity visualizer is switched before the busy animation, in both directions.
    setActivityVisualizerBusy(bit);
    setBusyAnimation(bit);
  }

  /**
   * Sets busy state for activity visualizer only.
   */
  public static void setActivityVisualizerBusy(boolean bit) {
    ActivityVisualizer av = ServiceUtilities.getActivityVisualizer();
    if (av != null) {
      if (bit) {
        av.startActivity();
      }
      else {
        av.stopActivity();
      }
    }
  }

  /**
   * Sets busy state for busy animation only.
   */
  public static void setBusyAnimation(boolean bit) {
    // When no busy animation is registered, nothing is shown.
    BusyAnimation ba = (BusyAnimation) GisTerm.lookupService(BusyAnimation.class.getName());
    if (ba != null) {
      if (bit) {
        ba.start();
      }
      else {
        ba.stop();
      }
    }
  }

  /**
   * Executes <code>block</code> in busy state.
   */
  public static void performBusyBlock(final IExceptionThrowingBlock<RuntimeException> block) {
    // Busy state is entered before the try, so the finally resets it even when the block throws.
    setBusy(true);
    try {
      block.execute();
    }
    finally {
      setBusy(false);
    }
  }

  /**
   * Executes <code>block</code> in active state (for activity visualizer only).
   */
  public static void performActiveBlock(final IExceptionThrowingBlock<RuntimeException> block) {
    // Only the activity visualizer is toggled; the busy animation keeps its current state.
    setActivityVisualizerBusy(true);
    try {
      block.execute();
    }
    finally {
      setActivityVisualizerBusy(false);
    }
  }
}
