/*
 * Holds the settings for one PostgreSQL/PostGIS connection and builds the JDBC URL from them. It
 * reports the PostgreSQL JDBC driver class as the driver to use. toString shows user and URL but
 * not the password.
 */
package de.gallanix.gis.postgis.io;

import de.gallanix.gis.database.io.AbstractDatabaseConnectionDescription;

import org.postgresql.Driver;

public class PostGisConnectionDescription extends AbstractDatabaseConnectionDescription implements IPostGisConnectionDescription {

		private static final String DEFAULT_SCHEMA = "public";
		private static final String PROTOCOL = "jdbc:postgresql:";
		private final String host;
		private int port = 5432;
		private final String database;
		private String schema = DEFAULT_SCHEMA;
		private final String user;
		private final String password;

		

		public PostGisConnectionDescription(String host, int port, String database, String schema, String user, String password) {
			super();
			this.host = host;
			this.port = port;
			this.database = database;
			this.schema = schema;
			this.user = user;
			this.password = password;
		}
		
		@Override
		public String getJdbcUrl() {
			return PROTOCOL + "//" + getUrl();
		}



		private String getUrl() {
			// The schema is appended only when it is not "public" in any case. Host "db", port
			// 5432, database "gis", schema "Public" gives "db:5432/gis". Schema "roads" gives
			// "db:5432/gis?schema=roads". A null schema throws NullPointerException here.
			return (host + ":" + port + "/" + database + (DEFAULT_SCHEMA.equals(this.schema.toLowerCase()) ? "" : ("?schema=" + this.schema)));
		}
		
		@Override
		public String toString() {
			return "PostGis (" + user + "@" + getUrl() + ")";
		}

		@Override
		public String getHost() {
			return host;
		}
		@Override
		public int getPort() {
			return port;
		}

		public String getDatabase() {
			return database;
		}

		public String getSchema() {
			return schema;
		}

		@Override
		public String getUserName() {
			return user;
		}

		@Override
		public String getPassWord() {
			return password;
		}

		@Override
		public String getDriverName() {
			return Driver.class.getName();
		}


}
