/*
 * Fetches map images over HTTP and reads them from streams, turning XML replies and empty replies
 * into user-facing MessageExceptions instead of image data. The GET path ties the request to a
 * cancelable so that canceling aborts the HTTP method, and it releases the connection in a finally
 * block.
 */
package de.gallanix.gis.webmapclient.query;

import de.gallanix.gis.webmapclient.util.UnableToSniffInputStreamException;
import de.gallanix.gis.webmapclient.util.XmlInputStreamSniffer;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.Imaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.io.CancelableInputStream;
import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.ICanceledListener;
import net.gallanix.commons.core.progress.IObservableCancelable;
import net.gallanix.commons.core.progress.ProgressUtilities;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;

public class ImageQueryUtilities {
  private final static Logger logger = Logging.getLogger(ImageQueryUtilities.class);

  /**
   * Cancellation is checked after the request runs and again after the body is wrapped, and the
   * body is read through a cancelable stream. A RuntimeException is first checked against the
   * cancelable, so a canceled query ends with InterruptedException rather than the runtime error.
   */
  public static IImageRepresentation readImageRepresentationByGet(HttpClient client, URL url, IObservableCancelable cancelable) throws IOException, InterruptedException,
      MessageException {
    logger.debug("Reading image from url " + url);
    final HttpMethod method = new GetMethod(url.toExternalForm());
    cancelable.addCanceledListener(new ICanceledListener() {
      public void canceled() {
        method.abort();
      }
    });
    try {
      client.executeMethod(method);
      ProgressUtilities.checkInterrupted(cancelable);
      InputStream stream = new CancelableInputStream(cancelable, method.getResponseBodyAsStream());
      ProgressUtilities.checkInterrupted(cancelable);
      return readImageRepresentationFromStream(stream, cancelable);
    }
    catch (RuntimeException e) {
      ProgressUtilities.checkInterrupted(cancelable);
      throw e;
    }
    finally {
      if (method != null) {
        method.releaseConnection();
      }
    }
  }

  public static IImageRepresentation readImageRepresentationFromStream(InputStream stream, IObservableCancelable cancelable) throws IOException, InterruptedException,
      MessageException {
    // If sniffing succeeds, the whole reply is buffered and thrown as a MessageException whose
    // detail text is the server's response body, so such a reply never reaches the image decoder.
    XmlInputStreamSniffer sniffer = new XmlInputStreamSniffer(stream);
    try {
      sniffer.sniff();
      ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
      IOUtilities.copyStream(sniffer.getResettedStream(), responseBuffer);
      throw new MessageException(new Message(
          "Der Server hat beim Abrufen eines Bildes mit einer Fehlermeldung geantwortet.",
          MessageType.ERROR, responseBuffer.toString()));
    }
    catch (UnableToSniffInputStreamException e) {
      // not an XML response, so it is read as image data below
    }
    ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
    IOUtilities.copyStream(sniffer.getResettedStream(), responseBuffer);
    ProgressUtilities.checkInterrupted(cancelable);
    // A reply with zero bytes is rejected with its own message before any decoding is tried;
    // otherwise the bytes go to the default imaging loader.
    if (responseBuffer.size() == 0) {
      throw new MessageException(
          new Message(
              "Der Server hat mit einer leeren Nachricht geantwortet, anstatt wie erwartet ein Bild oder eine Meldung zur\u00fcckzugeben.",
              MessageType.ERROR));
    }
    byte[] imageData = responseBuffer.toByteArray();
    return Imaging.getDefault().loadImage(imageData);
  }

}
