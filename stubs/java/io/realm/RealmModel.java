// Stand-in for Realm (io.realm): the marker interface of storable classes.
package io.realm;

public interface RealmModel {
}
