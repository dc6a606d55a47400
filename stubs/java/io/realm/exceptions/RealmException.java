// Stand-in for Realm (io.realm): the exception the generated proxies throw.
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
