// Stand-in for the linkedin-j client (com.google.code.linkedinapi), the LinkedIn sign-in service
// client; the sign-in service is not rebuilt. Person: a member's profile. The stand-in sign-in collects only the
// name and email address, so the other fields are never shared and read as null.
package com.google.code.linkedinapi.schema;

public class Person {

    private String id;
    private String firstName;
    private String lastName;
    private String emailAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPictureUrl() {
        return null;
    }

    public String getSummary() {
        return null;
    }

    public String getHeadline() {
        return null;
    }

    public String getMainAddress() {
        return null;
    }

    public String getIndustry() {
        return null;
    }

    public Long getNumConnections() {
        return null;
    }

    public DateOfBirth getDateOfBirth() {
        return null;
    }

    public Educations getEducations() {
        return null;
    }

    public Positions getPositions() {
        return null;
    }
}
