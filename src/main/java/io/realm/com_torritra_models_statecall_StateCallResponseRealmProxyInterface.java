/*
 * Declares get and set accessors for a state call response: eight String properties, such as
 * status, message and eventLastUpdatedAt, and one nested Data value.
 */
package io.realm;

import com.torritra.models.statecall.Data;

public interface com_torritra_models_statecall_StateCallResponseRealmProxyInterface {
    public String realmGet$status();
    public String realmGet$title();
    public String realmGet$link();
    public String realmGet$buttonTitle();
    public String realmGet$message();
    public String realmGet$event_id();
    public String realmGet$flag();
    /**
     * data is the single non-String property, so deeper fields are reached through the returned
     * Data object, which the type allows to be null.
     */
    public Data realmGet$data();
    public String realmGet$eventLastUpdatedAt();
    public void realmSet$status(String value);
    public void realmSet$title(String value);
    public void realmSet$link(String value);
    public void realmSet$buttonTitle(String value);
    public void realmSet$message(String value);
    public void realmSet$event_id(String value);
    public void realmSet$flag(String value);
    public void realmSet$data(Data value);
    public void realmSet$eventLastUpdatedAt(String value);
}
