/*
 * Base unchecked exception for serialization errors, with an optional MissingFieldException cause.
 */
package serialization;

public class SerializationException extends IllegalArgumentException
{
    public SerializationException(String message, MissingFieldException cause) {
        super(message, cause);
    }
}
