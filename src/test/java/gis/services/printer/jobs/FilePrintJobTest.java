/*
 * Checks that FilePrintJob leaves no output file behind when drawing runs out of memory. Every
 * call on the proxied view throws an OutOfMemoryError, and every call on the proxied print format
 * answers false, which the test name takes as a map without legend.
 */
package gis.services.printer.jobs;

import static org.junit.Assert.assertFalse;

import gis.gisterm.map.IGisView;
import gis.services.printer.format.IGisViewPrintFormat;

import java.io.File;
import java.lang.reflect.Proxy;

import net.gallanix.commons.core.progress.NullProgressMonitor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilePrintJobTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void mapWithoutLegendRunningOutOfMemoryLeavesNoFile() throws Exception
  {
    // A dynamic proxy implements IGisView, so the first call the job makes on the view raises the
    // error.
    IGisView gisView = (IGisView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IGisView.class},
        (proxy, method, args) -> {
          throw new OutOfMemoryError();
        });
    IGisViewPrintFormat format = (IGisViewPrintFormat) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {IGisViewPrintFormat.class}, (proxy, method, args) -> false);
    File file = new File(folder.getRoot(), "map.png");
    try {
      // Null is passed for the other print arguments; the job is run with a progress monitor that
      // does nothing.
      new FilePrintJob(gisView, format, null).print(null, file.getPath(), null, new NullProgressMonitor());
    }
    catch (RuntimeException e) {
      // headless: the out-of-memory message cannot be shown
    }
    // The file must not exist afterwards, whether the job never created it or removed it after the
    // failure.
    assertFalse(file.exists());
  }
}
