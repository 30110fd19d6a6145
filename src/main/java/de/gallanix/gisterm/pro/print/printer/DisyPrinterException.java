package de.gallanix.gisterm.pro.print.printer;

import java.awt.print.PrinterException;

/**
 * A printer exception that keeps its cause, so a rendering failure can leave Printable.print and
 * be reported with its origin.
 */
public class DisyPrinterException extends PrinterException {

  /**
   * @param message may be null, then the message of the cause is used
   */
  public DisyPrinterException(String message, Throwable cause) {
    super(message != null ? message : (cause == null ? null : cause.getMessage()));
    initCause(cause);
  }
}
