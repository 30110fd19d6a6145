/*
 * Shows the virtual machine's heap use in a small window: a bar of used against maximum memory, a
 * label with the reserved memory, and a button that requests garbage collection. A Swing timer
 * refreshes the display every 1000 ms until the window is disposed.
 */
package de.gallanix.cadenza.core.debug.memory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * A window that shows the memory use of the virtual machine, updated every second.
 */
public class MemoryMonitorFrame extends JFrame
{
  private static final long serialVersionUID = 1L;
  private static final long MEGABYTE = 1024L * 1024L;

  private final JProgressBar usage = new JProgressBar();
  private final JLabel text = new JLabel();
  private final Timer timer;

  /** Creates and shows the window. */
  public MemoryMonitorFrame()
  {
    super("Speicher"); //$NON-NLS-1$
    usage.setStringPainted(true);
    final JButton gc = new JButton("Aufr\u00e4umen"); //$NON-NLS-1$
    gc.addActionListener(new ActionListener()
    {
      public void actionPerformed(final ActionEvent e)
      {
        System.gc();
        // Refreshes at once so the effect of the collection shows without waiting for the timer.
        update();
      }
    });
    getContentPane().add(usage, BorderLayout.NORTH);
    getContentPane().add(text, BorderLayout.CENTER);
    getContentPane().add(gc, BorderLayout.SOUTH);
    timer = new Timer(1000, new ActionListener()
    {
      public void actionPerformed(final ActionEvent e)
      {
        update();
      }
    });
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    update();
    pack();
    timer.start();
    setVisible(true);
  }

  private void update()
  {
    final Runtime runtime = Runtime.getRuntime();
    // Used memory is the reserved heap minus its free part: with 256 MB reserved, 100 MB free and
    // a 512 MB maximum the bar reads 156 / 512 MB.
    final long used = runtime.totalMemory() - runtime.freeMemory();
    final long max = runtime.maxMemory();
    usage.setMaximum((int) (max / MEGABYTE));
    usage.setValue((int) (used / MEGABYTE));
    usage.setString(used / MEGABYTE + " / " + max / MEGABYTE + " MB"); //$NON-NLS-1$ //$NON-NLS-2$
    text.setText("Reserviert: " + runtime.totalMemory() / MEGABYTE + " MB"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  public void dispose()
  {
    // Stopping the timer ends the refreshes; closing the window calls dispose because of
    // DISPOSE_ON_CLOSE.
    timer.stop();
    super.dispose();
  }
}
