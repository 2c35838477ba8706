// Stand-in for the linkedin-j client (com.google.code.linkedinapi), the LinkedIn sign-in service
// client; the sign-in service is not rebuilt. Positions: the jobs a member lists.
package com.google.code.linkedinapi.schema;

import java.util.ArrayList;
import java.util.List;

public class Positions {

    private final List<Position> positionList = new ArrayList<>();

    public List<Position> getPositionList() {
        return positionList;
    }
}
