package in.ac.lorretix.cfilt.similarityapi;

/**
 * Thrown by SimilarityMeasures.validateInput when a word, part of speech or sense index is not
 * valid. Unchecked, so the measures pass it on to their callers.
 */
public class InvalidParametersException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InvalidParametersException(String message) {
		super(message);
	}
}
