package ch.melletra.tools.log;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.junit.Assert;

public class Logs {

   private static final String ROOT = "./output/log/" ;
   private static final String NAME_FILE_PROPERTIIES = "log.properties" ;
   private static final String FILE_PROPERTIIES = "./" + NAME_FILE_PROPERTIIES ;
   private static final String DESTINATION = ROOT + "temp/" ;

   static {
	  // LogManager reads this property only when it initializes, so it must be set first.
	  System.setProperty("java.util.logging.config.file", FILE_PROPERTIIES); 
	  File fileSettings = new File(FILE_PROPERTIIES) ;
	  System.out.println("[Logs] : Settings    :  " + FILE_PROPERTIIES + " : exists = " + fileSettings.isFile()) ;
	  System.out.println("[Logs] : Destintaion :  " + DESTINATION) ;
	  // Class initialization fails when the settings file is missing.
	  Assert.assertTrue(fileSettings.isFile()) ;
	  // The directory must exist before a FileHandler opens a file in it.
	  new File(DESTINATION).mkdirs() ;
   }

   /**
    * Create logger with the given title.
    * @param title
    * @return
    */
   public static Logger create(String title) {
      try {
		return createLogger(title);
	} catch (SecurityException | IOException e) {
		// The original error is kept as the cause.
		throw new AssertionError(e) ;
	}
   }
   
   /**
    * Create logger with the name of the simple name of the given class.
    * @param classe
    * @return
    */
   public static Logger create(Class classe) {
	   return create(classe.getSimpleName()) ;
   }

private static Logger createLogger(String title) throws SecurityException, IOException {
	// The same name gives the same Logger, so its FileHandler is added only once.
	Logger logger = Logger.getLogger(title);
	for(Handler handler : logger.getHandlers()){
		if(handler instanceof FileHandler){
			return logger ;
		}
	}
	FileHandler fileHandler = new FileHandler(DESTINATION + title + ".log");
	logger.addHandler(fileHandler);
	return logger ;
}
   
}
