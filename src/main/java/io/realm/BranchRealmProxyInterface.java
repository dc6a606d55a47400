package io.realm;

/**
 * Accessors of Branch: branchId as an int and branchName.
 */
public interface BranchRealmProxyInterface {
    public int realmGet$branchId();
    public void realmSet$branchId(int value);
    public String realmGet$branchName();
    public void realmSet$branchName(String value);
}
