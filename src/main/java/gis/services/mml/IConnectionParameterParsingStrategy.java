/*
 * Callbacks a parser invokes for each connection tag; the resulting parameters are read
 * afterwards, and reset clears state between uses.
 */
package gis.services.mml;

import gis.gistermserver.management.IConnectionParameters;

public interface IConnectionParameterParsingStrategy {
  
  void handleLoginTag (String userName);
  void handlePasswordTag (String password);
  void handleDataSourceTag (String dataSourceName, String datasourceType) throws MMLParseException;
  
  IConnectionParameters getConnectionParameters();

  void reset();
  
}
