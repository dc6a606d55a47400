// Stand-in for ksoap2-android (org.ksoap2.transport.NtlmTransport): posts a SOAP envelope over HTTP; credentials go as Basic auth, not NTLM.
package org.ksoap2.transport;

import android.util.Base64;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts an envelope to a SOAP service and reads its answer into the envelope. NTLM is not spoken:
 * the credentials, when set, are sent as HTTP Basic authorization (user:password); domain and
 * workstation are not used.
 */
public class NtlmTransport {

    private final String mUrl;
    private String mAuthorization;

    public NtlmTransport(String url) {
        mUrl = url;
    }

    public void setCredentials(String user, String password, String domain, String workstation) {
        byte[] userPassword = (user + ":" + password).getBytes(StandardCharsets.UTF_8);
        mAuthorization = "Basic " + Base64.encodeToString(userPassword, Base64.NO_WRAP);
    }

    /**
     * Posts the envelope with the SOAPAction header and reads the answer, on the calling thread.
     *
     * @throws IOException when the service cannot be reached, answers with a SOAP fault (its
     *                     fault string is the message) or answers with no SOAP envelope
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            if (mAuthorization != null) {
                connection.setRequestProperty("Authorization", mAuthorization);
            }
            try (OutputStream out = connection.getOutputStream()) {
                envelope.write(out);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream body = in) {
                envelope.parse(body);
            } catch (XmlPullParserException e) {
                throw new IOException(code < 400 ? e.getMessage() : "HTTP " + code, e);
            }
        } finally {
            connection.disconnect();
        }
    }
}
