/*
 * Checks that when a stream expected to hold an image holds an XML service exception report
 * instead, readImageRepresentationFromStream throws a MessageException whose detailed text is the
 * whole response, unchanged.
 */
package de.gallanix.gis.webmapclient.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.NonCancelable;

import org.junit.Test;

public class ImageQueryUtilitiesTest {

  @Test
  public void xmlErrorResponseIsShownInFull() throws Exception {
    final String response = "<ServiceExceptionReport><ServiceException>Layer unknown</ServiceException></ServiceExceptionReport>";
    try {
      ImageQueryUtilities.readImageRepresentationFromStream(
          new ByteArrayInputStream(response.getBytes("UTF-8")), NonCancelable.getInstance());
      // Reached only if no exception was thrown, which fails the test.
      fail();
    }
    catch (MessageException e) {
      assertEquals(response, e.getMessageObject().getDetailedText());
    }
  }
}
