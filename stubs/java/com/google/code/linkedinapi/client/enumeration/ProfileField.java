// Stand-in for the linkedin-j client (com.google.code.linkedinapi), the LinkedIn sign-in service
// client; the sign-in service is not rebuilt. ProfileField: the profile fields a profile call asks for.
package com.google.code.linkedinapi.client.enumeration;

public enum ProfileField {
    FIRST_NAME, LAST_NAME, PICTURE_URL, INDUSTRY, MAIN_ADDRESS, HEADLINE, SUMMARY, POSITIONS, EDUCATIONS,
    LANGUAGES, SKILLS, INTERESTS, PHONE_NUMBERS, EMAIL_ADDRESS, CONNECTIONS, DATE_OF_BIRTH, PUBLIC_PROFILE_URL
}
