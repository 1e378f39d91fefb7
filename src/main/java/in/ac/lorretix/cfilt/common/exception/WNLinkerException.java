/*
 * Checked exception with only a no-arg constructor and a fixed serialization id.
 */
package in.ac.lorretix.cfilt.common.exception;

public class WNLinkerException extends Exception{
    private static final long serialVersionUID = 3465721234122L;
}
