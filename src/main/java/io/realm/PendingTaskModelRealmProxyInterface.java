/*
 * Declares accessor pairs for a pending task: Priority, imagePath and comment as strings, plus
 * single references to a Category, a City, a Department and a Branch object. Every getter is
 * paired with a setter of the same type, so implementations expose each field for both reading and
 * writing.
 */
package io.realm;

import com.dormetro.aliment.web.response.Branch;
import com.dormetro.aliment.web.response.Category;
import com.dormetro.aliment.web.response.City;
import com.dormetro.aliment.web.response.Department;

public interface PendingTaskModelRealmProxyInterface {
    public String realmGet$Priority();
    public void realmSet$Priority(String value);
    public String realmGet$imagePath();
    public void realmSet$imagePath(String value);
    public Category realmGet$category();
    public void realmSet$category(Category value);
    public City realmGet$city();
    public void realmSet$city(City value);
    public Department realmGet$department();
    public void realmSet$department(Department value);
    public Branch realmGet$branch();
    public void realmSet$branch(Branch value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
}
