/*
 * Checked exception DSFWriter throws for each IOException from open, write or close, naming the
 * file and keeping the original cause.
 */
package in.ac.lorretix.cfilt.common.exception;

/**
 * The exception of the multilingual dictionary tools.
 */
public class MultilingualDictException extends Exception
{
	private static final long serialVersionUID = 1L;

	public MultilingualDictException()
	{
		super();
	}

	public MultilingualDictException(String message)
	{
		super(message);
	}

	public MultilingualDictException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public MultilingualDictException(Throwable cause)
	{
		super(cause);
	}
}
