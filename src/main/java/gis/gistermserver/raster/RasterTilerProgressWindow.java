/*
 * Frame that shows tiling progress as a scrolling log above two progress bars, one for the whole
 * run and one for the current sub step. Callers add text through append and drive the bars through
 * the IProgressMonitor views returned by the two getters. The constructor lays out and packs the
 * frame but does not make it visible.
 */
package gis.gistermserver.raster;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorBar;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

/**
 * A progress window that displays the operation message, an overall progress monitor, and a progress
 * monitor of a sub operation.
 */
public class RasterTilerProgressWindow extends JFrame implements IRasterProgressIndicator {

  private final JTextArea messageTextArea;
  private final ProgressMonitorBar overallProgressMonitor = new ProgressMonitorBar();
  private final ProgressMonitorBar subProgressMonitor = new ProgressMonitorBar();

  public RasterTilerProgressWindow() {
    super("Raster Tiler Progress");
    overallProgressMonitor.setBorderPainted(true);
    overallProgressMonitor.setBorderPainted(true);
    subProgressMonitor.setBorderPainted(true);
    // append is overridden to move the caret to the end after each addition, so the scroll pane
    // keeps the newest text in view.
    messageTextArea = new JTextArea(30, 70) {
      public void append(String text) {
        super.append(text);
        setCaretPosition(getText().length());
      }
    };
    messageTextArea.setEditable(false);
    final Container content = getContentPane();
    content.setLayout(new BorderLayout());
    content.add(createProgressComponent(), BorderLayout.CENTER);
    pack();
  }

  public void append(String msg) {
    messageTextArea.append(msg);
  }

  private JComponent createProgressComponent() {
    final JPanel panel = new JPanel(new GridDialogLayout(1, false));
    panel.setBorder(LayoutUtilities.getDefaultEmptyBorder());
    panel.add(new JLabel("Kachel Status:"));
    panel.add(new JScrollPane(messageTextArea), GridDialogLayoutData.FILL_BOTH);
    panel.add(overallProgressMonitor, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(subProgressMonitor, GridDialogLayoutData.FILL_HORIZONTAL);
    return panel;
  }

  public IProgressMonitor getOverallProgressMonitor() {
    return overallProgressMonitor;
  }

  public IProgressMonitor getSubProgressMonitor() {
    return subProgressMonitor;
  }
}
