/*
 * StreamHandler subclass with no added members; all behavior is inherited.
 */
package ch.melletra.tools.log;

import java.util.logging.StreamHandler;

public class GuiHandler extends StreamHandler {
	


}
