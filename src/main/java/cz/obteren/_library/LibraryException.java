/*
 * Checked exception for library errors; the two-argument constructor keeps the underlying cause
 * for stack traces.
 */
package cz.obteren._library;

public class LibraryException extends Exception {

	public LibraryException(String inMessage) {
		super(inMessage);

	}
	public LibraryException(String message, Throwable cause)
	{
	    super( message, cause );
	}

}
