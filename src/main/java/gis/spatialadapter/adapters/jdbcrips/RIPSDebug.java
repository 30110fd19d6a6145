/*
 * Holds five debug switches read once from JVM system properties when an instance is built:
 * gis.debug, gis.stacktrace.debug, gis.performance.debug, jdbc.debug and jdbc.meta.debug.
 * Boolean.getBoolean yields true only when the property equals "true", ignoring case, and a
 * SecurityException while reading sets that switch to false. The two JDBC switches report true
 * only when gis.debug is also on, and the others report the value as read.
 */
package gis.spatialadapter.adapters.jdbcrips;

@Deprecated
class RIPSDebug {

	protected boolean debug;

	protected boolean jdbcDebug;

	protected boolean jdbcMetaDebug;

	protected boolean performanceDebug;

	protected boolean stackTraceEnabled;

	public RIPSDebug() {
		readDebugModes();
	}

	protected void readDebugModes() {
		readDebugMode();
		readStackTraceMode();
		readPerformanceDebugMode();
		readJDBCDebugMode();
		readJDBCMetaDebugMode();
	}

	protected void readDebugMode() {
		try {
			debug = Boolean.getBoolean("gis.debug");
		} catch (SecurityException se) {
			debug = false;
		}
	}

	public boolean debugMode() {
		return debug;
	}

	protected void readPerformanceDebugMode() {
		try {
			performanceDebug = Boolean.getBoolean("gis.performance.debug");
		} catch (SecurityException se) {
			performanceDebug = false;
		}
	}

	public boolean performanceDebugMode() {
		return performanceDebug;
	}

	protected void readJDBCDebugMode() {
		try {
			jdbcDebug = Boolean.getBoolean("jdbc.debug");
		} catch (SecurityException se) {
			jdbcDebug = false;
		}
	}

	public boolean jdbcDebugMode() {
		return debugMode() && jdbcDebug;
	}

	protected void readJDBCMetaDebugMode() {
		try {
			jdbcMetaDebug = Boolean.getBoolean("jdbc.meta.debug");
		} catch (SecurityException se) {
			jdbcMetaDebug = false;
		}
	}

	public boolean jdbcMetaDebugMode() {
		return debugMode() && jdbcMetaDebug;
	}

	protected void readStackTraceMode() {
		try {
			stackTraceEnabled = Boolean.getBoolean("gis.stacktrace.debug");
		} catch (SecurityException se) {
			stackTraceEnabled = false;
		}
	}

	public boolean stackTraceMode() {
		return stackTraceEnabled;
	}

}
