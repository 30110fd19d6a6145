package de.gallanix.cadenza.integration.dbase.export;

import de.gallanix.cadenza.integration.dbase.header.IDbaseHeader;
import de.gallanix.cadenza.integration.dbase.record.IDbaseRecord;
import de.gallanix.lib.io.EncodingType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import net.gallanix.commons.core.util.Ensure;

/**
 * Writes a dBase file record after record; the header with the record count is written when the
 * file is closed.
 */
public class SequentialDbaseFileWriter
{
  private static final int END_OF_FILE = 0x1A;

  private final File file;
  private final IDbaseHeader header;
  private final Charset charset;
  private OutputStream output;
  private int recordCount;

  /** @param shapeFilePrefix the path of the shapefile without extension; ".dbf" is added */
  public SequentialDbaseFileWriter(final String shapeFilePrefix, final IDbaseHeader header, final EncodingType encoding)
  {
    this(new File(shapeFilePrefix + ".dbf"), header, encoding); //$NON-NLS-1$
  }

  public SequentialDbaseFileWriter(final File file, final IDbaseHeader header, final EncodingType encoding)
  {
    Ensure.ensureArgumentNotNull(file);
    Ensure.ensureArgumentNotNull(header);
    this.file = file;
    this.header = header;
    this.charset = Charset.forName(encoding.toString());
  }

  public synchronized void write(final IDbaseRecord record) throws IOException
  {
    open();
    output.write(DbaseUtilities.createRecordBytes(record, charset));
    recordCount++;
  }

  private void open() throws IOException
  {
    if (output == null)
    {
      output = new BufferedOutputStream(new FileOutputStream(file));
      output.write(DbaseUtilities.createHeaderBytes(header, 0, charset));
    }
  }

  /** Ends the file and writes the header with the number of records. */
  public synchronized void close() throws IOException
  {
    open();
    try
    {
      output.write(END_OF_FILE);
    }
    finally
    {
      output.close();
    }
    DbaseUtilities.writeHeader(file.getPath(), DbaseUtilities.createHeaderBytes(header, recordCount, charset));
  }
}
