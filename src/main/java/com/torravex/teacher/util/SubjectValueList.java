/*
 * An Integer list filled with three fixed values on construction.
 */
package com.torravex.teacher.util;

import java.util.ArrayList;

final class SubjectValueList extends ArrayList<Integer> {

    SubjectValueList() {
        add(102);
        add(202);
        add(206);
    }

}
