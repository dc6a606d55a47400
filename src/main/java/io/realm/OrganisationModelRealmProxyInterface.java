/*
 * Declares the accessor pairs through which code reads and writes OrganisationModel's int id and
 * string name.
 */
package io.realm;

public interface OrganisationModelRealmProxyInterface {
    public int realmGet$organisationId();
    public void realmSet$organisationId(int value);
    public String realmGet$organisationName();
    public void realmSet$organisationName(String value);
}
