/*
 * Formats each log record as one line joined by " | ": the level and a tab, the date, the logger
 * name padded to 30 characters, the simple class name with the method name padded to 45, then the
 * message. The Calendar and SimpleDateFormat are instance fields that every format call mutates.
 */
package ch.melletra.tools.log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class CbiFormatter extends Formatter {

	private Calendar calendar = new GregorianCalendar();

	@Override
	public String format(LogRecord logRecord) {
		// The date comes from the record's own timestamp, not from the time of formatting.
		calendar.setTimeInMillis(logRecord.getMillis());
		StringBuilder str = new StringBuilder();
		
		str.append(logRecord.getLevel());
		str.append(TABULATION) ;
		str.append(SEPARATOR);
		
		// Each instance has its own DATE_FORMATER, as SimpleDateFormat is not thread-safe.
		str.append(DATE_FORMATER.format(calendar.getTime()));
		str.append(SEPARATOR);
		
		append(str, logRecord.getLoggerName(), NB_CHAR_TOT_LOGGER);
		str.append(SEPARATOR);
		
		appendMethodeName(str, logRecord);
		str.append(SEPARATOR);
		
		// This is the raw message text, so any record parameters are not substituted into it.
		str.append(logRecord.getMessage());
		str.append(END_LINE);
		return str.toString();
	}

	private static void appendMethodeName(StringBuilder str, LogRecord logRecord) {
		String name = simpleClasseName(logRecord) + POINT + logRecord.getSourceMethodName() ;
		append(str, name, NB_CHAR_TOT_METHODE);
	} 

	private static void append(StringBuilder str, String message, int tabulationMax) {
		str.append(message);
		int nbEspaceToAdd = nbEspaceToAdd(message.length(), tabulationMax);
		for(int i = 0 ; i < nbEspaceToAdd ; i++){
			str.append(ESPACE);
		}
	}

	/**
	 * Pads to the column width with at least one space, so an overlong name still stays apart from
	 * the separator. For example, length 12 with max 30 gives 18 spaces, and length 35 gives 1.
	 */
	private static int nbEspaceToAdd(int length, int tabulationMax) {
		int delta = tabulationMax - length ;
		if(delta >0){
			return delta ;
		} else {
			return 1 ;
		}
	}

	private static String simpleClasseName(LogRecord record) {
		// Keeps the text after the last dot, so "a.b.Foo" gives "Foo". With no dot, lastIndexOf
		// returns -1 and the whole name is kept.
		return record.getSourceClassName().substring(record.getSourceClassName().lastIndexOf(".")+1, record.getSourceClassName().length()) ;

	} 

	private final SimpleDateFormat DATE_FORMATER = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
	private static final String SEPARATOR = " | " ;
	private static final String END_LINE = "\n" ;
	private static final String TABULATION = "\t" ;
	private static final String POINT = "." ;
	private static final String ESPACE = " " ;

	private static final int NB_CHAR_TOT_LOGGER = 30 ;
	private static final int NB_CHAR_TOT_METHODE = 45 ;

}
