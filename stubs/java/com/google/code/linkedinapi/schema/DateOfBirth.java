// Stand-in for the linkedin-j client (com.google.code.linkedinapi), the LinkedIn sign-in service
// client; the sign-in service is not rebuilt. DateOfBirth: a member's date of birth.
package com.google.code.linkedinapi.schema;

public class DateOfBirth {

    private Long day;
    private Long month;
    private Long year;

    public Long getDay() {
        return day;
    }

    public Long getMonth() {
        return month;
    }

    public Long getYear() {
        return year;
    }
}
