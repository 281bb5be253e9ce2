/*
 * Turns an API Person into a PersonRefComplete holding its name, its id and the instance given by
 * PersonUtilsKt.getInstance.
 */
package com.quarerix.summit.lemmy;

import com.quarerix.summit.api.dto.lemmy.Person;
import com.quarerix.summit.api.utils.PersonUtilsKt;

public abstract class PersonRefFactory {
    public static final PersonRef.PersonRefComplete toPersonRefComplete(Person person) {
        // A null person throws NullPointerException here.
        person.getClass();
        return new PersonRef.PersonRefComplete(person.getName(), person.getId(), PersonUtilsKt.getInstance(person));
    }
}
