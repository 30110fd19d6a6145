/*
 * Names each output format of rendered reports together with its file extension, given without a
 * dot, and its MIME type; PDF is the only format defined.
 */
package de.gallanix.cadenza.report.rendering.output;

/**
 * Output formats of rendered reports.
 */
public enum RenderFormat
{
  PDF("pdf", "application/pdf"); //$NON-NLS-1$ //$NON-NLS-2$

  private final String fileExtension;
  private final String mimeType;

  private RenderFormat(String fileExtension, String mimeType)
  {
    this.fileExtension = fileExtension;
    this.mimeType = mimeType;
  }

  public String getFileExtension()
  {
    return fileExtension;
  }

  public String getMimeType()
  {
    return mimeType;
  }
}
