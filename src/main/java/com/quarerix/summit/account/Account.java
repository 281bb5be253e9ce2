package com.quarerix.summit.account;

import java.io.Serializable;
import java.util.Objects;

import unnamed.Identifiable;
import unnamed.NamedIdentifiable;

/**
 * A signed-in user of one instance: one row of the account table (id, current, instance, name,
 * display_name, jwt, default_listing_type, default_sort_type). The jwt is the token the server
 * returned at login; it goes out as "Authorization: Bearer jwt" on calls made for this account.
 * The title of an account is its instance, as for a guest.
 */
public final class Account implements Identifiable, NamedIdentifiable, Serializable {
    public final long id;
    public final boolean current;
    public final String instance;
    public final String name;
    public final String displayName;
    public final String jwt;
    public final int defaultListingType;
    public final int defaultSortType;

    public Account(long id, boolean current, String instance, String name, String displayName,
            String jwt, int defaultListingType, int defaultSortType) {
        this.id = id;
        this.current = current;
        this.instance = instance;
        this.name = name;
        this.displayName = displayName;
        this.jwt = jwt;
        this.defaultListingType = defaultListingType;
        this.defaultSortType = defaultSortType;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTitle() {
        return instance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Account)) {
            return false;
        }
        Account other = (Account) o;
        return id == other.id && current == other.current
                && Objects.equals(instance, other.instance) && Objects.equals(name, other.name)
                && Objects.equals(displayName, other.displayName) && Objects.equals(jwt, other.jwt)
                && defaultListingType == other.defaultListingType
                && defaultSortType == other.defaultSortType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, current, instance, name, displayName, jwt, defaultListingType,
                defaultSortType);
    }

    @Override
    public String toString() {
        // The token is left out so that logs never carry it.
        return "Account(id=" + id + ", current=" + current + ", instance=" + instance
                + ", name=" + name + ", displayName=" + displayName
                + ", defaultListingType=" + defaultListingType
                + ", defaultSortType=" + defaultSortType + ")";
    }
}
