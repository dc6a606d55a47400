// Stand-in for ksoap2-android (org.ksoap2.serialization.MarshalDate): lets an envelope write Date values.
package org.ksoap2.serialization;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes Date values as xsd:dateTime. Without it registered, an envelope cannot write a Date.
 */
public class MarshalDate {

    public void register(SoapSerializationEnvelope envelope) {
        envelope.mDateMarshal = this;
    }

    /**
     * The local time with its offset, e.g. 1990-05-01T00:00:00.000+04:00, so the day is the one
     * picked on the device.
     */
    String format(Date date) {
        String text = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(date);
        return text.substring(0, text.length() - 2) + ":" + text.substring(text.length() - 2);
    }
}
