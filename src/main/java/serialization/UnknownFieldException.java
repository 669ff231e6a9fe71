package serialization;


import util.Logger2;

public class UnknownFieldException extends SerializationException {

    /**
     * Creates instance of [UnknownFieldException] with default error message.
     */
    public UnknownFieldException(final int index) {
        // The index goes into the message text; the second argument 0 means no null check.
        this("An unknown field for index " + index, 0);
    }


    /**
     * The int only selects checking; it is not stored.
     */
    public UnknownFieldException(String message, int index) {
        super(checkMessage(message, index), null);
    }

    // The message is only null-checked when the second argument is 1
    private static String checkMessage(String message, int index) {
        if( index == 1 ) {
            Logger2.checkNotNull(message, "message");
        }
        return message;
    }
}
