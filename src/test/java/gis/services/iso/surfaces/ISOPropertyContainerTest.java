package gis.services.iso.surfaces;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

/** The iso surface settings read from the service properties. */
public class ISOPropertyContainerTest
{
  @Test
  public void classAmountIsCheckedAgainstCellMaxOfTheSameProperties()
  {
    Properties properties = new Properties();
    properties.setProperty("cellMax", "2000"); //$NON-NLS-1$ //$NON-NLS-2$
    properties.setProperty("classAmount", "1500"); //$NON-NLS-1$ //$NON-NLS-2$

    assertEquals(1500, new ISOPropertyContainer(properties).getClassAmount());
  }
}
