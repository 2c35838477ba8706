// Stand-in for the linkedin-j client (com.google.code.linkedinapi), the LinkedIn sign-in service
// client; the sign-in service is not rebuilt. ObjectFactory: makes the schema objects.
package com.google.code.linkedinapi.schema;

public class ObjectFactory {

    public Person createPerson() {
        return new Person();
    }
}
