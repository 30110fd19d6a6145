/*
 * Wraps print runnables in MemoryIntensiveRunner instances that show an error dialog when memory
 * runs out. It also chains a map and a legend runner so that the legend is only printed when the
 * map run did not fail.
 */
package gis.services.printer.jobs;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.lib.memory.IMemoryIntensiveRunnable;
import de.gallanix.lib.memory.IOutOfMemoryErrorHandler;
import de.gallanix.lib.memory.MemoryIntensiveRunner;

import gis.gisterm.GIStermResources;
import gis.services.printer.jobs.legend.LegendPrintRunnable;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class PrintRunnerFactory {

  private PrintRunnerFactory() {
    // prevent instantiation
  }

  /**
   * Both runners are created up front, and the legend runner is skipped entirely when
   * mapRunner.hasFailed reports a failure.
   */
  public static Runnable createMapAndLegendPrinter(
      final Component parentComponent,
      final MapPrintRunnable map,
      final LegendPrintRunnable legend) {
    final MemoryIntensiveRunner mapRunner = createMemoryIntensiveRunner(parentComponent, map);
    final MemoryIntensiveRunner legendRunner = createMemoryIntensiveRunner(parentComponent, legend);
    return new Runnable() {
      @Override
      public void run() {
        mapRunner.run();
        if(mapRunner.hasFailed()) {
          return;
        }
        legendRunner.run();
      }
    };
  }

  /**
   * Package-private; FilePrintJob also uses it directly for map-only printing.
   */
  static MemoryIntensiveRunner createMemoryIntensiveRunner(
      final Component parentComponent,
      final IMemoryIntensiveRunnable mapRunable) {
    return new MemoryIntensiveRunner(
        mapRunable,
        createOutOfMemoryErrorHandler(parentComponent));
  }

  /**
   * Each call builds a handler bound to the given parent component, with title and text taken from
   * resources M604 and M807.
   */
  private static IOutOfMemoryErrorHandler createOutOfMemoryErrorHandler(final Component parentComponent) {
    return new IOutOfMemoryErrorHandler() {
      @Override
      public void outOfMemoryErrorOccured() {
        final String title = GIStermResources.getInstance().getString("M604"); //$NON-NLS-1$
        final String message = GIStermResources.getInstance().getString("M807"); //$NON-NLS-1$
        SwingMessageIndicator.showMessage(parentComponent, new Message(title, message, MessageType.ERROR));
      }
    };
  }
}
