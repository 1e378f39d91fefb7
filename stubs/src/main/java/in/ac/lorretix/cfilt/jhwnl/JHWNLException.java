/*
 * Stand-in for in.ac.lorretix.cfilt.jhwnl.JHWNLException, the exception of the Hindi wordnet
 * library, which cannot be had.
 */
package in.ac.lorretix.cfilt.jhwnl;

public class JHWNLException extends Exception {
	private static final long serialVersionUID = 1L;

	public JHWNLException(String message) {
		super(message);
	}
}
