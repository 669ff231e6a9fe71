/*
 * Builds a SerializationException whose message names the missing fields and the serial name of
 * the type. Exactly one field gives singular wording; any other count gives plural wording.
 */
package serialization;

import java.util.ArrayList;

import util.Logger2;

public final class MissingFieldException extends SerializationException {

    public MissingFieldException(String serialName, ArrayList arrayList) {
        super(buildMessage(serialName, arrayList), null);
    }
    private static String buildMessage(String serialName, ArrayList arrayList) {
        Logger2.checkNotNull(serialName, "serialName");
        // For example, a list holding only x yields "Field 'x' is required...", while an empty
        // list takes the plural branch and prints "Fields [] are required...".
        if( arrayList.size()==1 ) {
            return "Field '" +
                    arrayList.get(0) +
                    "' is required for type with serial name '" +
                    serialName +
                    "\', but it was missing";
        } else {
            return "Fields " +
                    arrayList +
                    " are required for type with serial name '" +
                    serialName +
                    "\', but they were missing";

        }
    }
}
